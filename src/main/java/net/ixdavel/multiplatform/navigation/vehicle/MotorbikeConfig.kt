/*
 * Vehicle configuration named "motorbike" with no extra properties.
 */
package net.ixdavel.multiplatform.navigation.vehicle

class MotorbikeConfig : VehicleConfig {
    override val name: String
        get() = "motorbike"

    override val properties: VehicleConfig.Properties?
        get() = null
}
