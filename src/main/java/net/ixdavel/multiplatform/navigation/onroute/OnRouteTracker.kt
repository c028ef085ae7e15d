package net.ixdavel.multiplatform.navigation.onroute

import net.ixdavel.multiplatform.core.location.Location

/**
 * Track if the user is on the route given the streaming.
 */
interface OnRouteTracker {
    /**
     * ChanceBasedOnRouteTracker keeps listeners in a set, so adding an equal listener twice has no
     * effect. It may call them without a real state change.
     */
    fun addOnRouteStateListener(onRouteStateListener: OnRouteStateListener)

    /**
     * `true` if the user is on route.
     */
    val onRoute: Boolean

    /**
     * Listener for on route state changes
     */
    interface OnRouteStateListener {

        /**
         * Called when the [OnRouteTracker] detect a state change.
         */
        fun onStateChanged(state: State, location: Location)
    }

    /**
     * Represents the on route state.
     */
    enum class State {
        /**
         * The user is on the route.
         */
        ON_ROUTE,

        /**
         * The user is off the route.
         */
        OFF_ROUTE
    }
}
