/*
 * Holds a route, an optional comparison route and the deltas between them.
 */
package net.ixdavel.multiplatform.navigation.comparisson

import net.ixdavel.multiplatform.navigation.model.Route

data class RouteComparisonResult(
    val route: Route,
    val comparisonRoute: Route? = null,
    val routeDeltas: List<Route.RouteDelta>
)
