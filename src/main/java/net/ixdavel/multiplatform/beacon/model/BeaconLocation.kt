/*
 * A Location built from beacons: provider defaults to "beacon", every position field goes to the
 * Location constructor, and the beacons used are kept, empty by default.
 */
package net.ixdavel.multiplatform.beacon.model

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed

class BeaconLocation(
    provider: String = "beacon",
    timestamp: Long,
    latLng: LatLng,
    altitude: Length? = null,
    speed: Speed? = null,
    accuracy: Length? = null,
    heading: Double? = null,

    level: Int,
    val beacons: List<Beacon> = emptyList()

) : Location(
    provider = provider,
    timestamp = timestamp,
    latLng = latLng,
    altitude = altitude,
    heading = heading,
    speed = speed,
    accuracy = accuracy,
    level = level
) {

    companion object {
        const val BEACON_LEVEL_TAG = "level"
    }

    /**
     * Runs after Location's constructor, so inherited fields are set before freezeObject is
     * called.
     */
    init {
        freezeObject()
    }
}
