/*
 * Supplies extra query parameters derived from each outgoing route request.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider

interface RoutingParamProvider {
    fun getRoutingParameters(request: RouteProvider.RouteRequest): Map<String, String>
}
