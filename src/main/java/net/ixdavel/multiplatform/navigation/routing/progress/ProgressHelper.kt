/*
 * Estimates travel time over a list of waypoints by summing, for each consecutive pair,
 * straight-line distance divided by an assumed speed, plus any turn cost at the leg's start.
 */
package net.ixdavel.multiplatform.navigation.routing.progress

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Route

object ProgressHelper {

    private const val DEFAULT_SPEED_KMH = 50.0

    fun calculateDuration(waypoints: List<Route.Waypoint>): Duration {
        var duration = Duration.ZERO
        // Fewer than two waypoints leave the loop empty and yield zero.
        for (i in 0 until waypoints.lastIndex) {
            duration += calculateDuration(waypoints[i], waypoints[i + 1])
        }
        return duration
    }

    fun calculateDuration(start: Route.Waypoint, end: Route.Waypoint): Duration {
        val distance = Geodesy.pointToPointDistance(start.latLng, end.latLng)
        // Anticipated speed is preferred over the speed limit. A missing or non-positive speed
        // falls back to 50 km/h.
        val speed = (start.anticipatedSpeed ?: start.speedLimit)
            ?.takeIf { it.inMs() > 0 }
            ?: Speed.fromKmh(DEFAULT_SPEED_KMH)
        // For example, 1000 m at 50 km/h (about 13.89 m/s) gives 72000 ms.
        var duration = Duration.fromMilliseconds((distance.inMeters() / speed.inMs() * 1000).toLong())

        start.turnInfo?.turnCostMs?.let {
            duration += Duration.fromMilliseconds(it)
        }

        // A total that is not positive, for instance after a negative turn cost, is clamped to
        // zero.
        return duration.takeIf { it.inWholeMilliseconds() > 0 } ?: Duration.ZERO
    }
}
