/*
 * Keeps recent speed samples and derives values from them using exponentially decaying weights.
 * Each add appends the sample and rebuilds the per-sample scaled list that last() and get() read.
 * average() separately weights the newest samples with the same weights.
 */
package net.ixdavel.pellatia.navigation.emergencylane.detection.strategies.util

import kotlin.math.exp

import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.pellatia.navigation.emergencylane.detection.TimedSpeed
import net.ixdavel.pellatia.navigation.emergencylane.detection.strategies.util.LimitedList.Companion.limitedListOf

class ExponentialMovingAverage(private val limit: Int, private val weightFactor: Double = 1.0) {
    private val lastTimedSpeeds: LimitedList<TimedSpeed> = limitedListOf(limit)
    private var lastExponentialMovingAverages = limitedListOf<Speed>(limit)
    /**
     * Fixed at construction: index 0 is 1.0 and index i is exp(-i) times weightFactor, giving 1.0,
     * 0.368, 0.135 with the default factor.
     */
    private val weights = generateWeights()

    fun add(timedSpeed: TimedSpeed) {
        lastTimedSpeeds.add(timedSpeed)
        lastExponentialMovingAverages = calculateWeightedSpeeds()
    }

    private fun calculateWeightedSpeeds(): LimitedList<Speed> {
        val weightedSpeeds = limitedListOf<Speed>(limit)

        // Walks the held samples oldest first over indices 0 to limit-2, scaling each by the
        // weight at that index. Absent slots are skipped.
        for (i in 0 until lastTimedSpeeds.lastIndex) {
            val speed = lastTimedSpeeds[i]?.speed?.inMs() ?: continue
            val weight = weights[i] ?: 1.0
            weightedSpeeds.add(Speed.fromMs(speed * weight))
        }

        return weightedSpeeds
    }

    private fun generateWeights(): LimitedList<Double> {
        val weights = limitedListOf<Double>(limit)

        for (i in 0 until limit) {
            var weight = exp(-i.toDouble()) * weightFactor
            if (i == 0) {
                weight = 1.0
            }
            weights.add(weight)
        }

        return weights
    }

    fun last(): Speed {
        // Throws when nothing has been added yet, since the list is empty.
        return lastExponentialMovingAverages.last()
    }

    operator fun get(index: Int): Speed? {
        return lastExponentialMovingAverages[index]
    }

    /**
     * The last limit samples, newest first, each times weight i, divided by the sum of those
     * weights: the newest sample counts most. NaN with no samples.
     */
    fun average(): Speed {
        val newestFirst = lastTimedSpeeds.list.asReversed().take(limit)
        return Speed.fromMs(
                newestFirst.indices.sumOf { newestFirst[it].speed.inMs() * weights[it]!! }
                        / newestFirst.indices.sumOf { weights[it]!! })
    }
}
