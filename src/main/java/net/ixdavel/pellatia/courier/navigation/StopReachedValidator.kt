package net.ixdavel.pellatia.courier.navigation

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.routing.destination.InterceptingValidator
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.pellatia.courier.model.Tour

class StopReachedValidator(
    private val locationRepository: LocationRepository
) : InterceptingValidator.Interceptor {

    /**
     * Returns `null` if the stop defines no `reachedDistance`, otherwise whether the
     * remaining distance to the stop is below that `reachedDistance`.
     */
    override fun intercept(routeProgress: RouteProgressTracker.RouteProgress, originalResult: Boolean): Boolean? {
        // A destination that is not a Tour.Stop (a fuel station) gets no verdict here.
        val tourDestination = routeProgress.destination as? Tour.Stop ?: return null

        return tourDestination.reachedDistance?.let {
            var remainingDistance = routeProgress.remainingDistance
            // Above 10 m the routed remaining distance is used unchanged. At 10 m or less it is
            // replaced by the straight-line distance, which can be larger or smaller.
            if (remainingDistance <= Length.fromMeters(10.0)) {
                // Within 10m, use the direct distance from the current location to the last waypoint
                val destinationLatLng = routeProgress.route.waypoints.last().latLng
                // Throws if no location is known yet.
                val currentLatLng = locationRepository.location!!.latLng
                remainingDistance = Geodesy.pointToPointDistance(destinationLatLng, currentLatLng)
            }

            isInReachedRadius(tourDestination, remainingDistance)
        }
    }

    /**
     * True if the remaining distance is shorter than the stop's `reachedDistance`.
     */
    private fun isInReachedRadius(
        stop: Tour.Stop,
        remainingDistance: Length
    ): Boolean {
        GMLog.d(
            "remaining distance: ${remainingDistance.inMeters()} "
        )
        // The comparison is strict. With a reachedDistance of 20 m, exactly 20 m remaining is not
        // reached.
        return stop.reachedDistance !=null && remainingDistance.inMeters() < stop.reachedDistance!!.inMeters()
    }
}
