/*
 * Describes a scan area and the beacons expected in it under one id; the outer class and each
 * nested type call freezeObject when constructed.
 */
package net.ixdavel.multiplatform.beacon.model

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length

data class BeaconInfo(
    val id: String,
    val scanArea: ScanArea,
    val beacons: List<Beacon>
) : Freezable() {
    init {
        freezeObject()
    }

    /**
     * Inside BeaconInfo, Beacon means this nested type, so beacons holds these; it has no distance
     * or scan time, and txPower is optional.
     */
    data class Beacon(
        val latLng: LatLng,

        val uuid: String,
        val major: Int,
        val minor: Int,
        val txPower: Int? = null,

        val rssi: Float? = null,
        val altitude: Length,
        val level: Int
    ) : Freezable() {
        init {
            freezeObject()
        }

        val composedId: String
            get() = "$major.$minor"
    }

    data class ScanArea(
        val latLng: LatLng,
        val radius: Length
    ) : Freezable() {
        init {
            freezeObject()
        }
    }

    /**
     * Drops repeats but keeps first-seen order: uuids A, B, A give [A, B].
     */
    val UUIDs: List<String>
        get() = beacons.map { beacon -> beacon.uuid }.distinct()
}
