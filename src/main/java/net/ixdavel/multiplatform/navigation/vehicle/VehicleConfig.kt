package net.ixdavel.multiplatform.navigation.vehicle

import net.ixdavel.multiplatform.core.units.Length

/**
 * Describes a vehicle by its name and optional properties.
 */
interface VehicleConfig {

	/**
	 * Templates use the KEY_ constants here, but GenericVehicleConfig accepts any string.
	 */
	val name: String
	/**
	 * Null when the vehicle is known only by name.
	 */
	val properties: Properties?

	data class Properties(
		val dimensions: Dimensions?,
		val weightKg: Double?,
		val additionalData: Map<String, String> = mapOf(),
	)

	data class Dimensions(
		val width: Length,
		val height: Length,
		val length: Length,
	)
}
