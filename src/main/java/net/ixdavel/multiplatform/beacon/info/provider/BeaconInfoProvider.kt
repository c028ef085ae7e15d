package net.ixdavel.multiplatform.beacon.info.provider

import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.model.LatLng

interface BeaconInfoProvider {

    /**
     * Frozen as soon as it is built. A null id is allowed and is the default the repository
     * passes.
     */
    data class BeaconInfoRequest(
            val id: String?,
            val latLng: LatLng
    ) : Freezable() { init { freezeObject() } }
    
    interface BeaconInfoRequestCallback {
        /**
         * The result may arrive on another thread, after getBeaconsAsync has returned.
         */
        fun onSuccess(beaconInfo: List<BeaconInfo>)
        fun onFailed(exception: Exception)
    }

    /**
     * Collects beacon information asynchronously.
     *
     * @param beaconInfoRequest containing information where to request the beacon information.
     * @param callback onSuccess is called with the list of beacon information.
     * OnFailed is called with the occurred exception.
     */
    fun getBeaconsAsync(beaconInfoRequest: BeaconInfoRequest, callback: BeaconInfoRequestCallback)

}
