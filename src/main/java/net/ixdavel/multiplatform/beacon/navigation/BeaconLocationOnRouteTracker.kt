/*
 * Decides whether the user is on the route, judging beacon and hybrid fixes itself and leaving
 * every other fix to a wrapped tracker. Beacon and hybrid fixes are checked for level and
 * distance, other fixes are passed on, and the wrapped tracker's verdicts come back through
 * onStateChanged. Both paths write onRoute, whose setter tells registered listeners, so the latest
 * verdict from either source wins.
 */
package net.ixdavel.multiplatform.beacon.navigation

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector

class BeaconLocationOnRouteTracker(
    private val onRouteTracker: OnRouteTracker,
    private val beaconMaxOnRouteDistance: Length = BEACON_MAX_OFF_ROUTE_DISTANCE,
    private val hybridMaxOnRouteDistance: Length = HYBRID_MAX_OFF_ROUTE_DISTANCE
) : OnRouteTracker, OnRouteProjector.OnRouteProjectorListener, OnRouteTracker.OnRouteStateListener {
    override var onRoute: Boolean = false
        /**
         * Listeners hear about every assignment, even one that repeats the current value, and
         * nothing is sent until a first location has been processed.
         */
        private set(value) {
            field = value
            lastProcessedLocation?.let { location ->
                onRouteStateListeners.toList().forEach {
                    it.onStateChanged(
                        if (value) OnRouteTracker.State.ON_ROUTE else OnRouteTracker.State.OFF_ROUTE,
                        location
                    )
                }
            }
        }

    private val onRouteStateListeners: MutableSet<OnRouteTracker.OnRouteStateListener> = mutableSetOf()
    private var lastProcessedLocation: Location? = null

    init {
        onRouteTracker.addOnRouteStateListener(this)
    }

    override fun addOnRouteStateListener(onRouteStateListener: OnRouteTracker.OnRouteStateListener) {
        onRouteStateListeners.add(onRouteStateListener)
    }

    override fun onProjectionChanged(projectedLocation: OnRouteProjector.ProjectedLocation) {

        // Stored before judging, so the notification from the setter carries this fix.
        lastProcessedLocation = projectedLocation.originalLocation
        // Beacon and hybrid locations are judged here, all others by the wrapped tracker
        when (projectedLocation.originalLocation.provider) {
            "beacon", "hybrid" -> {
                onRoute = isBeaconLocationOnRoute(projectedLocation)
            }
            else -> {
                if (onRouteTracker is OnRouteProjector.OnRouteProjectorListener) {
                    onRouteTracker.onProjectionChanged(projectedLocation)
                }
            }
        }
    }

    /**
     * For example, a beacon fix 50 m from the segment is off route (limit 40 m), while a hybrid
     * fix at the same distance is on route (limit 75 m).
     */
    private fun isBeaconLocationOnRoute(projectedLocation: OnRouteProjector.ProjectedLocation) =
        isOnSameLevel(projectedLocation.originalLocation, projectedLocation.segment)
                && isNearSegment(
            projectedLocation.distanceToSegment,
            if (projectedLocation.originalLocation.provider == "beacon") beaconMaxOnRouteDistance else hybridMaxOnRouteDistance
        )

    private fun isOnSameLevel(location: Location, segment: Route.Segment) =
        segment.start.level == null || location.level == segment.start.level

    private fun isNearSegment(distanceToSegment: Length, maxOnRouteDistance: Length) =
        distanceToSegment < maxOnRouteDistance

    override fun onRouteChanged(route: Route?) {
        if (onRouteTracker is OnRouteProjector.OnRouteProjectorListener) {
            onRouteTracker.onRouteChanged(route)
        }
    }

    /**
     * Reports the wrapped tracker's verdict through the onRoute setter, which sends
     * lastProcessedLocation rather than the given location; any other state is ignored.
     */
    override fun onStateChanged(state: OnRouteTracker.State, location: Location) {
        when (state) {
            OnRouteTracker.State.ON_ROUTE -> {
                onRoute = true
            }
            OnRouteTracker.State.OFF_ROUTE -> {
                onRoute = false
            }
            else -> return
        }
    }

    companion object {
        val BEACON_MAX_OFF_ROUTE_DISTANCE = Length.fromMeters(40.0)
        val HYBRID_MAX_OFF_ROUTE_DISTANCE = Length.fromMeters(75.0)
    }
}
