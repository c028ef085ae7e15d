/*
 * Chooses the wait between route progress updates: fixed intervals while the next maneuver is more
 * than 1 km away, otherwise an interval that shortens as speed rises. getUpdateRate tests distance
 * first and falls through to calculateUpdateBySpeed, which clamps slow and fast speeds and
 * interpolates linearly between them via calculateRatio and applyRatio. Nothing is stored between
 * calls.
 */
package net.ixdavel.multiplatform.navigation.routing.engine.update

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

/**
 * Calculates an update rate for the [RouteProgressTracker] in respect to the speed of the user and its subsequent [Maneuver]
 */
class DistanceBasedUpdateRateProvider : UpdateRateProvider {

    override fun getUpdateRate(routeProgress: RouteProgressTracker.RouteProgress?): Duration {
        val remainingDistance: Length? = routeProgress?.nextManeuver?.remainingDistance

        // Both tests are strict, so exactly 10 km gets 325 ms and exactly 1 km goes to the speed
        // path; a null progress or a missing next maneuver also skips both distance branches.
        return if (remainingDistance != null && remainingDistance.inKilometers() > LOW_UPDATE_RATE_MIN_DISTANCE_KM) {
            Duration.fromMilliseconds(LOW_UPDATE_RATE_MS)
        } else if (remainingDistance != null && remainingDistance.inKilometers() > MEDIUM_UPDATE_RATE_MIN_DISTANCE_KM) {
            Duration.fromMilliseconds(MEDIUM_UPDATE_RATE_MS)
        } else {
            // Without a location the speed counts as zero, which yields the slow 1250 ms interval.
            calculateUpdateBySpeed(routeProgress?.locationOnRoute?.speed ?: Speed.ZERO)
        }
    }

    private fun calculateUpdateBySpeed(speed: Speed): Duration {
        return when {
            isInRange(speed) -> applyRatio(calculateRatio(speed))
            speed.inKmh() < MIN_USABLE_SPEED_KMH -> Duration.fromMilliseconds(
                LOW_SPEED_UPDATE_RATE_MS
            )
            else -> Duration.fromMilliseconds(HIGH_UPDATE_RATE_MAX_MS)
        }
    }

    private fun isInRange(speed: Speed) = speed.inKmh() > MIN_USABLE_SPEED_KMH &&
            speed < Speed.fromKmh(MAX_USABLE_SPEED_KMH)

    private fun calculateRatio(speed: Speed) = ((speed.inKmh() - MIN_USABLE_SPEED_KMH) /
            (MAX_USABLE_SPEED_KMH - MIN_USABLE_SPEED_KMH)).toFloat()

    /**
     * HIGH_UPDATE_RATE_MAX_MS is 75 and HIGH_UPDATE_RATE_MIN_MS is 200, so this gives 200 - 125 *
     * ratio; for example 41.25 km/h makes the ratio 0.5, which gives 137 ms after truncation.
     */
    private fun applyRatio(speedRatio: Float) =
        Duration.fromMilliseconds(
            ((HIGH_UPDATE_RATE_MAX_MS - HIGH_UPDATE_RATE_MIN_MS) * speedRatio + HIGH_UPDATE_RATE_MIN_MS).toLong()
        )

    private companion object {
        const val LOW_UPDATE_RATE_MS = 650
        const val LOW_UPDATE_RATE_MIN_DISTANCE_KM = 10.0

        const val MEDIUM_UPDATE_RATE_MS = 325
        const val MEDIUM_UPDATE_RATE_MIN_DISTANCE_KM = 1

        const val LOW_SPEED_UPDATE_RATE_MS = 1250
        const val HIGH_UPDATE_RATE_MAX_MS = 75
        const val HIGH_UPDATE_RATE_MIN_MS = 200
        const val MIN_USABLE_SPEED_KMH = 12.5
        const val MAX_USABLE_SPEED_KMH = 70.0
    }
}
