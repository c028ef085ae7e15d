/*
 * Combines a GPS location provider and a beacon location provider into one LocationProvider by
 * listening to both. Each update from either source runs onLocationUpdated, which stores either
 * the incoming location or a merged one through the private setter of lastKnownLocation. That
 * setter posts the stored value to the registered listeners on the UI thread through the executor.
 * Start and stop calls go to both sources, and active only records which was called last.
 */
package net.ixdavel.multiplatform.beacon

import net.ixdavel.multiplatform.beacon.location.merger.LocationMerger
import net.ixdavel.multiplatform.beacon.model.BeaconLocation
import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider

class MergingLocationProvider(
        private val executor: Executor,
        private val gpsLocationProvider: LocationProvider,
        private val beaconLocationProvider: LocationProvider,
        private val locationMerger: LocationMerger
) : LocationProvider, LocationProvider.LocationUpdateListener {

    /**
     * Re-read from the beacon source on every access; a last location that is not a BeaconLocation
     * reads as null here.
     */
    private val lastKnownBeaconLocation: BeaconLocation?
        get() = beaconLocationProvider.lastKnownLocation as? BeaconLocation
    private val lastKnownGpsLocation: Location?
        get() = gpsLocationProvider.lastKnownLocation
    override var active: Boolean = false
        private set
    // Falls back to the GPS location until a location has been stored
    override var lastKnownLocation: Location? = null
        get() = field ?: gpsLocationProvider.lastKnownLocation
        /**
         * Listeners hear about the change on the UI thread, not on the caller's thread; assigning
         * null stores it but notifies nobody.
         */
        private set(value) {
            field = value

            executor.runOnUiThread {
                value?.let {
                    for (listener in locationUpdateListeners) {
                        listener.onLocationUpdated(it)
                    }
                }
            }
        }
    private val locationUpdateListeners: MutableSet<LocationProvider.LocationUpdateListener> = mutableSetOf()

    /**
     * The listener set is declared above this block, so it already exists when the sources receive
     * this object as their listener.
     */
    init {
        beaconLocationProvider.addLocationUpdateListener(this)
        gpsLocationProvider.addLocationUpdateListener(this)
    }

    override fun addLocationUpdateListener(locationUpdateListener: LocationProvider.LocationUpdateListener) {
        locationUpdateListeners.add(locationUpdateListener)
    }

    override fun removeLocationUpdateListener(locationUpdateListener: LocationProvider.LocationUpdateListener) {
        locationUpdateListeners.remove(locationUpdateListener)
    }

    override fun startLocationUpdates() {
        active = true
        gpsLocationProvider.startLocationUpdates()
        beaconLocationProvider.startLocationUpdates()
    }

    override fun stopLocationUpdates() {
        active = false
        gpsLocationProvider.stopLocationUpdates()
        beaconLocationProvider.stopLocationUpdates()
    }

    /**
     * The incoming location is stored unchanged while either source lacks a last location, so a
     * GPS fix that arrives before any BeaconLocation is stored as is; once both sources have one,
     * the merge of their latest values is stored instead.
     */
    override fun onLocationUpdated(location: Location) {
        lastKnownLocation =
                when {
                    lastKnownLocation == null -> location
                    lastKnownGpsLocation == null -> location
                    lastKnownBeaconLocation == null -> location
                    else -> locationMerger.merge(lastKnownGpsLocation!!, lastKnownBeaconLocation!!)
                }
    }
}
