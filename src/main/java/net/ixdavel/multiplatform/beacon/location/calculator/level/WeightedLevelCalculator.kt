/*
 * Estimates the floor level by averaging beacon levels and exponentially smoothing that average
 * across successive calls.
 */
package net.ixdavel.multiplatform.beacon.location.calculator.level

import net.ixdavel.multiplatform.beacon.model.Beacon
import kotlin.math.roundToInt

class WeightedLevelCalculator(private val weightOfNewValue: Float) : LevelCalculator {

    /**
     * Carries the unrounded smoothed value between calls, so each instance follows one stream of
     * readings.
     */
    private var lastValue: Double? = null

    init {
        require(weightOfNewValue in 0.0..1.0) { "Weight of new value must be between 0 and 1" }
    }

    override fun calculate(beacons: List<Beacon>): Int {
        val newValue = beacons.map { it.level }.average()
        val filteredValue = filter(lastValue, newValue)
        lastValue = filteredValue

        return filteredValue.roundToInt()
    }

    private fun filter(lastValue: Double?, newValue: Double): Double {
        return if (lastValue != null) {
            // Example: weight 0.25, last 1.0, new 3.0 gives 0.75 + 0.75 = 1.5, which rounds to
            // level 2.
            newValue * weightOfNewValue + lastValue * (1 - weightOfNewValue)
        } else {
            newValue
        }
    }

}
