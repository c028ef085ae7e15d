/*
 * Judges the destination as being left when the straight-line distance from the latest known
 * location to the route's last waypoint exceeds a fixed threshold. The location comes from the
 * repository, not from the route progress.
 */
package net.ixdavel.multiplatform.navigation.routing.destination

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

/**
 * Leaving destination, when the distance to goal increases above threshold.
 */
class DistanceBasedLeavingDestinationValidator(
        private val geodesy: Geodesy,
        private val locationRepository: LocationRepository,
        private val leavingDestinationDistance: Length
) : LeavingDestinationValidator {

    override fun isLeavingDestination(routeProgress: RouteProgressTracker.RouteProgress): Boolean {

        // If no location is known yet, it reports not leaving.
        val location = locationRepository.location ?: return false

        val latLng = location.latLng
        val waypoints = routeProgress.route.waypoints
        // The last waypoint stands for the destination; an empty waypoint list makes last() throw
        // NoSuchElementException.
        val destination = waypoints.last().latLng
        val distance = geodesy.pointToPointDistance(latLng, destination)
        // The comparison is strict, so a distance exactly equal to the threshold still counts as
        // not leaving.
        return distance > leavingDestinationDistance
    }

    companion object {
        const val TAG = "DistanceBasedLeavingDestinationValidator"
    }
}
