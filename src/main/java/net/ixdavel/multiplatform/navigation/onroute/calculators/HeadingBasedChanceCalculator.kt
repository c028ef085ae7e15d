/*
 * Scores how closely the location's heading follows the direction of the projected route segment.
 * calculateChance first checks that speed, heading and GPS quality allow a judgment. It then
 * compares the heading delta with a maximum that starts at 40 degrees, widens as speed drops below
 * 50 km/h, and widens further as accuracy gets worse. The result is 1 inside 80% of that maximum,
 * between 1 and 0.5 up to it, 0 beyond it, and -1 when the heading cannot be judged.
 */
package net.ixdavel.multiplatform.navigation.onroute.calculators

import kotlin.math.pow
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.onroute.WeightedChanceCalculator
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector.ProjectedLocation

class HeadingBasedChanceCalculator(weight: Float, private val minProcessableSpeed: Speed) :
    WeightedChanceCalculator(weight) {

    override fun calculateChance(location: Location, projectedProbe: ProjectedLocation): Float {
        return calcOnRouteByHeadingChance(location, projectedProbe)
    }

    /**
     * The heading is read with !! only after isProcessable has confirmed it is non-null.
     */
    private fun calcOnRouteByHeadingChance(filtered: Location, projection: ProjectedLocation): Float {
        return if (isProcessable(filtered, projection)) {
            val segmentHeading = getSegmentHeading(projection)
            val currentHeading = filtered.heading!!
            val headingDifference = Geodesy.getHeadingDelta(currentHeading, segmentHeading)
            val adjustedMaxHeading = getCorrectMaxHeading(filtered)
            estimateChance(headingDifference, adjustedMaxHeading.toDouble())
        } else -1.0f
    }

    /**
     * The elvis binds tighter than &&, so a null speed makes this false, and the speed must
     * strictly exceed minProcessableSpeed.
     */
    private fun isProcessable(filtered: Location, projection: ProjectedLocation) =
        filtered.speed?.let { it > minProcessableSpeed } ?: false &&
                projection.segment.start.gpsQuality != Route.Waypoint.GpsQuality.USELESS &&
                filtered.heading != null

    private fun getSegmentHeading(projection: ProjectedLocation) =
        Geodesy.getHeadingInDegrees(
            projection.segment.start.latLng,
            projection.segment.end.latLng
        )

    private fun getCorrectMaxHeading(location: Location): Int {
        val maxAdjustedHeading = calculateMaxHeading(location)
        return adjustMaxHeadingByAccuracy(location, maxAdjustedHeading)
    }

    /**
     * Above 50 km/h, or with no speed, the plain 40 degree default applies.
     */
    private fun calculateMaxHeading(location: Location) =
        if (isHeadingAdjustableBySpeed(location) && location.speed != null)
            calculateMaxHeadingBySpeed(location.speed!!) else DEFAULT_MAX_HEADING_DIFFERENCE

    /**
     * Adds 0.3 degrees per meter of accuracy and then truncates, so 52 with 10 m accuracy gives
     * 55.
     */
    private fun adjustMaxHeadingByAccuracy(location: Location, adjustedMaxHeading: Int): Int {
        val accuracy = location.accuracy
        return if (accuracy != null)
            (DEGREES_PER_METER_ACCURACY * accuracy.inMeters() + adjustedMaxHeading).toInt()
        else adjustedMaxHeading
    }

    private fun isHeadingAdjustableBySpeed(location: Location) =
        location.speed?.let { it.inKmh() <= MAX_SPEED_FOR_HEADING_RANGE_ADJUSTMENT } ?: false

    /**
     * The allowance grows quadratically as speed falls: at 25 km/h the ratio is 0.5, giving 40 +
     * 0.25 * 50 = 52.5, truncated to 52; at 0 km/h it reaches 90.
     */
    private fun calculateMaxHeadingBySpeed(speed: Speed): Int {
        val adjustmentRatioBySpeed = (1 - (speed.inKmh() / MAX_SPEED_FOR_HEADING_RANGE_ADJUSTMENT))
        val maxDiffToDefault = DEFAULT_MAX_HEADING_DIFFERENCE.toDouble()
        return (maxDiffToDefault + adjustmentRatioBySpeed.pow(2) * MAX_SPEED_FOR_HEADING_ADJUSTMENT.inKmh()).toInt()
    }

    /**
     * With a maximum of 55 the threshold is 44, so a delta of 50 gives 0.5 + (5 / 11) * 0.5 ≈
     * 0.73. Across the band the value falls from 1 toward 0.5, then drops straight to 0 at the
     * maximum.
     */
    private fun estimateChance(
        headingDifference: Double,
        maxHeadingDifference: Double
    ): Float {
        val headingThreshold = maxHeadingDifference * HEADING_THRESHOLD_RATIO
        return when {
            headingDifference < headingThreshold -> 1f
            headingDifference < maxHeadingDifference -> {
                (0.5f + ((maxHeadingDifference - headingDifference) / (maxHeadingDifference - headingThreshold)) * 0.5).toFloat()
            }
            else -> 0f
        }
    }

    companion object {
        private const val HEADING_THRESHOLD_RATIO = 0.8
        private val MAX_SPEED_FOR_HEADING_ADJUSTMENT = Speed.fromKmh(50.0)
        private const val MAX_SPEED_FOR_HEADING_RANGE_ADJUSTMENT = 50
        private const val DEFAULT_MAX_HEADING_DIFFERENCE = 40
        private const val DEGREES_PER_METER_ACCURACY = 0.3f
    }

}
