package net.ixdavel.pellatia.telemetry.probes.tagger

import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider
import net.ixdavel.telemetry.TaggingTelemetryController

class VehicleTypeProbeTagger(private val vehicleConfigProvider: VehicleConfigProvider) : TaggingTelemetryController.TagProvider {

    override val tags: Map<String, Any>
        get() = mapOf("vehicleType" to vehicleConfigProvider.getVehicleConfig().name)
}
