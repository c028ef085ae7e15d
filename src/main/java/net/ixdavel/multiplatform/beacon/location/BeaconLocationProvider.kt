/*
 * Builds beacon-based locations and decides which ones reach listeners. Each beacon list passed to
 * onBeaconsUpdated goes to the factory along with the previous estimate, and the result becomes
 * lastKnownLocation. A result is published only if it moved at least minDisplacement from the last
 * published location; otherwise the old position is published again with a fresh timestamp.
 * Publishing notifies every registered listener on the UI thread. startLocationUpdates and
 * stopLocationUpdates only toggle active and start or stop the scanner.
 */
package net.ixdavel.multiplatform.beacon.location

import net.ixdavel.multiplatform.beacon.detection.BeaconScanner
import net.ixdavel.multiplatform.beacon.detection.repository.BeaconRepository
import net.ixdavel.multiplatform.beacon.location.factory.BeaconLocationFactory
import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.beacon.model.BeaconLocation
import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length

/**
 * A [BeaconLocationProvider] represents a [LocationProvider] which derives its [Location]s from beacon detections.
 * This class is independent of a particular [BeaconScanner] or aggregation algorithm used to generate [Location]s.
 */
class BeaconLocationProvider(
    private val executor: Executor,
    private val timeProvider: TimeProvider,
    private val beaconScanner: BeaconScanner,
    private val minDisplacement: Length? = null,
    private val maxAge: Duration? = null,
    private val beaconLocationFactory: BeaconLocationFactory
) :
    LocationProvider, BeaconRepository.BaconRepositoryListener {

    companion object {
        private const val TAG: String = "FilteringBeaconLocationProvider"
    }

    override var active: Boolean = false
        private set
    /**
     * Holds every factory result, including unpublished ones, and is fed back to the factory as
     * the previous estimate.
     */
    override var lastKnownLocation: BeaconLocation? = null
        private set

    // Returns null once the last published location is older than maxAge.
    private var lastPublishedLocation: BeaconLocation? = null
        get() = field?.takeIf {
            // A null maxAge means never expiring; with maxAge 5 s, a timestamp of 10000 ms and a
            // current time of 16000 ms, 6000 > 5000 yields null.
            maxAge == null || timeProvider.currentTimeMillis - it.timestamp <= maxAge.milliseconds()
        }
        set(value) {
            // The raw value is stored even when null, but only non-null assignments are broadcast.
            field = value
            GMLog.d("Applying new beacon location: $value")
            if (value != null) {
                // Each listener's exception is caught and logged, so one failing listener does not
                // stop the rest from being called.
                executor.runOnUiThread {
                    for (listener in locationUpdatedListeners) {
                        try {
                            listener.onLocationUpdated(value)
                        } catch (e: Exception) {
                            GMLog.e(TAG, e.message.toString())
                        }
                    }
                }
            }
        }

    /**
     * A set, so registering the same listener twice still delivers each update once.
     */
    private var locationUpdatedListeners: MutableSet<LocationProvider.LocationUpdateListener> = mutableSetOf()

    override fun addLocationUpdateListener(locationUpdateListener: LocationProvider.LocationUpdateListener) {
        locationUpdatedListeners.add(locationUpdateListener)
    }

    override fun removeLocationUpdateListener(locationUpdateListener: LocationProvider.LocationUpdateListener) {
        locationUpdatedListeners.remove(locationUpdateListener)
    }

    override fun startLocationUpdates() {
        active = true
        beaconScanner.startScan()
    }

    override fun stopLocationUpdates() {
        active = false
        beaconScanner.stopScan()
    }

    override fun onBeaconsUpdated(beacons: List<Beacon>) {
        GMLog.d(TAG, "onBeaconsUpdated ${beacons.size}")
        // A null factory result leaves lastKnownLocation and the published location unchanged.
        val location = beaconLocationFactory.create(lastKnownLocation, beacons) ?: return
        lastKnownLocation = location
        // With minDisplacement 3 m, a new point 2 m from the last published one falls to the else
        // branch and is not published.
        if (isFurtherThanMinDisplacement(location.latLng)) {
            lastPublishedLocation = location
        } else {
            // Read once into a local, because the getter re-checks maxAge on every read and the
            // null check must match the value used.
            val lastPublishedLocation = lastPublishedLocation
            if (lastPublishedLocation != null) {
                // Republishing the same position with the current time keeps it from expiring
                // under maxAge and notifies listeners again.
                this.lastPublishedLocation = BeaconLocation(
                    provider = lastPublishedLocation.provider,
                    timestamp = timeProvider.currentTimeMillis,
                    latLng = lastPublishedLocation.latLng,
                    beacons = lastPublishedLocation.beacons,
                    accuracy = lastPublishedLocation.accuracy,
                    heading = lastPublishedLocation.heading,
                    speed = lastPublishedLocation.speed,
                    altitude = lastPublishedLocation.altitude,
                    level = lastPublishedLocation.level!!
                )
            }
        }
    }

    private fun isFurtherThanMinDisplacement(latLng: LatLng): Boolean {
        val lastPublishedLocation = lastPublishedLocation
        // An expired or absent published location counts as far enough, so the next result is
        // always published.
        return if (lastPublishedLocation == null) {
            true
        } else {
            val displacement = Geodesy.pointToPointDistance(latLng, lastPublishedLocation.latLng)
            // A null minDisplacement becomes zero, so every new location passes.
            displacement >= (minDisplacement ?: Length.ZERO)
        }
    }
}
