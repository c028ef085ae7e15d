/*
 * Defines how route DTOs become Route models, optionally using a previous route, origin and
 * destination, and how RouteDataDto becomes RouteData.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider.dto

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.RouteData
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider

interface RouteDtoConverter {
    fun convert(
        routeRequest: RouteProvider.RouteRequest,
        routeDto: RouteDto,
        previousRoute: Route? = null,
        origin: LatLng? = null,
        destination: Routable? = null
    ): Route

    fun convert(routeDataDto: RouteDataDto): RouteData

    /**
     * MergingRouteDtoConverter throws this when a partial update arrives with no previous route to
     * merge into.
     */
    class RouteConversionExceptions(message: String, throwable: Throwable? = null) :
        Exception(message, throwable)
}
