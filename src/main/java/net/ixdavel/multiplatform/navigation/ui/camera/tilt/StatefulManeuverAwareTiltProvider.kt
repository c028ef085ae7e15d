/*
 * Computes a smoothed camera tilt that moves toward the lower end of its range as a slow vehicle
 * nears its next maneuver. Each getTilt call derives a target from navigation state and speed,
 * then blends it into the stored currentTilt, so results depend on the sequence of calls. With no
 * route progress, or at or above minSpeed, the target is the top of the range.
 */
package net.ixdavel.multiplatform.navigation.ui.camera.tilt

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.IntRange

import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk

class StatefulManeuverAwareTiltProvider(
    private val navigationSdk: NavigationSdk,
    private val minDistance: Length,
    private val minSpeed: Speed,
    private val tilt3DRange: IntRange = TILT_3D_MIN..TILT_3D_MAX,
) : TiltProvider {

    /**
     * Starts at the range top and carries over between calls.
     */
    private var currentTilt = tilt3DRange.last.toDouble()

    override fun getTilt(): Double {
        val newTilt = calculateTilt()
        // Blends 30% new with 70% previous tilt, then truncates (rounds up while rising) and clamps; e.g. new 35 with
        // current 60 gives 52.5, which becomes 52.
        currentTilt =
            ((1 - UPDATE_RATIO) * newTilt + UPDATE_RATIO * currentTilt.toFloat())
                .let { if (newTilt > currentTilt) ceil(it) else it }.toInt()
                .coerceIn(tilt3DRange)
                .toDouble()
        return currentTilt
    }

    /**
     * When slow but the maneuver distance is not positive, the target is the current tilt, so the
     * tilt stays unchanged.
     */
    private fun calculateTilt(): Float {
        val navigationState = navigationSdk.navigationState
        val routeProgress = navigationState?.routeProgress
        return if (routeProgress != null) {
            // Maneuver distance matters only while the vehicle is slower than minSpeed.
            if (minSpeed > navigationSdk.speedTracker.speed) {
                val distanceToNextTurnCommand =
                    routeProgress.nextManeuver.remainingDistance
                if (distanceToNextTurnCommand.meters() > 0.0) {
                    return calculate(distanceToNextTurnCommand).toFloat()
                }
            } else {
                return tilt3DRange.last.toFloat()
            }
            currentTilt.toFloat()
        } else {
            tilt3DRange.last.toFloat()
        }
    }

    /**
     * Maps distance linearly onto the range, capped at minDistance; e.g. with 35..60 and
     * minDistance 200 m, 100 m gives 35 + 25 * 0.5 = 47.5, truncated to 47.
     */
    private fun calculate(distanceToNextTurnCommand: Length): Int {
        val diff = min(1.0, max(0.0, distanceToNextTurnCommand.meters() / minDistance.meters()))
        return (tilt3DRange.first + abs(tilt3DRange.last - tilt3DRange.first) * diff).toInt()
    }

    companion object {
        const val TILT_3D_MAX = 60
        const val TILT_3D_MIN = 35
        private const val UPDATE_RATIO = .7f
    }
}
