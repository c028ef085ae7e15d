/*
 * Supplies the vehicle configuration from the stored vehicle-type preference, mapping the stored
 * index to one of the fixed templates. When no selection has been stored, it falls back to a
 * generic configuration built from the default vehicle type in the app configuration.
 */
package net.ixdavel.pellatia.vehicle

import net.ixdavel.multiplatform.navigation.vehicle.GenericVehicleConfig
import net.ixdavel.multiplatform.navigation.vehicle.Templates
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.app.PellatiaConfiguration
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.preferences.VehicleTypeSelection

class PreferenceVehicleConfigProvider : VehicleConfigProvider {
    override fun getVehicleConfig(): VehicleConfig {
        return getStoredVehicleConfig() ?: run {
            GenericVehicleConfig(PellatiaConfiguration.getInstance().defaultVehicleType)
        }
    }

    private fun getStoredVehicleConfig(): VehicleConfig? {
        val selectedVehicleTypeIndex = PreferenceManager.getInt(
                R.string.key_settings_vehicle_type_selection,
                -1)
        // -1 is the default passed to getInt, so it marks a missing selection; any other stored
        // index goes through VehicleTypeSelection.byValue.
        if (selectedVehicleTypeIndex == -1) {
            return null
        }
        val vehicleType = VehicleTypeSelection.byValue(selectedVehicleTypeIndex)
        // As a returned expression this when must be exhaustive, so each selection value maps to
        // exactly one template.
        return when (vehicleType) {
            VehicleTypeSelection.BUS -> Templates.BUS
            VehicleTypeSelection.TRUCK -> Templates.TRUCK
            VehicleTypeSelection.BICYCLE -> Templates.BICYCLE
            VehicleTypeSelection.CAR -> Templates.CAR
        }
    }
}
