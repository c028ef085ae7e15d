/*
 * Truck config with an optional trailer count. Its secondary constructor fixes the name to
 * KEY_TRUCK.
 */
package net.ixdavel.multiplatform.navigation.vehicle

class TruckConfig(
	override val name: String,
	override val properties: VehicleConfig.Properties? = null,

	val numberOfTrailers: Int? = null
) : VehicleConfig {
	constructor(
		properties: VehicleConfig.Properties? = null,
		numberOfTrailers: Int? = null
	) : this(KEY_TRUCK, properties, numberOfTrailers)
}
