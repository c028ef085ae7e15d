/*
 * Works out whether navigation counts as detached from its route. It reads the SDK's navigation
 * state and its on-route projection each time the property is read, and caches nothing.
 */
package net.ixdavel.multiplatform.navigation.ui.detach

import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk

class OffRouteDetachStateProvider(
    private val navigationSdk: NavigationSdk,
    private val minRouteDistance: Length
) : RouteDetachStateProvider {

    /**
     * Uses the default threshold of 25 meters.
     */
    constructor(navigationSdk: NavigationSdk) : this(navigationSdk, Length.fromMeters(MIN_ROUTE_DISTANCE))

    private companion object {
        @Deprecated("")
        const val MIN_ROUTE_DISTANCE = 25.0
    }

    /**
     * With no navigation state, the result is false. Only being off route with tracking speed
     * reached leads on to the distance check.
     */
    override val detached: Boolean
        get() = navigationSdk.navigationState?.let { navigationState ->
            if (!navigationState.onRoute && navigationState.trackingSpeedReached) {
                // A missing projection counts as zero distance, so it can never report detached.
                val distanceFromRoute = navigationSdk.onRouteProjector.projection?.distanceToSegment
                    ?: Length.ZERO;
                // The comparison is strict. With the 25 m default, 30 m is detached but exactly 25
                // m is not.
                return distanceFromRoute > minRouteDistance
            } else {
                return false
            }
        } ?: false
}
