/*
 * Forwards route and route-data requests to whichever RouteProvider is currently held in the
 * mutable routeProvider property, so the provider can be swapped at runtime. Each call reads the
 * property once when it runs.
 */
package net.ixdavel.pellatia.navigation.delegates

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.RouteData
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

class RouteProviderDelegate(var routeProvider: RouteProvider? = null) : RouteProvider {
    /**
     * While routeProvider is null, the request throws a plain Exception instead of returning a
     * result.
     */
    override suspend fun requestRoute(routeRequest: RouteProvider.RouteRequest) =
            routeProvider?.requestRoute(routeRequest) ?: throw Exception("No provider available")

    override suspend fun requestRouteData(
        origin: LatLng,
        destination: LatLng,
        vehicleConfig: VehicleConfig
    ): RouteData = routeProvider?.requestRouteData(origin, destination, vehicleConfig)
        ?: throw Exception("No provider available")
}
