/*
 * Replaces the growl on every count change. On the UI thread it removes the current growl, then
 * builds a new one titled with the count only if the count is known, the flag is on and navigation
 * is running. Stopping navigation just removes the growl.
 */
package net.ixdavel.pellatia.thesis.usercount.growl

import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider
import net.ixdavel.pellatia.thesis.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlManager
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository
import net.ixdavel.pellatia.thesis.usercount.repository.UserCountRepository

/**
 * While navigating with the server feature [FEATURE] on, keeps one growl that tells how many
 * other app users are on the road; it goes when navigation stops or the count is unknown.
 */
class UserCountGrowlHandler(
    private val growlManager: GrowlManager,
    navigationEventHandler: NavigationEventHandler,
    userCountRepository: UserCountRepository,
    private val currentActivityProvider: CurrentActivityProvider,
    private val contextProvider: ContextProvider,
    private val featuresRepository: FeaturesRepository,
    private val navigationStateProvider: NavigationStateProvider
) : UserCountRepository.OnUserCountChangedListener, NavigationEventHandler.OnNavigationStoppedListener {

    companion object {
        const val FEATURE = "user_count"
    }

    /**
     * Holds the growl on screen, or null when there is none; removeGrowl keeps it to at most one.
     */
    private var growl: GrowlManager.Growl? = null

    init {
        userCountRepository.addOnUserCountChangedListener(this)
        navigationEventHandler.addOnNavigationStoppedListener(this)
    }

    override fun onUserCountChanged(userCount: Int?) {
        // Without a current activity the update is dropped, and any growl already shown stays as
        // it is.
        val activity = currentActivityProvider.currentActivity ?: return
        activity.runOnUiThread {
            removeGrowl()
            // A null count, an off flag or no navigation leaves the screen with no growl.
            if (userCount != null && featuresRepository.isFeatureEnabled(FEATURE)
                && navigationStateProvider.navigationState.currentlyNavigating
            ) {
                // The title puts the count into the string resource, e.g. 12; the tag is the
                // feature name.
                growl = GrowlManager.GrowlBuilder.getNewInstance()
                    .setTitle(contextProvider.applicationContext.getString(R.string.user_count, userCount))
                    .setTag(FEATURE)
                    .build()
                    .also { growlManager.addGrowl(it) }
            }
        }
    }

    override fun onNavigationStopped() {
        removeGrowl()
    }

    private fun removeGrowl() {
        growl?.let { growlManager.removeGrowl(it) }
        // Clearing the field makes a second call do nothing.
        growl = null
    }
}
