/*
 * Shows app update notices as growls in a shared growl repository. There are two states, available
 * and installable, and showing one first removes the other so at most one update growl from this
 * class is queued. Each notice is built fresh from the application's string and colour resources.
 * The caller's click action is attached to the growl before it is added.
 */
package net.ixdavel.pellatia.update

import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository.Growl
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository.GrowlBuilder
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.update.infrastructure.AppUpdateInfoHandler

class GrowlAppUpdateInfoHandler(
    private val growlRepository: GrowlRepository,
    private val contextProvider: ContextProvider
) : AppUpdateInfoHandler {

    /**
     * This one builder is shared by both growl getters. Every getter read sets its title, icon,
     * colour, padding and closeable flag again before calling build.
     */
    private val growlBuilder: GrowlBuilder = GrowlBuilder.getNewInstance()

    /**
     * This is a computed property, not a stored one. Each read rebuilds a new Growl, so finding
     * the matching growl in the repository depends on how the repository compares growls.
     */
    private val appUpdateAvailableGrowl: Growl
        get() = growlBuilder
            .setTitle(
                ResourceUtils.getString(
                    contextProvider.getApplicationContext(),
                    R.string.update_available_growl_title
                )
            )
            .setIconResource(R.drawable.ic_growl_appupdate_24px)
            .setIconColor(
                net.ixdavel.pellatia.android.utils.ResourceUtils.getColor(
                    contextProvider.getApplicationContext(),
                    R.color.app_update_available
                )
            )
            .setIconPadding(16)
            .setCloseable(true)
            .build()

    private val appUpdateInstallableGrowl: Growl
        get() = growlBuilder
            .setTitle(
                ResourceUtils.getString(
                    contextProvider.getApplicationContext(),
                    R.string.update_dowloaded_growl_title
                )
            )
            .setIconResource(R.drawable.ic_growl_update_installable_icon_24px)
            .setIconColor(
                net.ixdavel.pellatia.android.utils.ResourceUtils.getColor(
                    contextProvider.getApplicationContext(),
                    R.color.app_update_installable
                )
            )
            .setIconPadding(16)
            .setCloseable(true)
            .build()

    override fun displayAppUpdateAvailableInfo(onClickRunnable: Runnable) {
        // A growl is removed only if the repository already holds it, so the first notice does not
        // call removeGrowl needlessly.
        if (this.growlRepository.containsGrowl(this.appUpdateInstallableGrowl)) {
            this.growlRepository.removeGrowl(this.appUpdateInstallableGrowl)
        }
        // The growl is kept in a local because reading the property again would build a second
        // Growl. The click action must sit on the same instance that gets added.
        val growl: Growl = this.appUpdateAvailableGrowl
        growl.setOnClickRunnable(onClickRunnable)
        this.growlRepository.addGrowl(growl)
    }

    /**
     * This mirrors the available case with the roles swapped: a finished download replaces the
     * 'update available' growl with the 'install' growl.
     */
    override fun displayAppUpdateInstallableInfo(onClickRunnable: Runnable) {
        if (this.growlRepository.containsGrowl(this.appUpdateAvailableGrowl)) {
            this.growlRepository.removeGrowl(this.appUpdateAvailableGrowl)
        }
        val growl: Growl = this.appUpdateInstallableGrowl
        growl.setOnClickRunnable(onClickRunnable)
        this.growlRepository.addGrowl(growl)
    }
}
