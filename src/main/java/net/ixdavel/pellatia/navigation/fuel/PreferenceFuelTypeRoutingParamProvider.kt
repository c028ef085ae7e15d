/*
 * Adds one "fuelType" routing parameter to every route request, built from two stored on/off
 * preferences for the propellant types. The preferences are read again for each request, so a
 * settings change applies to the next route that is calculated.
 */
package net.ixdavel.pellatia.navigation.fuel

import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider
import net.ixdavel.pellatia.feature.fuelstation.R
import net.ixdavel.pellatia.persistence.PreferenceManager

class PreferenceFuelTypeRoutingParamProvider : RoutingParamProvider {

    override fun getRoutingParameters(request: RouteProvider.RouteRequest): Map<String, String> {
        // Values are joined with commas. Both enabled gives "fuel,electric" and only fuel gives
        // "fuel". With both off, the key is still sent with an empty value.
        return mapOf("fuelType" to enabledFuelTypes.joinToString(","))
    }

    private val enabledFuelTypes: List<String>
        get() = buildList {
            // The second argument is the value used when the setting has never been stored, so
            // fuel starts enabled and electric starts disabled.
            if (PreferenceManager.getBoolean(R.string.key_settings_navigation_propellant_type_fuel, true)) {
                add(PROPELLANT_TYPE_FUEL)
            }
            if (PreferenceManager.getBoolean(R.string.key_settings_navigation_propellant_type_electric, false)) {
                add(PROPELLANT_TYPE_ELECTRIC)
            }
        }

    companion object {
        private const val PROPELLANT_TYPE_FUEL = "fuel"
        private const val PROPELLANT_TYPE_ELECTRIC = "electric"
    }
}
