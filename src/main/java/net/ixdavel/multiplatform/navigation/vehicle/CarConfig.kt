/*
 * Vehicle configuration named "car" with no extra properties.
 */
package net.ixdavel.multiplatform.navigation.vehicle

class CarConfig : VehicleConfig {
    override val name: String
        get() = "car"

    override val properties: VehicleConfig.Properties?
        get() = null
}
