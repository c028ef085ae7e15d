/*
 * Streams locations from the fused provider alone through a single callback object that is used
 * for both registration and removal. startLocationUpdates registers the callback only while active
 * is false. Every non-null result is converted into lastKnownLocation, whose setter forwards it to
 * each registered listener. stopLocationUpdates clears active and unregisters the callback.
 */
package net.ixdavel.multiplatform.core.location

import android.content.Context
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.time.TimeProvider

/**
 * Specialized location provider which makes use of the Fused Location Provider only.
 */
class FusedOnlyLocationProvider(
    private val context: Context,
    private val locationConverter: LocationConverter
) : LocationProvider {

    private companion object {
        const val LOCATION_UPDATE_RATE_MS: Long = 1000L
    }

    override var active: Boolean = false
        private set

    /**
     * There is no fallback source, so the value stays null until the first callback result after
     * startLocationUpdates.
     */
    override var lastKnownLocation: Location? = null
        private set(value) {
            field = value
            // Notify any listener about the updated location.
            value?.let { location -> listener.forEach { it.onLocationUpdated(location) } }
        }

    // A list of all listeners
    private val listener: MutableList<LocationProvider.LocationUpdateListener> = mutableListOf()
    private var fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    constructor(context: Context) : this(
        context = context,
        locationConverter = AndroidLocationConverter(
            timeProvider = object : TimeProvider {
                override fun getCurrentTimeMillis() = System.currentTimeMillis()
            }
        )
    )



    override fun addLocationUpdateListener(locationUpdateListener: LocationProvider.LocationUpdateListener) {
        if (!listener.contains(locationUpdateListener)) {
            listener.add(locationUpdateListener)
        }
    }

    override fun removeLocationUpdateListener(locationUpdateListener: LocationProvider.LocationUpdateListener) {
        if (listener.contains(locationUpdateListener)) {
            listener.remove(locationUpdateListener)
        }
    }

    @Synchronized
    override fun startLocationUpdates() {
        if (!active) {
            requestLocationUpdates()
            active = true
            GMLog.d("Location updates started")
        } else {
            GMLog.d("Location updates already active")
        }
    }

    /**
     * Asks for high-accuracy fixes about every 1000 ms, skipped unless the device has moved at
     * least 1 m, and delivered on the main looper.
     */
    private fun requestLocationUpdates() {
        fusedLocationClient.requestLocationUpdates(
            LocationRequest.Builder(LOCATION_UPDATE_RATE_MS)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setMinUpdateDistanceMeters(1f)
                .build(),
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * Although it is declared after requestLocationUpdates, it is initialized during construction,
     * before any call can use it. Because it is a single instance, removeLocationUpdates can match
     * the registration made in startLocationUpdates.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {

        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            result.lastLocation?.run {
                lastKnownLocation = locationConverter.convert(this)
            }
        }
    }

    override fun stopLocationUpdates() {
        GMLog.d("Stopping location updates")
        active = false
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
