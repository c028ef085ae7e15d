/*
 * Describes a beacon information cache that is refreshed on demand and notifies registered
 * listeners.
 */
package net.ixdavel.multiplatform.beacon.info.repository

import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.multiplatform.core.model.LatLng

/**
 * Overrides of updateBeaconInfo inherit the null default for id declared here, since Kotlin does
 * not let them restate it.
 */
interface BeaconInfoRepository {

    interface BeaconInfoUpdatedListener {
        fun onBeaconInfoUpdated(beaconInfo: List<BeaconInfo>)
    }

    fun addBeaconInfoUpdatedListener(beaconInfoUpdatedListener: BeaconInfoUpdatedListener)

    fun removeBeaconInfoUpdatedListener(beaconInfoUpdatedListener: BeaconInfoUpdatedListener)

    /**
     * Get all cached beacon information.
     */
    fun getBeaconInfo(): List<BeaconInfo>

    /**
     * Update all beacon information.
     */
    fun updateBeaconInfo(id: String? = null, latLng: LatLng)

}
