package net.ixdavel.multiplatform.navigation.vehicle

/**
 * The Generic variant of a [VehicleConfig].
 * This is identified by a simple "name".
 */
class GenericVehicleConfig(
	override val name: String,
	override val properties: VehicleConfig.Properties? = null,
) : VehicleConfig
