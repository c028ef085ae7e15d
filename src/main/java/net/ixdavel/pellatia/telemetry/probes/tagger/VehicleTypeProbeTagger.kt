/*
 * Tags records with the vehicle config's name, fetched from the provider on each call rather than
 * cached.
 */
package net.ixdavel.pellatia.telemetry.probes.tagger

import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider
import net.ixdavel.telemetry.TaggingTelemetryController

class VehicleTypeProbeTagger(private val vehicleConfigProvider: VehicleConfigProvider) : TaggingTelemetryController.TagProvider {

    override fun getTags(): Map<String, Any> = mapOf("vehicleType" to vehicleConfigProvider.getVehicleConfig().name)
}
