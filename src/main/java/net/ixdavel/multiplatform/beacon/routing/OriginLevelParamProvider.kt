/*
 * Adds the request origin's level as the originLevel routing parameter when the origin's provider
 * is beacon or hybrid, and returns an empty map for any other provider.
 */
package net.ixdavel.multiplatform.beacon.routing

import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider

class OriginLevelParamProvider : RoutingParamProvider {

    override fun getRoutingParameters(request: RouteProvider.RouteRequest): Map<String, String> {
        return when (request.origin.provider) {
            "beacon", "hybrid" ->
                mapOf(ORIGIN_LEVEL_ID to request.origin.level.toString())
            else ->
                emptyMap()
        }
    }

    companion object {
        private const val ORIGIN_LEVEL_ID = "originLevel"
    }
}
