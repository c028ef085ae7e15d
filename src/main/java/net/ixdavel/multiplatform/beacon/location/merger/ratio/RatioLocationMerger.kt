/*
 * Blends a GPS fix and a beacon position into one Location using a ratio from the RatioProvider,
 * where 0 keeps GPS and 1 keeps the beacon. Position is interpolated linearly and heading along
 * the shorter arc, while provider, altitude and level are picked rather than blended. The result
 * is stamped with the current time, not with either input's time.
 */
package net.ixdavel.multiplatform.beacon.location.merger.ratio

import kotlin.math.min
import net.ixdavel.multiplatform.beacon.location.merger.LocationMerger
import net.ixdavel.multiplatform.beacon.model.BeaconLocation
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed

class RatioLocationMerger(
    private val timeProvider: TimeProvider,
    ratioProvider: RatioProvider
) : LocationMerger {

    /**
     * merge relies on exact values of 0f and 1f to choose a single source.
     */
    interface RatioProvider {
        fun getRatio(gps: Location, beacon: BeaconLocation): Float
    }

    private var ratioProvider: RatioProvider = ratioProvider

    override fun merge(gps: Location, beacon: BeaconLocation): Location {
        // 0 -> use gps exclusively,  1 -> use beacon exclusively
        val ratio = ratioProvider.getRatio(gps, beacon)
        GMLog.d(TAG, "ratio: $ratio")

        val mergedLatLng = mergeLatLng(gps.latLng, beacon.latLng, ratio)

        // Only an exact 0 or 1 keeps a source's provider name; any ratio in between is labelled
        // hybrid.
        val provider = when (ratio) {
            0f -> gps.provider
            1f -> beacon.provider
            else -> "hybrid"
        }

        val timestamp = timeProvider.currentTimeMillis
        // Any non-zero ratio, however small, takes the beacon's altitude.
        val altitude = if (ratio == 0f) {
            gps.altitude
        } else {
            beacon.altitude
        }
        val heading = if (ratio == 0f) {
            gps.heading
        } else if (ratio == 1f) {
            beacon.heading
        } else {
            mergeHeading(gps.heading, beacon.heading, ratio)
        }
        val speed = mergeSpeed(gps, beacon, ratio)
        // The merged accuracy is capped at 50 m and falls back to zero when mergeValue returns
        // null.
        val accuracy = mergeValue(gps.accuracy?.meters(), beacon.accuracy?.meters(), ratio)?.let {
            Length.fromMeters(min(50.0, it))
        } ?: Length.ZERO
        // The level comes from the beacon whenever it contributes at all, so a pure GPS result has
        // no level.
        val level = if (ratio > 0f) beacon.level else null

        return Location(
            provider,
            timestamp,
            mergedLatLng,
            altitude,
            heading,
            speed,
            accuracy,
            level = level
        )
    }

    private fun mergeSpeed(gps: Location, beacon: BeaconLocation, ratio: Float): Speed? {
        // If only one side has a speed, that speed is used whatever the ratio; a NaN blend becomes
        // zero.
        return if (beacon.speed == null) {
            gps.speed
        } else if (gps.speed == null) {
            beacon.speed
        } else {
            val mergedSpeed =
                mergeValue(gps.speed?.kmh(), beacon.speed?.kmh(), ratio)?.let {
                    Speed.fromKmh(it) ?: gps.speed
                } ?: gps.speed
            if (mergedSpeed?.ms()?.isNaN() == true) {
                Speed.ZERO
            } else {
                mergedSpeed
            }
        }
    }

    private fun mergeLatLng(gps: LatLng, beacon: LatLng, ratio: Float): LatLng {
        val mergedLat = gps.latitude * (1 - ratio) + beacon.latitude * ratio
        val mergedLng = gps.longitude * (1 - ratio) + beacon.longitude * ratio

        return LatLng(mergedLat, mergedLng)
    }

    private fun mergeHeading(value1: Double?, value2: Double?, ratio: Float): Double? {
        if (value1 == null || value2 == null) return mergeValue(value1, value2, ratio)
        // diff is brought into -180..180 so the blend moves the short way round. For example, 350
        // to 10 gives a diff of 20, and ratio 0.5 yields 360 % 360 = 0.
        var diff = (value2 - value1) % 360.0
        if (diff > 180.0) diff -= 360.0 else if (diff < -180.0) diff += 360.0
        val merged = (value1 + diff * ratio) % 360.0
        return if (merged < 0.0) merged + 360.0 else merged
    }

    private fun mergeValue(value1: Double?, value2: Double?, ratio: Float): Double? {
        // 0 -> use value1 exclusively,  1 -> use value2 exclusively
        return if (ratio == 1f) {
            value2
        } else if (ratio == 0f) {
            value1
        } else if (value1 == null) {
            value2
        } else if (value2 == null) {
            value1
        } else {
            value1 * (1 - ratio) + value2 * ratio
        }
    }

    companion object {
        private const val TAG = "RatioLocationMerger"
    }
}
