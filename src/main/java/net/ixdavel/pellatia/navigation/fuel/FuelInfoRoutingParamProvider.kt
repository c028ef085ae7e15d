package net.ixdavel.pellatia.navigation.fuel

import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider
import net.ixdavel.pellatia.navigation.fuel.provider.FuelInfoProvider

/**
 * Provides fuel information as routing parameters. The routing parameters are configured as
 * follows:
 * - "fuelRatePercent": fuel rate in percent
 * - "fuelType": the type of fuel
 *
 * In case we are missing the fuel rate, the routing parameters are not provided at all.
 */
class FuelInfoRoutingParamProvider(
    private val fuelInfoProvider: FuelInfoProvider
) : RoutingParamProvider {

    companion object {
        private const val FUEL_RATE_PERCENT = "fuelRatePercent"
        private const val FUEL_TYPE = "fuelType"
    }

    /**
     * The request is not read; the parameters depend only on the fuel info provider's current
     * state.
     */
    override fun getRoutingParameters(request: RouteProvider.RouteRequest): Map<String, String> {
        val routingParams = mutableMapOf<String, String>()
        // Fuel type is added only together with a rate, so a null rate leaves the map empty and
        // neither key is sent.
        fuelInfoProvider.getFuelRate()?.let { fuelRate ->
            routingParams[FUEL_RATE_PERCENT] = fuelRate.toString()
            routingParams[FUEL_TYPE] = fuelInfoProvider.getFuelType()
        }
        return routingParams
    }
}
