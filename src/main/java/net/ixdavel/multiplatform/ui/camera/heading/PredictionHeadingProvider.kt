/*
 * Computes a camera heading by asking the route predictor for a position 30 seconds ahead, with a
 * prediction distance of 75 m, and taking the bearing from the probe to that position. That
 * bearing is averaged with the probe's own heading and then limited to within 20 degrees of the
 * probe heading, so the camera turns toward the route but never far from the direction of travel.
 * When the predicted point is within 30 m, the probe heading is returned instead. The probe must
 * carry a heading, or a NullPointerException is thrown.
 */
package net.ixdavel.multiplatform.ui.camera.heading

import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker

/**
 * Creates a heading based on location prediction following the planned vehicle route
 */
class PredictionHeadingProvider(
    private val onRoutePredictor: OnRoutePredictor,
    private val timeProvider: TimeProvider,
    private val geodesy: Geodesy,
    private val speedTracker: SpeedTracker,
    private val maxMilestoneStopSpeed: Speed
) : HeadingProvider {

    private companion object {
        const val TAG = "PredicatedHeadingProvider"

        val PREDICTION_TIME = Duration.fromSeconds(30)
        val MIN_DISTANCE_TO_PREDICATION = Length.fromMeters(30.0)
        val MIN_PREDICTION_DISTANCE = Length.fromMeters(75.0)

        const val MAX_DELTA_HEADING_DEGREES = 20
    }

    @Throws(NullPointerException::class)
    override fun calculateHeading(location: Location): Double {
        // The first option is true only while the tracked speed is below maxMilestoneStopSpeed;
        // the target time is the current time plus 30000 ms.
        val predictedLocation = onRoutePredictor.predict(
            OnRoutePredictor.Options(
                speedTracker.speed < maxMilestoneStopSpeed,
                timeProvider.currentTimeMillis + PREDICTION_TIME.milliseconds(),
                MIN_PREDICTION_DISTANCE
            )
        )

        val distance = geodesy.pointToPointDistance(location.latLng, predictedLocation.latLng)

        var heading = geodesy.getHeadingInDegrees(location.latLng, predictedLocation.latLng)
        // This throws the declared NullPointerException when the location has no heading.
        val probeHeading = location.heading!! // if we have a track, we also have a heading
        heading = calculateHeading(probeHeading, heading)

        // Close to the predicted location the probe's own heading is used instead
        if (distance <= MIN_DISTANCE_TO_PREDICATION) {
            heading = location.heading ?: heading
        }

        return heading
    }

    private fun calculateHeading(probeHeading: Double, heading: Double): Double {
        val combinedHeading = combineHeadings(probeHeading, heading)
        // The check is strict, so a combined heading exactly 20 degrees from the probe goes
        // through the limiting branch and comes out as probe heading ±20.
        return if (geodesy.getHeadingDelta(probeHeading, combinedHeading).absoluteValue < MAX_DELTA_HEADING_DEGREES) {
            combinedHeading
        } else { // pick the closer of the two headings limited to +/- MAX_DELTA_HEADING_DEGREES around the probe heading
            val maxCandidate = geodesy.addHeading(probeHeading, MAX_DELTA_HEADING_DEGREES.toDouble())
            val minCandidate = geodesy.addHeading(probeHeading, -MAX_DELTA_HEADING_DEGREES.toDouble())

            if (geodesy.getHeadingDelta(maxCandidate, combinedHeading) > geodesy.getHeadingDelta(minCandidate, combinedHeading)) {
                minCandidate
            } else {
                maxCandidate
            }
        }
    }

    private fun combineHeadings(probeHeading: Double, heading: Double): Double {
        var result = probeHeading

        // A route heading of exactly 0.0 leaves the probe heading unchanged, and a negative probe
        // heading returns the route heading as is.
        if (heading != 0.0) {
            if (probeHeading >= 0.0) {
                val sinf1 = sin(geodesy.toRadians(probeHeading))
                val sinf2 = sin(geodesy.toRadians(heading))
                val cosf1 = cos(geodesy.toRadians(probeHeading))
                val cosf2 = cos(geodesy.toRadians(heading))
                // The headings are added as unit vectors rather than averaged as numbers, so 350°
                // and 10° give sine sum 0 and cosine sum about 1.97, which is 0° and not 180°.
                // atan2 returns −180 to 180, and adding 360 then taking the remainder maps a
                // result such as −30 to 330.
                result = geodesy.toDegrees(atan2(sinf1 + sinf2, cosf1 + cosf2)).toFloat().plus(360).rem(360).toDouble()
            } else {
                result = heading
            }
        }
        return result
    }
}
