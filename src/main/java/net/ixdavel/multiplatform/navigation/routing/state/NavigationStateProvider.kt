/*
 * Defines a holder for the current navigation state, with separate listener sets for its first
 * initialization and for later updates. NavigationState is an immutable value frozen when it is
 * built. Callers replace it whole rather than editing it. A state counts as initialized once it
 * carries route progress.
 */
package net.ixdavel.multiplatform.navigation.routing.state

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

interface NavigationStateProvider {
    /**
     * Assigning replaces the whole state, and the implementation decides which listener set is
     * told.
     */
    var navigationState: NavigationState

    fun reset()

    fun addOnNavigationStateInitializedListener(onNavigationStateInitializedListener: OnNavigationStateInitializedListener)
    fun removeOnNavigationStateInitializedListener(onNavigationStateInitializedListener: OnNavigationStateInitializedListener)
    fun addOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener)
    fun removeOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener)

    fun interface OnNavigationStateInitializedListener {
        fun onNavigationStateInitialized(navigationState: NavigationState)
    }

    fun interface OnNavigationStateUpdatedListener {
        fun onNavigationStateUpdated(navigationState: NavigationState)
    }

    /**
     * Only startTime has no default, so a blank state needs just a time. Such a state is not
     * navigating and has no session or route progress.
     */
    data class NavigationState(
        val currentlyNavigating: Boolean = false,
        val destinationReached: Boolean = false,
        val trackingSpeedReached: Boolean = false,
        val firstRoute: Boolean = true,
        val sessionId: String? = null,
        val onRoute: Boolean = true,
        val speed: Speed? = null,
        val startTime: Long,
        val routeProgress: RouteProgressTracker.RouteProgress? = null
    ) : Freezable() {

        /**
         * freezeObject runs in init, so every instance is frozen as it is built, including those
         * made by copy().
         */
        init {
            freezeObject()
        }

        fun getRoute(): Route? {
            return routeProgress?.route
        }

        /**
         * True once routeProgress is set, and getRoute returns null until then.
         */
        val initialized: Boolean
            get() = routeProgress != null

    }
}
