/*
 * Reports the destination as reached only when two checks both pass. The remaining route distance
 * must be under a threshold, and the straight-line distance from the tracked original location to
 * the last waypoint must be under the default distance. The route's destination info can supply
 * the first threshold; otherwise the constructor default, 50 meters unless given, applies.
 */
package net.ixdavel.multiplatform.navigation.routing.destination.reaching

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.destination.Validator
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

open class DistanceBasedReachingDestinationValidator(
    private val defaultDistance: Length = Length.fromMeters(DESTINATION_REACHED_DISTANCE_METER)
): Validator {
    companion object {
        @Deprecated("")
        const val DESTINATION_REACHED_DISTANCE_METER: Double = 50.0
    }

    override fun isValid(routeProgress: RouteProgressTracker.RouteProgress): Boolean {
        // For example, with destination info giving 30 m and a default of 50 m, the remaining
        // distance must drop below 30 m, while the straight-line check still uses 50 m.
        val distanceFromRoute = getDistanceFromRoute(routeProgress.route) ?: defaultDistance

        // The && short-circuits, so the geodesic check runs only once the remaining distance is
        // small enough.
        return routeProgress.remainingDistance < distanceFromRoute &&
            isPointToPointDistanceCloseEnough(routeProgress)
    }

    private fun isPointToPointDistanceCloseEnough(
        routeProgress: RouteProgressTracker.RouteProgress
    ): Boolean {
        val originalDestination = routeProgress.route.waypoints.last().latLng
        val originalLocation = routeProgress.locationOnRoute.originalLocation
        return Geodesy.pointToPointDistance(
            originalDestination,
            originalLocation.latLng
        ) < defaultDistance
    }

    /**
     * Uses the first entry that sets a distance and skips entries without one; with none, or an
     * empty list, the result is null.
     */
    private fun getDistanceFromRoute(route: Route): Length? =
        route.destinationInfo
            .firstNotNullOfOrNull { destinationInfo ->
                destinationInfo.destinationReachedDistanceMeters?.let {
                    Length.fromMeters(it)
                }
            }
}
