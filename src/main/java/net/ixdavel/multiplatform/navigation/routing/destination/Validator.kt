/*
 * Declares a single yes-or-no check on a route progress snapshot, which the destination validators
 * implement.
 */
package net.ixdavel.multiplatform.navigation.routing.destination

import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

interface Validator {
    fun isValid(routeProgress: RouteProgressTracker.RouteProgress): Boolean
}
