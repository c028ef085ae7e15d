/*
 * Predicts the on-route position by taking the projector's latest projection and shifting it along
 * the route by tracked speed times the elapsed time. That distance is at least
 * minPredictionDistance, and the shift can be capped at the next turn waypoint. The shifted result
 * is rebuilt as a PredictedLocation with the "prediction" provider and the current clock time.
 * Before predict returns it, the listener receives it. The only state kept is the listener, and
 * each call reads the projector, speed tracker and clock fresh.
 */
package net.ixdavel.multiplatform.navigation.prediction

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector
import net.ixdavel.multiplatform.navigation.routing.route.isTurnCommand
import net.ixdavel.multiplatform.navigation.shifting.OnRouteShifter
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker
import kotlin.math.max

/**
 * Simple implementation of [OnRoutePredictor] that assumes the location's speed to be going on with
 * the current position following the current route after the timestamp of the last projection.
 */
class SpeedBasedOnRoutePredictor(
    private val onRouteProjector: OnRouteProjector,
    private val onRouteShifter: OnRouteShifter,
    private val speedTracker: SpeedTracker,
    private val requiredSpeedForPrediction: Speed,
    private val timeProvider: TimeProvider
) : OnRoutePredictor {

    companion object {
        /**
         * Provider name stamped on every predicted location.
         */
        private const val PREDICTION = "prediction"
    }

    override var onRoutePredictionListener: OnRoutePredictor.OnRoutePredictionListener? = null

    /**
     * The tracked speed if it exceeds [requiredSpeedForPrediction], otherwise zero.
     */
    private val predictionSpeed: Speed
        get() {
            val speed: Speed = speedTracker.speed
            // The comparison is strict, so a speed equal to the threshold counts as zero. The
            // distance then falls back to minPredictionDistance.
            return if (speed > requiredSpeedForPrediction) speed else Speed.ZERO
        }

    override fun predict(options: OnRoutePredictor.Options): Location? {
        val predictedLocation: OnRoutePredictor.PredictedLocation? = try {
            // A null projection makes the whole expression null, so predict returns null without
            // notifying the listener.
            onRouteProjector.projection?.let { projection ->
                if (isPredictionPossible(projectedProbe = projection, timestamp = options.predictionTimestamp)) {
                    createPredictedLocation(projectedProbe = projection, options = options)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // Any exception from the projector, speed tracker, shifter or clock is logged and
            // turned into a null result. The listener is then skipped.
            GMLog.e(e)
            null
        }

        if (predictedLocation != null) {
            // The listener is called synchronously on the caller's thread before the value is
            // returned.
            onRoutePredictionListener?.onNewPrediction(predictedLocation)
            return predictedLocation
        }

        return null
    }

    private fun createPredictedLocation(
        projectedProbe: OnRouteProjector.ProjectedLocation,
        options: OnRoutePredictor.Options
    ): OnRoutePredictor.PredictedLocation {
        val predictionDistance: Length =
            calculatePredictedTravelDistance(projectedProbe = projectedProbe, options = options)

        return shiftProbeAlongRoute(
            projectedProbe = projectedProbe,
            shiftDistance = predictionDistance,
            limitAtManeuver = options.stopAtNextManeuver
        )
    }

    @Suppress("SameParameterValue")
    private fun isPredictionPossible(
        projectedProbe: OnRouteProjector.ProjectedLocation,
        timestamp: Long
    ): Boolean {
        // The prediction timestamp must be strictly later than the projection. With equal
        // timestamps predict returns null instead of a zero shift, even if minPredictionDistance
        // is set.
        return projectedProbe.route.waypoints.isNotEmpty() && timestamp > projectedProbe.timestamp
    }

    @Suppress("SameParameterValue")
    private fun calculatePredictedTravelDistance(
        projectedProbe: OnRouteProjector.ProjectedLocation,
        options: OnRoutePredictor.Options
    ): Length {
        val timeDifference: Duration =
            Duration.fromMilliseconds(options.predictionTimestamp - projectedProbe.timestamp)

        // Example: at 10 m/s over 1500 ms this gives 10 × 1500 / 1000 = 15 m. The max with 0.0
        // keeps the distance from going negative.
        val distanceToShift =
            max(0.0, predictionSpeed.inMs() * timeDifference.inWholeMilliseconds() / 1000.0)

        // Example: with minPredictionDistance at 20 m and 15 m computed, the shift is 20 m.
        return Length.fromMeters(
            max(
                a = options.minPredictionDistance.inMeters(),
                b = distanceToShift
            )
        )
    }

    private fun shiftProbeAlongRoute(
        projectedProbe: OnRouteProjector.ProjectedLocation,
        shiftDistance: Length,
        limitAtManeuver: Boolean
    ): OnRoutePredictor.PredictedLocation {
        // A null endIndex leaves the shift unbounded by maneuvers.
        val predictionParameters =
            OnRouteShifter.ShiftParameters(
                distance = shiftDistance,
                endIndex = if (limitAtManeuver) getEndIndex(projectedProbe) else null
            )

        val shiftedLocation: OnRouteShifter.ShiftedLocation =
            onRouteShifter.shift(
                projection = projectedProbe,
                shiftParameters = predictionParameters
            )

        return buildPredictedLocation(
            projectedProbe = projectedProbe,
            shiftedProbe = shiftedLocation,
            predictedDistance = shiftDistance
        )
    }

    /**
     * Finds the first waypoint whose list position is after the current segment index and that is
     * a turn command. If there is none it returns null, so the shift is not limited.
     */
    private fun getEndIndex(projectedProbe: OnRouteProjector.ProjectedLocation): Int? {
        return projectedProbe.route.waypoints.withIndex().firstOrNull { (index, waypoint) ->
            index > projectedProbe.segment.index && waypoint.isTurnCommand()
        }?.index
    }

    private fun buildPredictedLocation(
        projectedProbe: OnRouteProjector.ProjectedLocation,
        shiftedProbe: OnRouteShifter.ShiftedLocation,
        predictedDistance: Length
    ): OnRoutePredictor.PredictedLocation {
        // Position, heading and segment come from the shifted result, while altitude, speed,
        // accuracy, level and originalLocation come from the projection. The timestamp is the
        // clock's current time, not predictionTimestamp.
        val predictedLocation = OnRoutePredictor.PredictedLocation(
            OnRouteProjector.ProjectedLocation(
                provider = PREDICTION,
                timestamp = timeProvider.currentTimeMillis,
                originalLocation = projectedProbe.originalLocation,
                latLng = shiftedProbe.latLng,
                altitude = projectedProbe.altitude,
                heading = shiftedProbe.heading,
                speed = projectedProbe.speed,
                accuracy = projectedProbe.accuracy,
                route = projectedProbe.route,
                level = projectedProbe.level,
                segment = shiftedProbe.segment,
                distanceToSegment = Length.ZERO
            )
        )

        // The inner instance has predictedDistance zero by default. This outer copy carries the
        // actual shift distance.
        return OnRoutePredictor.PredictedLocation(
            projectedProbe = predictedLocation,
            predictedDistance = predictedDistance
        )
    }
}
