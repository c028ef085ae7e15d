/*
 * Counts the satellites used in the fix through the GnssStatus callback API, which needs API level
 * N. start stores the caller's callback and registers on the main looper, so status changes and
 * callback calls run on the main thread. Each change recomputes the count with GpsUtils, and the
 * setter forwards it.
 */
package net.ixdavel.multiplatform.core.location.satellite

import android.annotation.TargetApi
import android.location.GnssStatus
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import net.ixdavel.multiplatform.core.location.GpsUtils

class GnssFixedSatelliteCountTracker(private val locationManager: LocationManager) : FixedSatelliteCountTracker {
    override var satelliteCount: Int? = null
        private set(count) {
            field = count
            // A null count is stored but not passed to the callback.
            if (count != null) {
                callback?.invoke(count)
            }
        }

    private var callback: ((Int?) -> Unit)? = null

    private val gnssCallback = object : GnssStatus.Callback() {
        override fun onSatelliteStatusChanged(status: GnssStatus) {
            super.onSatelliteStatusChanged(status)
            satelliteCount = GpsUtils.getFixedSatelliteCount(status)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun start(callback: (Int?) -> Unit) {
        this.callback = callback
        locationManager.registerGnssStatusCallback(gnssCallback, Handler(Looper.getMainLooper()))
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun stop() {
        // Unregistering stops updates but keeps the stored callback and the last count.
        locationManager.unregisterGnssStatusCallback(gnssCallback)
    }

}
