/*
 * Scores how far a beacon position should be trusted over a GPS fix, giving the ratio a
 * RatioLocationMerger blends with (0 means GPS only, 1 means beacon only). Each input (GPS age and
 * accuracy, beacon age, count and accuracy) is clamped into 0..1 by remap against its FloatRange.
 * Inputs where smaller is better are then inverted before the scores are combined.
 */
package net.ixdavel.multiplatform.beacon.location.merger.ratio

import net.ixdavel.multiplatform.beacon.model.BeaconLocation
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length

class QualityRatioProvider(
    private val timeProvider: TimeProvider,
    private val gpsAgeRange: FloatRange = GPS_AGE_RANGE,
    private val gpsAccuracyRange: FloatRange = GPS_ACCURACY_RANGE,
    private val beaconAgeRange: FloatRange = GPS_AGE_RANGE,
    private val beaconCountRange: FloatRange = BEACON_COUNT_RANGE,
    private val beaconAccuracyRange: FloatRange = BEACON_ACCURACY_RANGE
) : RatioLocationMerger.RatioProvider {

    /**
     * Holds the GPS age, GPS accuracy, beacon age and beacon count ratios from the latest getRatio
     * call, in that order. It is empty until the first call.
     */
    var lastUsedRatios: List<Float> = emptyList()

    override fun getRatio(gps: Location, beacon: BeaconLocation): Float {
        val gpsAgeRatio = 1f - remap(getAge(gps.timestamp).milliseconds().toFloat(), gpsAgeRange)
        // A missing accuracy counts as 0 m, which is below the range minimum, so it scores the
        // best ratio of 1.
        val gpsAccuracyRatio = 1f - remap(gps.accuracy?.meters()?.toFloat() ?: 0f, gpsAccuracyRange)
        val beaconAgeRatio = 1f - remap(getAge(beacon.timestamp).milliseconds().toFloat(), beaconAgeRange)
        val beaconCollectionRatio = remap(beacon.beacons.size.toFloat(), beaconCountRange)
        val beaconAccuracyRatio = 1f - remap(beacon.accuracy?.meters()?.toFloat() ?: 0f, beaconAccuracyRange)
        GMLog.d("QualityRatioProvider", "gpsAge: $gpsAgeRatio gpsAccuracy: $gpsAccuracyRatio beaconAge: $beaconAgeRatio beaconCollection: $beaconCollectionRatio")
        lastUsedRatios = listOf(gpsAgeRatio, gpsAccuracyRatio, beaconAgeRatio, beaconCollectionRatio)

        // Beacon checks come first, so if both sources score zero the result is 0. Otherwise the
        // inverted mean GPS quality is averaged with the weighted beacon quality (0.4 count, 0.3
        // age, 0.3 accuracy). For example, GPS ratios 0.5 and 0.5 with beacon ratios 1, 1 and 1
        // give ((1 - 0.5) + 1) * 0.5 = 0.75.
        return if (beaconCollectionRatio == 0f || beaconAgeRatio == 0f || beaconAccuracyRatio == 0f) {
            GMLog.d("QualityRatioProvider", "One beacon quality ratio is 0 -> beacon cannot be used")
            0f
        } else if (gpsAgeRatio == 0f || gpsAccuracyRatio == 0f) {
            GMLog.d("QualityRatioProvider", "One gps quality ratio is 0 -> gps cannot be used")
            1f
        } else {
            ((1f - (gpsAgeRatio + gpsAccuracyRatio) * 0.5f) + (beaconCollectionRatio * 0.4f + beaconAgeRatio * 0.3f + beaconAccuracyRatio * 0.3f)) * 0.5f
        }
    }

    data class FloatRange(val min: Float, val max: Float) {
        init {
            // Equal bounds would make remap divide by zero.
            if (min == max) throw Exception("Range Min and Max values must be unequal")
        }
    }

    /**
     * Maps a value linearly from min..max onto 0..1 and clamps it outside that range. For example,
     * a 4 s age within 2..6 s gives 0.5.
     */
    private fun remap(value: Float, range: FloatRange): Float {
        return when {
            value > range.max -> 1f
            value < range.min -> 0f
            else -> (value - range.min) / (range.max - range.min)
        }
    }

    private fun getAge(timestamp: Long): Duration {
        return Duration.fromMilliseconds(timeProvider.currentTimeMillis - timestamp)
    }

    companion object {
        private const val TAG = "QualityRatioProvider"
        val GPS_AGE_RANGE = FloatRange(
            Duration.fromSeconds(2L).milliseconds().toFloat(),
            Duration.fromSeconds(6L).milliseconds().toFloat()
        )
        val GPS_ACCURACY_RANGE = FloatRange(
            Length.fromMeters(10.0).meters().toFloat(),
            Length.fromMeters(25.0).meters().toFloat()
        )
        val BEACON_ACCURACY_RANGE = FloatRange(
            Length.fromMeters(10.0).meters().toFloat(),
            Length.fromMeters(25.0).meters().toFloat()
        )
        val BEACON_COUNT_RANGE = FloatRange(0f, 3f)
    }
}
