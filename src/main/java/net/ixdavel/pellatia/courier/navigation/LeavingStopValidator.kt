/*
 * Decides whether a courier has left a tour stop, acting as an interceptor for a navigation
 * validator. When the destination is a Tour.Stop with a leavingDistance, it measures the
 * straight-line distance from the current location to the route's last waypoint. It returns true
 * once that distance exceeds leavingDistance. Any other destination gets null, and originalResult
 * is never read.
 */
package net.ixdavel.pellatia.courier.navigation

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.routing.destination.InterceptingValidator
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.pellatia.courier.model.Tour

class LeavingStopValidator(
    private val locationRepository: LocationRepository
) : InterceptingValidator.Interceptor {
    override fun intercept(
        routeProgress: RouteProgressTracker.RouteProgress,
        originalResult: Boolean
    ): Boolean? {
        val stop = routeProgress.destination as? Tour.Stop
        val leavingDistance = stop?.leavingDistance
        // Example: with a leavingDistance of 50 m, 60 m away gives true. Exactly 50 m gives false,
        // because the comparison is strict.
        return if (stop != null && leavingDistance != null) {
            hasLeftStopArea(
                routeProgress.route.waypoints.last().latLng,
                leavingDistance
            )
        } else null
    }

    private fun hasLeftStopArea(
        latLng: LatLng,
        leavingDistance: Length
    ): Boolean {
        val location = locationRepository.location!!
        val distance = Geodesy.pointToPointDistance(latLng, location.latLng)
        return distance > leavingDistance
    }
}
