/*
 * Supplies locations from two sources: the platform GPS provider, with this object registered as
 * its LocationListener, and one-shot requests to the fused provider. Each fix from either source
 * goes through the converter into lastLocation, whose setter pushes it to every registered
 * listener. startLocationUpdates sets active after registering both sources. stopLocationUpdates
 * clears active and unregisters the GPS listener and any fused callback still pending.
 */
package net.ixdavel.multiplatform.core.location

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.time.TimeProvider

/**
 * Specialized location provider which makes use of the GPS provider and the Fused Location Provider.
 */
class FusedGpsLocationProvider(
    private val context: Context,
    private val locationConverter: LocationConverter
) : LocationProvider, LocationListener {

    override var active: Boolean = false
        private set

    /**
     * Holds the most recent converted fix. Listeners are called synchronously inside the setter,
     * and a null value notifies nobody.
     */
    private var lastLocation: Location? = null
        private set(value) {
            field = value
            // Notify any listener about the updated location.
            value?.let { location ->
                listener.forEach { it.onLocationUpdated(location) }
            }
        }

    // A list of all listeners
    private val listener: MutableList<LocationProvider.LocationUpdateListener> = mutableListOf()
    /**
     * Fused callbacks that are registered but have not yet delivered, kept so stopLocationUpdates
     * can unregister them.
     */
    private val fusedCallbacks: MutableList<LocationCallback> = mutableListOf()
    private var fusedLocationClient: FusedLocationProviderClient? =
        LocationServices.getFusedLocationProviderClient(context)

    constructor(context: Context) : this(
        context = context,
        locationConverter = AndroidLocationConverter(
            timeProvider = object : TimeProvider {
                override fun getCurrentTimeMillis(): Long {
                    return System.currentTimeMillis()
                }
            }
        )
    )


    /**
     * Returns null whenever neither this object nor the platform has a GPS fix. In that case the
     * fused request started here delivers its answer later, only through listeners and
     * lastLocation. An exception from any step in the try block is logged and turned into null.
     */
    override val lastKnownLocation: Location?
        get() {
        return if (lastLocation != null) {
            lastLocation
        } else {
            try {
                getLocationManager()
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    ?.let { locationConverter.convert(it) }
                    ?: run {
                        requestLastKnowFusedLocation()
                        null
                    }
            } catch (e: Exception) {
                GMLog.e(e.toString())
                null
            }
        }
    }

    private fun getLocationManager(): LocationManager {
        return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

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
        // With @Synchronized, two concurrent calls cannot both pass the active check. If no GPS
        // provider exists, the GPS step is skipped silently, but the fused request still runs and
        // active becomes true.
        if (!active) {
            try {
                // A minimum time of 0 ms and a minimum distance of 0 m ask for every GPS fix, and
                // each one arrives in onLocationChanged.
                getLocationManager().getProvider(LocationManager.GPS_PROVIDER)?.let {
                    getLocationManager()
                        .requestLocationUpdates(
                            it.name,
                            0,
                            0f,
                            this
                        )
                }
            } catch (e: Exception) {
                // active stays false and the exception propagates, so the fused request is not
                // made.
                active = false
                throw e
            }
            requestLastKnowFusedLocation()
            active = true
            GMLog.d("Location updates started")
        } else {
            GMLog.d("Location updates already active")
        }
    }

    /**
     * Although updates are requested at a 100 ms interval, each callback unregisters after its
     * first non-null result, so it acts as a one-shot request. The client's cached last location,
     * if there is one, is also pushed into lastLocation, so listeners may get two updates in
     * either order. Each call adds another callback.
     */
    private fun requestLastKnowFusedLocation() {
        val locationRequest = LocationRequest.Builder(100)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .build()
        fusedLocationClient?.requestLocationUpdates(
            locationRequest,
            object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    super.onLocationResult(result)
                    GMLog.d("onLocationResult")
                    val locationResult: android.location.Location = result.lastLocation ?: return
                    // The callback unregisters itself after its first location and stores it.
                    fusedLocationClient?.removeLocationUpdates(this)
                    fusedCallbacks.remove(this)
                    lastLocation = locationConverter.convert(locationResult)
                }
            }.also { fusedCallbacks.add(it) },
            Looper.getMainLooper()
        )
        fusedLocationClient?.lastLocation?.addOnSuccessListener { fusedLocation: android.location.Location? ->
            if (fusedLocation != null) {
                GMLog.d("Using last known fused location")
                lastLocation = locationConverter.convert(fusedLocation)
            }
        }
    }

    /**
     * Removes the LocationManager registration and any fused callbacks still registered.
     * A fused callback also removes itself from within its own result handler.
     */
    override fun stopLocationUpdates() {
        GMLog.d("Stopping location updates")
        active = false
        getLocationManager().removeUpdates(this)
        fusedCallbacks.forEach { fusedLocationClient?.removeLocationUpdates(it) }
        fusedCallbacks.clear()
    }

    override fun onLocationChanged(location: android.location.Location) {
        lastLocation = locationConverter.convert(location)
    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }
}
