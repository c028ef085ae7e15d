/*
 * Caches beacon information keyed by id and refreshes it through BeaconInfoRequestJob, acting as
 * that job's listener. Non-empty results are merged into the map, and the map's setter notifies
 * listeners. A failure schedules a delayed resubmission of the same request on the executor. One
 * counter, shared by all requests, caps those retries.
 */
package net.ixdavel.multiplatform.beacon.info.repository

import net.ixdavel.multiplatform.beacon.info.BeaconInfoRequestJob
import net.ixdavel.multiplatform.beacon.info.provider.BeaconInfoProvider
import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository.BeaconInfoUpdatedListener

class SimpleBeaconInfoRepository(
        private val beaconInfoProvider: BeaconInfoProvider,
        private val executor: Executor,
        private val delay: Duration,
        private val maxRequestCount: Int
) : BeaconInfoRepository, BeaconInfoRequestJob.Listener {

    private val beaconInfoUpdatedListeners = mutableSetOf<BeaconInfoUpdatedListener>()

    private var beaconInfoMap: Map<String, BeaconInfo> = emptyMap()
        private set(value) {
            field = value
            // Every assignment sends each listener a fresh list of all cached values, even when
            // the content is unchanged.
            beaconInfoUpdatedListeners.forEach { beaconInfoUpdatedListener -> beaconInfoUpdatedListener.onBeaconInfoUpdated(value.values.toList()) }
        }

    private var requestCounter = 0

    override fun getBeaconInfo(): List<BeaconInfo> = beaconInfoMap.values.toList()

    override fun updateBeaconInfo(id: String?, latLng: LatLng) {
        requestBeaconInfo(BeaconInfoProvider.BeaconInfoRequest(
                id = id,
                latLng = latLng
        ))
    }
    
    private fun requestBeaconInfo(beaconInfoRequest: BeaconInfoProvider.BeaconInfoRequest) {
        BeaconInfoRequestJob(beaconInfoProvider, beaconInfoRequest, this).execute()
    }

    override fun addBeaconInfoUpdatedListener(beaconInfoUpdatedListener: BeaconInfoUpdatedListener) {
        beaconInfoUpdatedListeners.add(beaconInfoUpdatedListener)
    }

    override fun removeBeaconInfoUpdatedListener(beaconInfoUpdatedListener: BeaconInfoUpdatedListener) {
        beaconInfoUpdatedListeners.remove(beaconInfoUpdatedListener)
    }

    override fun onSuccess(beaconInfo: List<BeaconInfo>) {
        // An empty result leaves the cache and the counter untouched and schedules no retry.
        if (beaconInfo.isNotEmpty()) {
            updateBeaconInfo(beaconInfo)
            requestCounter = 0
        }
    }

    private fun updateBeaconInfo(beaconInfo: List<BeaconInfo>) {
        // Copying and then assigning keeps earlier beacons, lets later list entries win on equal
        // ids, and notifies listeners once. For example, a cache with ids a and b plus a result
        // [b2, c] gives a, b2 and c.
        val newBeaconInfoMap = beaconInfoMap.toMutableMap()
        beaconInfo
                .toList()
                .forEach { beacon -> newBeaconInfoMap[beacon.id] = beacon }
        beaconInfoMap = newBeaconInfoMap
    }

    override fun onFailed(beaconInfoRequest: BeaconInfoProvider.BeaconInfoRequest, exception: Exception) {
        executor.executeDelayed(delay) {
            // The check runs when the delay ends. With maxRequestCount 3, retries happen at
            // counter 0, 1 and 2, so there are at most three until a non-empty success resets the
            // counter. A limit of 0 or below allows none.
            if (isRequestPossible()) {
                requestBeaconInfo(beaconInfoRequest)
                requestCounter++
            }
        }
    }

    private fun isRequestPossible(): Boolean {
        return requestCounter < maxRequestCount
    }
}
