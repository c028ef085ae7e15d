/*
 * Lets the route set its own destination-reached distance through a tag on its destination info,
 * and falls back to another validator when no entry carries that tag.
 */
package net.ixdavel.multiplatform.navigation.routing.destination

import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

/**
 * Destination reached, within certain distance given in route.
 */
class RouteBasedDestinationReachedValidator(
        private val fallbackValidator: DestinationReachedValidator
) : DestinationReachedValidator {

    override fun isDestinationReached(routeProgress: RouteProgressTracker.RouteProgress): Boolean {
        val destinationInfo = routeProgress.route.destinationInfo
        // Only the first entry that holds the tag decides; later entries are never examined.
        for (info in destinationInfo) {
            val tags = info.tags
            if (tags.containsKey(DESTINATION_REACHED_DISTANCE_METERS)) {
                // The value is cast to Double, so a tag of another type throws ClassCastException.
                val destinationReachedDistance = tags[DESTINATION_REACHED_DISTANCE_METERS] as Double
                // The comparison is in meters: a tag of 30.0 with 25 m remaining returns true.
                return routeProgress.remainingDistance.meters() < destinationReachedDistance
            }
        }
        return fallbackValidator.isDestinationReached(routeProgress)
    }

    companion object {
        private const val DESTINATION_REACHED_DISTANCE_METERS = "destinationReachedDistanceMeters"
    }
}
