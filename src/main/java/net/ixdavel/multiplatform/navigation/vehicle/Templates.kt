/*
 * Shared vehicle configs, each named by its type key, without properties.
 */
package net.ixdavel.multiplatform.navigation.vehicle

object Templates {
	val CAR = GenericVehicleConfig(KEY_CAR)
	val BUS = GenericVehicleConfig(KEY_BUS)
	val BICYCLE = GenericVehicleConfig(KEY_BICYCLE)
	val MOTORBIKE = GenericVehicleConfig(KEY_MOTORBIKE)
	val TRUCK = TruckConfig()
}
