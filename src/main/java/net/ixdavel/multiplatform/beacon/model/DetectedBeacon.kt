/*
 * Holds one raw scan result with identifiers, required rssi and txPower, and estimated distance
 * but no position; calls freezeObject once built.
 */
package net.ixdavel.multiplatform.beacon.model

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.units.Length

data class DetectedBeacon(
    val uuid: String,
    val major: Int,
    val minor: Int,
    val rssi: Float,
    val txPower: Int,
    val distance: Length
) : Freezable() {
    init {
        freezeObject()
    }

    val composedId: String
        get() = "$major.$minor"
}
