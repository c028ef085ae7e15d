/*
 * Contract that decides from route progress whether the destination counts as reached;
 * implementations choose the rule.
 */
package net.ixdavel.multiplatform.navigation.routing.destination

import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

interface DestinationReachedValidator {

    fun isDestinationReached(routeProgress: RouteProgressTracker.RouteProgress): Boolean
}
