/*
 * Defines how a navigation session starts, from a list of stops, a single routable target, or a
 * precomputed route, and how it stops. Every start overload takes route options, which allow tolls
 * by default.
 */
package net.ixdavel.multiplatform.navigation.routing.engine

import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

interface NavigationEngine {
    fun startNavigation(stops: List<Routable>, vehicleConfig: VehicleConfig, routeOptions: RouteOptions = RouteOptions())
    fun startNavigation(routable: Routable? = null, vehicleConfig: VehicleConfig, routeOptions: RouteOptions = RouteOptions())
    fun startNavigation(route: Route, sessionId: String? = null, routeOptions: RouteOptions = RouteOptions())
    fun stopNavigation()
}
