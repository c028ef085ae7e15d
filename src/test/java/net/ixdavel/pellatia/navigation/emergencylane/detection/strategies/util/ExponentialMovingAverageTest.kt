/*
 * Checks the exponential moving average of timed speeds: a constant speed averages to itself, and
 * after a jump each older speed weighs e times less than the next newer one.
 */
package net.ixdavel.pellatia.navigation.emergencylane.detection.strategies.util

import kotlin.math.exp

import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.pellatia.navigation.emergencylane.detection.TimedSpeed

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The traffic-jam strategy's average: speed i back from the newest weighs e^-i, the newest 1.
 */
class ExponentialMovingAverageTest {

    @Test
    fun steadySpeedAveragesToItselfAndTheNewestCountsMost() {
        val average = ExponentialMovingAverage(30)
        average.add(TimedSpeed(0L, Speed.fromKmh(50.0)))
        assertEquals(50.0, average.average().inKmh(), 1e-9)
        average.add(TimedSpeed(2_000L, Speed.fromKmh(50.0)))
        assertEquals(50.0, average.average().inKmh(), 1e-9)

        average.add(TimedSpeed(4_000L, Speed.fromKmh(100.0)))
        // Worked: weights 1, 0.368 and 0.135 give 125.2 / 1.503 ≈ 83.3 km/h, against a plain mean
        // of 66.7.
        val expected = (100.0 + 50.0 * exp(-1.0) + 50.0 * exp(-2.0)) / (1.0 + exp(-1.0) + exp(-2.0))
        assertEquals(expected, average.average().inKmh(), 1e-9)
    }
}
