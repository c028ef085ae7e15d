/*
 * Type keys used as names by GenericVehicleConfig templates and TruckConfig.
 */
package net.ixdavel.multiplatform.navigation.vehicle

// Vehicle type keys
const val KEY_CAR = "car"
const val KEY_BUS = "bus"
const val KEY_BICYCLE = "bicycle"
const val KEY_MOTORBIKE = "motorbike"
const val KEY_TRUCK = "truck"
