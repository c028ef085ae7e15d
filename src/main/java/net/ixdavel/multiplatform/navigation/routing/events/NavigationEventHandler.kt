/*
 * Declares how callers register for navigation events: an add and remove pair for each event kind,
 * plus the nested callback interfaces a listener implements. SimpleNavigationEventHandler keeps
 * one set per kind, so adding the same listener twice keeps one entry and removing an unregistered
 * one does nothing.
 */
package net.ixdavel.multiplatform.navigation.routing.events

import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route

/**
 * Each remove takes the listener to drop; with the set-backed implementation it matches by equals,
 * so the object passed must equal the one that was added.
 */
interface NavigationEventHandler {

    /******* Lifecycle events *******/
    fun addOnNavigationStartedListener(onNavigationStartedListener: OnNavigationStartedListener)

    fun removeOnNavigationStartedListener(onNavigationStartedListener: OnNavigationStartedListener)


    fun addOnNavigationStoppedListener(onNavigationStoppedListener: OnNavigationStoppedListener)

    fun removeOnNavigationStoppedListener(onNavigationStoppedListener: OnNavigationStoppedListener)


    fun addOnInitialRouteReceivedListener(onInitialRouteReceivedListener: OnInitialRouteReceivedListener)

    fun removeOnInitialRouteReceivedListener(onInitialRouteReceivedListener: OnInitialRouteReceivedListener)


    /**
     * The deprecated destination-changed pair still works in SimpleNavigationEventHandler, which
     * stores these listeners like any other kind.
     */
    @Deprecated("Will be removed in the future. Use addOnDestinationChangedListener in NavigationSdk instead")
    fun addOnDestinationChangedListener(onDestinationChangedListener: OnDestinationChangedListener)

    @Deprecated("Will be removed in the future. Use removeOnDestinationChangedListener in NavigationSdk instead")
    fun removeOnDestinationChangedListener(onDestinationChangedListener: OnDestinationChangedListener)


    fun addOnDestinationReachedListener(onDestinationReachedListener: OnDestinationReachedListener)

    fun removeOnDestinationReachedListener(onDestinationReachedListener: OnDestinationReachedListener)


    fun addOnLeavingDestinationListener(onLeavingDestinationListener: OnLeavingDestinationListener)

    fun removeOnLeavingDestinationListener(onLeavingDestinationListener: OnLeavingDestinationListener)


    fun addOnRouteUpdateListener(onRouteUpdateListener: OnRouteUpdateListener)

    fun removeOnRouteUpdateListener(onRouteUpdateListener: OnRouteUpdateListener)


    fun addOnTrackingSpeedReachedListener(onTrackingSpeedReachedListener: OnTrackingSpeedReachedListener)

    fun removeOnTrackingSpeedReachedListener(onTrackingSpeedReachedListener: OnTrackingSpeedReachedListener)


    fun addOnOffRouteListener(offRouteListener: OnOffRouteListener)

    fun removeOnOffRouteListener(offRouteListener: OnOffRouteListener)


    fun addOnRouteRequestFailedListener(onRouteRequestFailedListener: OnRouteRequestFailedListener)

    fun removeOnRouteRequestFailedListener(onRouteRequestFailedListener: OnRouteRequestFailedListener)

    /******* Listener interfaces *******/

    @Deprecated("Use OnDestinationChangedListener on DestinationRepository instead instead")
    interface OnDestinationChangedListener {
        fun onDestinationChanged(routable: Routable)
    }

    interface OnDestinationReachedListener {
        /**
         * The result bundles distance driven, elapsed duration and the destination reached.
         */
        fun onDestinationReached(navigationResult: NavigationResult)
    }

    interface OnNavigationStartedListener {
        fun onNavigationStarted(routable: Routable)
    }

    interface OnNavigationStoppedListener {
        /**
         * Takes no argument, so a listener gets no details about why navigation stopped.
         */
        fun onNavigationStopped()
    }

    interface OnInitialRouteReceivedListener {
        fun onInitialRouteReceived(route: Route)
    }

    interface OnLeavingDestinationListener {
        fun onLeavingDestination(routable: Routable)
    }

    interface OnRouteUpdateListener {
        fun onRouteUpdated(route: Route)
    }

    interface OnTrackingSpeedReachedListener {
        fun onTrackingSpeedReached(speed: Speed)
    }

    /**
     * Detection and verification arrive as separate calls, and an implementer must provide both.
     */
    interface OnOffRouteListener {
        fun onOffRouteDetected()
        fun onOffRouteVerified()
    }

    interface OnRouteRequestFailedListener {
        /**
         * Receives the failure as an Exception object.
         */
        fun onRouteRequestFailed(e: Exception)
    }

}
