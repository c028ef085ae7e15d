/*
 * Reports that the user has left the destination when the latest known location is farther, in a
 * straight line, than a threshold from the route's last waypoint. The secondary constructor sets
 * the threshold to 100 meters. While no location is known it answers false.
 */
package net.ixdavel.multiplatform.navigation.routing.destination.leaving

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.routing.destination.Validator
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

class DistanceBasedLeavingDestinationValidator(
    private val locationRepository: LocationRepository,
    private val leavingDestinationDistance: Length
) : Validator{

    constructor(locationRepository: LocationRepository) : this(
        locationRepository,
        Length.fromMeters(DEFAULT_DISTANCE_METERS)
    )

    companion object {
        private const val DEFAULT_DISTANCE_METERS = 100.0
    }

    override fun isValid(routeProgress: RouteProgressTracker.RouteProgress): Boolean {
        val lastKnownLocation = locationRepository.location
        return if (lastKnownLocation != null) {
            // This assumes the route has at least one waypoint, because last() throws
            // NoSuchElementException on an empty list.
            val pointToPointDistance =
                Geodesy.pointToPointDistance(
                    lastKnownLocation.latLng,
                    routeProgress.route.waypoints.last().latLng
                )
            // The comparison is strict, so at exactly the threshold (for example 100 m against 100
            // m) the user still counts as not having left.
            pointToPointDistance > leavingDestinationDistance
        } else {
            false
        }

    }
}
