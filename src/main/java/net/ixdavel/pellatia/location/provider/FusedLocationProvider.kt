/*
 * Adapts the Play Services fused location client to the app's LocationProvider.
 * startLocationUpdates requests high-accuracy updates about every second, delivered on the main
 * looper, and also asks for the last cached location. Both paths go through updateLocation, which
 * converts the platform Location and stores it in lastKnownLocation; that property's setter pushes
 * the value to every registered listener. stopLocationUpdates clears active and unregisters the
 * same callback object.
 */
package net.ixdavel.pellatia.location.provider

import android.content.Context
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import java.util.ArrayList

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.location.LocationProvider.LocationUpdateListener
import net.ixdavel.pellatia.location.LocationConverter

/**
 * Fused location service provider built on Google Play Services fused location API
 */
class FusedLocationProvider(context: Context, private val locationConverter: LocationConverter) : LocationProvider {

    private var fusedLocationClient: FusedLocationProviderClient? = LocationServices.getFusedLocationProviderClient(context)
    override var active: Boolean = false
        private set
    /**
     * A non-null assignment notifies listeners synchronously, in the order they were registered; a
     * null assignment would store without notifying.
     */
    override var lastKnownLocation: Location? = null
        private set(value) {
            field = value
            value?.let { location ->
                locationUpdateListeners.forEach {
                    it.onLocationUpdated(location)
                }
            }
        }
    /**
     * Plain list: registering one listener twice delivers each update twice, and remove drops only
     * the first matching entry.
     */
    private val locationUpdateListeners: MutableList<LocationUpdateListener> = ArrayList()
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            // Results without a last location are ignored, so the previous lastKnownLocation stays
            // in place.
            if (locationResult?.lastLocation != null) {
                updateLocation(locationResult.lastLocation)
            }
        }
    }

    override fun addLocationUpdateListener(locationUpdateListener: LocationUpdateListener) {
        locationUpdateListeners.add(locationUpdateListener)
    }

    override fun removeLocationUpdateListener(locationUpdateListener: LocationUpdateListener) {
        locationUpdateListeners.remove(locationUpdateListener)
    }

    override fun startLocationUpdates() {
        active = true
        val locationRequest = LocationRequest()
        locationRequest.interval = 1000L
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        // Failed or empty tasks are skipped; when this cached result completes after a live
        // callback update, it replaces that value.
        fusedLocationClient?.lastLocation?.addOnCompleteListener { task ->
            val result = if (task.isSuccessful) task.result else null
            if (result != null) {
                updateLocation(task.result)
            }
        }
    }

    private fun updateLocation(lastLocation: android.location.Location) {
        lastKnownLocation = locationConverter.convert(lastLocation)
    }

    override fun stopLocationUpdates() {
        active = false
        // Must receive the same callback instance that was passed to requestLocationUpdates, which
        // is why the callback is kept in a single field.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }
}
