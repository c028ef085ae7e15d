/*
 * Separates GPS arrival from publishing. The provider registers as a GPS listener that only stores
 * the newest fix. A main-thread coroutine re-sends that stored fix to the callback every
 * publishingFrequencyMs until it is stopped. start sets the active flag and the callback before it
 * registers and launches the loop. The loop checks active, so stop ends it, and nothing is
 * published until the first fix arrives.
 */
package net.ixdavel.telemetry.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.ixdavel.multiplatform.core.logging.GMLog

class ScheduledLocationProvider(
    private val context: Context,
    private val publishingFrequencyMs: Long = 1000L

) : LocationProvider, LocationListener {

    private var location: Location? = null
    override var active: Boolean = false
        private set
    private var scheduledLocationUpdateJob: Job? = null
    private var locationManager: LocationManager? = null
    private var onLocationUpdated: ((location: Location) -> Unit)? = null

    override fun onLocationChanged(location: Location) {
        GMLog.d("Received $location")
        this.location = location
    }

    override fun start(onLocationUpdated: (location: Location) -> Unit) {
        if (active) {
            GMLog.d("Already active -> ignoring")
            // A repeat start only swaps the callback, and the running loop uses the new one on its
            // next tick.
            this.onLocationUpdated = onLocationUpdated
            return
        }
        GMLog.d("Starting location updates")
        try {
            active = true
            this.onLocationUpdated = onLocationUpdated
            initLocationManagerUpdates()
            startScheduledLocationUpdate()
        } catch (e: Exception) {
            // Clears the flag so that a later start can try again, then rethrows the error, for
            // example a SecurityException when location permission is missing.
            active = false
            throw e
        }
    }

    private fun startScheduledLocationUpdate() {
        scheduledLocationUpdateJob?.cancel()
        scheduledLocationUpdateJob = MainScope().launch {
            while (active && isActive) {
                // If no newer fix has arrived, the same fix is published again on each tick.
                location?.let {
                    GMLog.d("Publishing location update [$it]")
                    onLocationUpdated?.invoke(it)
                }
                delay(publishingFrequencyMs)
            }
        }
    }

    private fun initLocationManagerUpdates() {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            0L,
            0f,
            this
        )
    }

    override fun stop() {
        GMLog.d("Stopping location updates")
        active = false
        scheduledLocationUpdateJob?.cancel()
        locationManager?.removeUpdates(this)
    }

    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
