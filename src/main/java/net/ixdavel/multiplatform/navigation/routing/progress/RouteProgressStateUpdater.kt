/*
 * Contract for producing RouteProgress from projected locations. initialize builds state for a
 * route, optionally using earlier progress, and update advances an existing state with a new
 * location.
 */
package net.ixdavel.multiplatform.navigation.routing.progress

import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector.ProjectedLocation
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker.RouteProgress

interface RouteProgressStateUpdater {
    fun initialize(
        route: Route,
        projectedLocation: ProjectedLocation,
        previousRouteProgress: RouteProgress? = null
    ): RouteProgress

    fun update(
        routeProgress: RouteProgress,
        projectedLocation: ProjectedLocation
    ): RouteProgress
}
