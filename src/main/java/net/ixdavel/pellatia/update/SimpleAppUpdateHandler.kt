/*
 * Drives an in-app update through the Play Core AppUpdateManager and reports progress to an
 * AppUpdateInfoHandler. A check makes this class its own success listener, and that listener shows
 * either the available or the installable notice. Clicking 'available' registers this class for
 * install state updates and starts the update flow on the current Activity. Status changes then
 * trigger a toast when downloading starts, the installable notice, or unregistering once
 * installed. Clicking 'installable' calls completeUpdate.
 */
package net.ixdavel.pellatia.update

import android.app.Activity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.properties.Delegates
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.update.infrastructure.AppUpdateHandler
import net.ixdavel.pellatia.update.infrastructure.AppUpdateInfoHandler

class SimpleAppUpdateHandler(
    private val appUpdateManager: AppUpdateManager,
    private val appUpdateGrowlProvider: AppUpdateInfoHandler,
    private val contextProvider: ContextProvider
) : AppUpdateHandler, InstallStateUpdatedListener {

    /**
     * This is never reassigned here, so every allowance check and update flow uses type 0.
     */
    @AppUpdateType
    private var updateType: Int = 0
    private val onUpdateAvailableRunnable = Runnable { performUpdate() }
    private val onUpdateInstallableRunnable = Runnable { appUpdateManager.completeUpdate() }

    /**
     * The Activity is looked up only when the update info arrives. If the context is not an
     * Activity at that point, the flow is silently not started.
     */
    private val updateFlowForResultListener = OnSuccessListener { appUpdateInfo: AppUpdateInfo ->
        val activity = getCurrentActivity()
        activity?.let {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateType,
                activity,
                UPDATE_REQUEST_CODE
            )
        }
    }

    /**
     * The observer acts only on a real change, so repeated reports of the same status do not show
     * the toast or growl twice. Statuses other than these three are stored without any effect.
     */
    @InstallStatus
    private var installStatus: Int by Delegates.observable(0) { property, oldValue, newValue ->
        if (oldValue != newValue) {
            when (newValue) {
                InstallStatus.DOWNLOADING -> showDownloadingToast()
                InstallStatus.DOWNLOADED -> appUpdateGrowlProvider.displayAppUpdateInstallableInfo(onUpdateInstallableRunnable)
                // Unregistering ends state updates for this instance. A later performUpdate
                // registers it again.
                InstallStatus.INSTALLED -> appUpdateManager.unregisterListener(this)
            }
        }
    }

    private fun getCurrentActivity(): Activity? {
        return contextProvider.getActivityContext().let {
            if (it is Activity) it else null
        }
    }

    /**
     * This passes this class itself, so the result lands in onSuccess below.
     */
    override fun performAppUpdateCheck() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener(this)
    }


    override fun performUpdate() {
        // The listener is registered before the flow starts, so download progress reaches
        // onStateUpdate and the installStatus observer.
        this.appUpdateManager.registerListener(this)
        this.appUpdateManager.appUpdateInfo.addOnSuccessListener(updateFlowForResultListener)
    }

    override fun addOnSuccessListener(listener: OnSuccessListener<in AppUpdateInfo>) {
        this.appUpdateManager.appUpdateInfo.addOnSuccessListener(listener)
    }

    /**
     * A null info does nothing. The when has no else, so any other combination of availability,
     * allowance and status shows no notice.
     */
    override fun onSuccess(appUpdateInfo: AppUpdateInfo?) {
        appUpdateInfo?.let {
            val isUpdateAllowed = it.isUpdateTypeAllowed(updateType)
            val updateAvailabilityStatus = it.updateAvailability()
            val updateInstallStatus = it.installStatus()

            when {
                canUpdateBeDownloaded(updateAvailabilityStatus, isUpdateAllowed, updateInstallStatus) -> {
                    appUpdateGrowlProvider.displayAppUpdateAvailableInfo(onUpdateAvailableRunnable)
                }
                canDownloadedUpdateBeInstalled(updateAvailabilityStatus, isUpdateAllowed, updateInstallStatus) -> {
                    appUpdateGrowlProvider.displayAppUpdateInstallableInfo(onUpdateInstallableRunnable)
                }
            }
        }
    }

    override fun onStateUpdate(installState: InstallState) {
        installStatus = installState.installStatus()
    }

    private fun showDownloadingToast() {
        PellatiaToast.show(R.string.inapp_update_download_starting_text)
    }

    /**
     * This matches an update that has finished downloading while a developer-triggered update is
     * still in progress. In that state the type is reported as not allowed.
     */
    private fun canDownloadedUpdateBeInstalled(updateAvailabilityStatus: Int, isUpdateAllowed: Boolean, updateInstallStatus: Int) =
        updateAvailabilityStatus == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                && !isUpdateAllowed
                && updateInstallStatus == InstallStatus.DOWNLOADED

    /**
     * An update is offered only when it is available, allowed for type 0, and no install has
     * started yet.
     */
    private fun canUpdateBeDownloaded(updateAvailabilityStatus: Int, isUpdateAllowed: Boolean, updateInstallStatus: Int) =
        updateAvailabilityStatus == UpdateAvailability.UPDATE_AVAILABLE
                && isUpdateAllowed
                && updateInstallStatus == InstallStatus.UNKNOWN

    companion object {
        /**
         * This code is passed to startUpdateFlowForResult and comes back with the flow's result to
         * the Activity.
         */
        const val UPDATE_REQUEST_CODE = 465
    }
}
