/*
 * Holds one positioned beacon (identifiers, signal readings, position and level) and calls
 * freezeObject once built.
 */
package net.ixdavel.multiplatform.beacon.model

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length

data class Beacon(
    val latLng: LatLng,
    val uuid: String,
    val major: Int,
    val minor: Int,
    val txPower: Int,
    val distance: Length,
    val rssi: Float? = null,
    val lastScanTime: Long? = null,
    val altitude: Length,
    val level: Int
) : Freezable() {
    init {
        freezeObject()
    }

    /**
     * Major 12 and minor 5 give "12.5"; uuid is left out.
     */
    val composedId: String
        get() = "$major.$minor"
}
