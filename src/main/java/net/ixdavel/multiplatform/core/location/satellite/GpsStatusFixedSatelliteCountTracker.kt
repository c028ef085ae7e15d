/*
 * Counts the satellites used in the fix through the older GpsStatus API. start subscribes this
 * object to GPS location updates with zero minimum time and distance. Each status change then
 * queries GpsStatus again and counts the satellites whose usedInFix is true. Non-null counts reach
 * the stored callback. Failures in start or during the status query are logged and reported to
 * analytics instead of being thrown.
 */
package net.ixdavel.multiplatform.core.location.satellite

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.GMLog

class GpsStatusFixedSatelliteCountTracker(private val context: Context) :
        LocationListener, FixedSatelliteCountTracker {

    private var callback: ((Int?) -> Unit)? = null

    /**
     * Fetched from the context on every access, so start and stop each look up the system service
     * again.
     */
    private val locationManager: LocationManager
        get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override var satelliteCount: Int? = null
        @TargetApi(Build.VERSION_CODES.KITKAT)
        private set(count) {
            field = count
            if (count != null) {
                callback?.invoke(count)
            }
        }

    @SuppressLint("MissingPermission")
    override fun start(callback: (Int?) -> Unit) {
        this.callback = callback

        try {
            val provider = locationManager.getProvider(LocationManager.GPS_PROVIDER)
            // Without a GPS provider nothing is requested, so onStatusChanged is never called and
            // the callback never fires.
            if (provider != null) {
                locationManager.requestLocationUpdates(provider.name, 0, 0f, this)

            }
        } catch (e: Exception) {
            GMLog.e(e.toString())
            GMAnalytics.postError(e)
        }

    }

    override fun stop() {
        // Removes this listener, which also ends the onStatusChanged calls that drive the count.
        locationManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        // required method of interface, but not needed here
    }

    override fun onProviderDisabled(provider: String) {
        // required method of interface, but not needed here
    }

    override fun onProviderEnabled(provider: String) {
        // required method of interface, but not needed here
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressLint("MissingPermission")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        try {
            val gpsStatus = locationManager.getGpsStatus(null)
            // If the status or its satellite list is null, the count becomes null and the callback
            // is skipped.
            satelliteCount = gpsStatus?.satellites
                    ?.count { it.usedInFix() }
        } catch (e: Exception) {
            GMLog.e(e)
            GMAnalytics.postError(e)
        }

    }

}
