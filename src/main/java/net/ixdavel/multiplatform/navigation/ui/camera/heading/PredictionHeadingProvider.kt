/*
 * Picks a camera heading by blending the location's own heading with the direction toward a point
 * the route predictor expects to reach after predictionDuration. The blend averages the two
 * headings as unit vectors and is then clamped to within maxHeadingDeltaDegrees of the location's
 * heading. It is used only when the predicted point is more than 30 m away. With no prediction the
 * location's heading is returned, and with no location heading the predicted one is returned.
 */
package net.ixdavel.multiplatform.navigation.ui.camera.heading

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.time.Time
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker

class PredictionHeadingProvider(
    private val onRoutePredictor: OnRoutePredictor,
    private val speedTracker: SpeedTracker,
    private val maxManeuverStopSpeed: Speed?,
    private val maxHeadingDeltaDegrees: Double,
    private val predictionDuration: Duration,
) : HeadingProvider {

    /**
     * Fills in a 15-degree heading limit and a 20-second prediction horizon.
     */
    constructor(
        onRoutePredictor: OnRoutePredictor,
        speedTracker: SpeedTracker,
        maxManeuverStopSpeed: Speed,
    ) : this(
        onRoutePredictor,
        speedTracker,
        maxManeuverStopSpeed,
        MAX_DELTA_HEADING_DEGREES,
        Duration.fromSeconds(PREDICTION_TIME_SEC),
    )


    private companion object {
        @Deprecated("")
        const val MAX_DELTA_HEADING_DEGREES = 15.0

        @Deprecated("")
        const val PREDICTION_TIME_SEC = 20L

        // A prediction no farther than this leaves the location's heading unchanged.
        val MIN_DISTANCE_TO_PREDICATION = Length.fromMeters(30.0)
        // Passed to the predictor as the least distance it should predict ahead.
        val MIN_PREDICTION_DISTANCE = Length.fromMeters(75.0)
    }


    override fun getHeading(location: Location): Double? {
        // Stopping at the next maneuver is requested only when a stop speed is set and the tracked
        // speed is below it; the target time is now plus predictionDuration.
        val predictedLocation = onRoutePredictor.predict(
            OnRoutePredictor.Options(
                stopAtNextManeuver = maxManeuverStopSpeed != null && speedTracker.speed < maxManeuverStopSpeed,
                predictionTimestamp = Time.currentTimeMs + predictionDuration.milliseconds(),
                minPredictionDistance = MIN_PREDICTION_DISTANCE
            )
        ) ?: return location.heading

        var targetHeading = location.heading
        if (targetHeading != null) {
            val distanceToPrediction = Geodesy.pointToPointDistance(
                location.latLng,
                predictedLocation.latLng
            )
            val headingToPrediction = Geodesy.getHeadingInDegrees(
                location.latLng,
                predictedLocation.latLng
            )
            val calculatedHeading = calculateHeading(targetHeading, headingToPrediction)
            GMLog.d("Camera heading: $targetHeading & $headingToPrediction -> $calculatedHeading")
            // The blend is computed and logged even when this check then discards it.
            if (distanceToPrediction > MIN_DISTANCE_TO_PREDICATION) {
                targetHeading = calculatedHeading
            }
        } else {
            // This may still be null, in which case null is returned.
            targetHeading = predictedLocation.heading
        }
        return targetHeading
    }



        /*
            Combine two heading into one. If one of them is missing use only the other.

            @param heading1 Must be between 0.0 and 360
            @param heading2 Must be between 0.0 and 360
        */
        private fun combineHeadings(heading1: Double, heading2: Double) = when {
            // A heading2 of exactly 0.0 returns heading1 unchanged, and a negative heading1
            // returns heading2.
            heading2 == 0.0 -> heading1
            heading1 < 0 -> heading2
            else -> {
                val radHeading1 = Geodesy.toRadians(heading1);
                val radHeading2 = Geodesy.toRadians(heading2);

                // Summing unit vectors averages across north: 350 and 10 give y = 0 and x ≈ 1.97,
                // so atan2 yields 0 rather than 180.
                val y = sin(radHeading1) + sin(radHeading2)
                val x = cos(radHeading1) + cos(radHeading2)

                (Geodesy.toDegrees(atan2(y, x)).toFloat() + 360) % 360
            }
        }.toDouble()

        private fun calculateHeading(probeHeading: Double, heading: Double): Double {
            var targetHeading = combineHeadings(probeHeading, heading)
            // Inside the limit the blend is kept; otherwise it is replaced by the edge of the
            // limit that getHeadingDelta rates closer. For example, probe 0 and prediction 90
            // blend to 45, which a 15-degree limit pulls back to an edge 15 degrees from 0.
            if (!(abs(Geodesy.getHeadingDelta(probeHeading, targetHeading)) < maxHeadingDeltaDegrees)) {
                val heading1 = Geodesy.addHeading(probeHeading, +maxHeadingDeltaDegrees)
                val heading2 = Geodesy.addHeading(probeHeading, -maxHeadingDeltaDegrees)
                // On equal deltas, heading1, the plus side, is chosen.
                targetHeading = if (Geodesy.getHeadingDelta(heading1, targetHeading) >
                    Geodesy.getHeadingDelta(heading2, targetHeading)
                ) {
                    heading2
                } else {
                    heading1
                }
            }
            return targetHeading
        }

}
