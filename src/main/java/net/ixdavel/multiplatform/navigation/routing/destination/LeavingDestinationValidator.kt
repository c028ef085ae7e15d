package net.ixdavel.multiplatform.navigation.routing.destination

import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

/**
 * Decides from route progress whether the user is moving away from the destination.
 */
interface LeavingDestinationValidator {

    /**
     * Returns whether the destination is being left.
     */
    fun isLeavingDestination(routeProgress: RouteProgressTracker.RouteProgress): Boolean
}
