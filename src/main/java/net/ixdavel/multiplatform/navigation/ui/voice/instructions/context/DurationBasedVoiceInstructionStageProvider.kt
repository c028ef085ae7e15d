package net.ixdavel.multiplatform.navigation.ui.voice.instructions.context

import kotlin.math.roundToLong

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.multiplatform.navigation.model.RoadClass
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker

/**
 * This stage provider calculates the stage, based durations of
 * a matching voice instruction stage.
 * @param overwriteDistanceStage0  If a user is in stage 0 by a very small remaining distance, we
 * assume nothing else than issuing the maneuver
 * @param speedTracker A speed tracker
 */
internal class DurationBasedVoiceInstructionStageProvider(
        private val overwriteDistanceStage0: Length,
        private val speedTracker: SpeedTracker
) : VoiceInstructionStageProvider {
    /**
     * Stage windows in whole seconds to the maneuver. Estimates of 9–17 s, 28–41 s or over 50 s
     * fall in the gaps, so getStage returns null for them.
     */
    companion object {
        val DURATION_STAGE_0 = 0L..8L
        val DURATION_STAGE_1 = 18L..27L
        val DURATION_STAGE_2 = 42L..50L
    }

    constructor(speedTracker: SpeedTracker) :
            this(Length.fromMeters(60.0), speedTracker)

    override fun getStage(maneuver: Maneuver): Int? {
        val duration = calculateDuration(maneuver).inWholeSeconds()

        // A remaining distance below overwriteDistanceStage0 (60 m by default) forces stage 0
        // whatever the time estimate. For example, a maneuver 40 m away in slow traffic is still
        // stage 0.
        return if (overwriteDistanceStage0.compareTo(maneuver.remainingDistance) > 0 ||
                    duration in DURATION_STAGE_0
        ) {
            0
        } else when {
            duration in DURATION_STAGE_1 -> 1
            // Stage 2 needs both the time window and a road class ordered at or below TRUNK_LINK;
            // otherwise the result is null.
            duration in DURATION_STAGE_2 &&
                    maneuver.waypoint.roadClass <= RoadClass.TRUNK_LINK -> 2  // stage 2 only on roads up to trunk links
            else -> null        // no stage matches
        }
    }

    private fun calculateDuration(
            maneuver: Maneuver
    ): Duration {
        // A zero or negative tracked speed falls back to the route's remaining travel time instead
        // of dividing by it.
        val speed = speedTracker.speed.takeIf { it > Speed.ZERO }
        return if (speed != null) { // if speeds are given
            // Example: 300 m at 12.5 m/s gives 24 s, which is stage 1.
            Duration.fromSeconds((maneuver.remainingDistance.meters() / speed.ms()).roundToLong())
        } else {
            maneuver.remainingTravelTime
        }
    }
}
