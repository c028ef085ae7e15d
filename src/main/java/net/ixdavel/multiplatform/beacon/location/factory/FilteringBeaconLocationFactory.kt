/*
 * Builds a BeaconLocation from the beacons in range by computing a position, smoothing it through
 * latLngFilter, and deriving speed and heading relative to the previous location. Speed is
 * distance over time elapsed since the previous timestamp, optionally smoothed, then forced to
 * zero below allowedMinSpeed. Heading is computed only when that final speed is above zero and a
 * previous location exists. The same filter instances serve every call, so each create call feeds
 * them the next sample.
 */
package net.ixdavel.multiplatform.beacon.location.factory

import net.ixdavel.multiplatform.beacon.filter.Filter
import net.ixdavel.multiplatform.beacon.location.calculator.accuracy.AccuracyCalculator
import net.ixdavel.multiplatform.beacon.location.calculator.altitude.AltitudeCalculator
import net.ixdavel.multiplatform.beacon.location.calculator.latlng.BeaconLatLngCalculator
import net.ixdavel.multiplatform.beacon.location.calculator.level.LevelCalculator
import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.beacon.model.BeaconLocation
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed

/**
 * This class builds a smoothed BeaconLocation by using regular filters.
 * Heading is calculated using geodesic math.
 * Speed is also calculated from the location, optionally passed through a filter.
 */
class FilteringBeaconLocationFactory(
    private val timeProvider: TimeProvider,
    private val latLngCalculator: BeaconLatLngCalculator,
    private val accuracyCalculator: AccuracyCalculator,
    private val altitudeCalculator: AltitudeCalculator,
    private val levelCalculator: LevelCalculator,
    private val latLngFilter: Filter<LatLng>,
    private val headingFilter: Filter<Double>? = null,
    private val speedFilter: Filter<Speed>? = null,
    private val allowedMinSpeed: Speed = Speed.fromKmh(10.0),
) : BeaconLocationFactory {

    override fun create(previous: BeaconLocation?, beacons: List<Beacon>) : BeaconLocation? {
        // Returning here leaves all filters untouched, so a missing position adds no sample to
        // them.
        val latLng = latLngCalculator.calculate(beacons) ?: return null

        val filteredLatLng = latLngFilter.filter(latLng)
        var speed = calculateSpeed(previous, filteredLatLng)
        GMLog.d(TAG, "Beacon speed: ${speed.kmh()}")

        // Example: with the default 10 km/h, a computed 4 km/h becomes zero, which also suppresses
        // heading; the speed filter has already received the unclamped value.
        speed = if (speed < allowedMinSpeed) {
            Speed.ZERO
        } else {
            speed
        }

        // Do not calculate the heading if the user is very slow or the previous location is not available
        val heading = if (speed > Speed.ZERO && previous != null) {
            // Heading runs from the previous stored filtered position to the new one, so
            // headingFilter only receives samples taken while moving.
            Geodesy.getHeading(previous.latLng, filteredLatLng).let { heading ->
                headingFilter?.filter(heading) ?: heading
            }
        } else {
            null
        }
        val level = levelCalculator.calculate(beacons)
        GMLog.d(TAG, "Heading: $heading")
        // This timestamp is read separately from the one in calculateSpeed and is what the next
        // call measures elapsed time against.
        return BeaconLocation(
            timestamp = timeProvider.currentTimeMillis,
            latLng = filteredLatLng,
            accuracy = accuracyCalculator.calculate(beacons),
            altitude = altitudeCalculator.calculate(beacons),
            speed = speed,
            heading = heading,
            level = level,
            beacons = beacons
        )

    }

    /**
     * Returns zero with no previous location, otherwise metres per second since the previous
     * timestamp.
     */
    private fun calculateSpeed(lastLocation: BeaconLocation?, filteredLatLng: LatLng): Speed {
        var speed: Speed
        if (lastLocation != null) {
            // A zero or negative gap, from an unchanged or backward clock, takes the reset branch.
            val deltaMs = timeProvider.currentTimeMillis - lastLocation.timestamp
            val distance = Geodesy.pointToPointDistance(lastLocation.latLng, filteredLatLng)

            GMLog.d(TAG, "distance: $distance  deltaMs: $deltaMs")

            speed = if (deltaMs > 0) {
                // Example: 5 m over 1500 ms gives 1.5 s and about 3.33 m/s, roughly 12 km/h.
                val deltaS = deltaMs / 1000f
                val currentSpeed = Speed.fromMs(distance.meters() / deltaS)

                // filtered speed
                speedFilter?.filter(currentSpeed) ?: currentSpeed
            } else {
                // No time has passed, so no speed can be derived
                speedFilter?.reset()
                Speed.ZERO
            }
        } else {
            // Without a previous location the speed filter is neither fed nor reset.
            speed = Speed.ZERO
        }

        return speed
    }

    companion object {
        private const val TAG = "FilteringBeaconLocationFactory"
    }

}
