/*
 * Treats the destination as reached once the remaining route distance drops strictly below a fixed
 * threshold set at construction.
 */
package net.ixdavel.multiplatform.navigation.routing.destination

import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

/**
 * Destination reached, when the remaining driving distance falls below a threshold.
 */
class DistanceBasedDestinationReachedValidator(
        private val destinationReachedDistance: Length
) : DestinationReachedValidator {

    override fun isDestinationReached(routeProgress: RouteProgressTracker.RouteProgress): Boolean {
        val remainingDistance = routeProgress.remainingDistance
        // The comparison is strict: with a 20 m threshold, 20 m remaining is not reached, but 19.9
        // m is.
        return remainingDistance < destinationReachedDistance
    }
}
