/*
 * Computes a camera tilt that stays at the top of its range while fast or before navigation is
 * initialized, and lowers toward the bottom as the next milestone nears at low speed. Each read of
 * tilt computes a target, blends it with the previously returned value and stores the result.
 * Successive reads therefore ease toward the target, and state is kept between calls.
 */
package net.ixdavel.multiplatform.ui.camera.tilt

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker

class StatefulMilestoneAwareTiltProvider internal constructor(
    private val navigationStateProvider: NavigationStateProvider,
    private val speedTracker: SpeedTracker,
    private val minDistance: Length,
    private val minSpeed: Speed,
    private val tilt3DRange: IntRange = IntRange(
        TILT_3D_MIN,
        TILT_3D_MAX
    )
) : TiltProvider {

    /**
     * The first read eases from the top of the range.
     */
    private var currentTilt = tilt3DRange.last

    override val tilt: Float
        get() {
            val target = calculateTilt()
            val smoothed = currentTilt * UPDATE_RATIO + target * (1 - UPDATE_RATIO)
            // Rounding up while rising lets the value actually reach the target. For example,
            // current 59 and target 60 give 59.3, which becomes 60; truncation alone would stay at
            // 59. On the way down, truncation already reaches the target.
            currentTilt = (if (target > currentTilt) ceil(smoothed) else smoothed)
                .toInt()
                .coerceIn(tilt3DRange)

            return currentTilt.toFloat()
        }

    private fun calculateTilt(): Int {
        val navigationState = navigationStateProvider.navigationState

        return if (!navigationState.initialized || minSpeed <= speedTracker.speed) {
            tilt3DRange.last
        } else {
            // Once initialized and slow, route progress with a milestone distance is required; the
            // !! throws otherwise.
            val distanceToTurnCommand = navigationState.routeProgress?.nextMilestoneDistance!!
            // A zero or negative distance keeps the current tilt instead of jumping to a computed
            // value.
            if (distanceToTurnCommand.meters() > 0) calculate(distanceToTurnCommand) else currentTilt
        }
    }

    private fun calculate(distanceToNextTurnCommand: Length): Int {
        val baseMinimum = 0.0
        val baseMaximum = 1.0
        val ratio = min(
            baseMaximum,
            max(baseMinimum, distanceToNextTurnCommand.meters() / minDistance.meters())
        )
        // The distance is divided by minDistance and clamped to 0..1. With minDistance 200 m and
        // 100 m left, the range 35..60 gives 35 + 25*0.5 = 47.
        return (tilt3DRange.first + abs(tilt3DRange.last - tilt3DRange.first) * ratio).toInt()
    }

    companion object {
        // Weight of the previous tilt when smoothing towards the next one
        private const val UPDATE_RATIO = 0.7F

        const val TILT_3D_MIN = 35
        const val TILT_3D_MAX = 60
    }
}
