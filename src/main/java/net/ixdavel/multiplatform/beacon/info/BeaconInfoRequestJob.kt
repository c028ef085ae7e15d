/*
 * Runs one beacon lookup through a BeaconInfoProvider and passes its outcome to a Listener. When
 * execute is called, it hands the provider an anonymous callback that forwards each result.
 */
package net.ixdavel.multiplatform.beacon.info

import net.ixdavel.multiplatform.beacon.info.provider.BeaconInfoProvider
import net.ixdavel.multiplatform.beacon.model.BeaconInfo

class BeaconInfoRequestJob(
        private val beaconInfoProvider: BeaconInfoProvider,
        private val beaconInfoRequest: BeaconInfoProvider.BeaconInfoRequest,
        private val listener: Listener
) {

    fun execute() {
        beaconInfoProvider.getBeaconsAsync(beaconInfoRequest, object : BeaconInfoProvider.BeaconInfoRequestCallback {
            override fun onSuccess(beaconInfo: List<BeaconInfo>) {
                listener.onSuccess(beaconInfo)
            }

            override fun onFailed(exception: Exception) {
                // The failure carries the original request back, so the listener can resubmit it
                // unchanged without keeping its own copy.
                listener.onFailed(beaconInfoRequest, exception)
            }
        })
    }
    
    interface Listener {
        fun onSuccess(beaconInfo: List<BeaconInfo>)
        fun onFailed(beaconInfoRequest: BeaconInfoProvider.BeaconInfoRequest, exception: Exception)
    }
}
