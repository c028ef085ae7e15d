/*
 * Decides from timed speed samples and a motorway flag whether the probe is in a traffic jam. Each
 * update records the flag, feeds a 30-sample weighted average, advances a 20 s motorway checkpoint
 * and applies speed hysteresis. The getter requires all four to agree. Timestamps are compared in
 * milliseconds.
 */
package net.ixdavel.pellatia.navigation.emergencylane.detection.strategies

import java.util.concurrent.TimeUnit

import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.pellatia.navigation.emergencylane.detection.TimedSpeed
import net.ixdavel.pellatia.navigation.emergencylane.detection.strategies.util.ExponentialMovingAverage

class MovingAverageTrafficJamClassifyingStrategy : TrafficJamDetectionStrategy {

    private var movingAverage: ExponentialMovingAverage = ExponentialMovingAverage(TIMESTEPS)
    /**
     * The flag and timestamp at the last checkpoint. Because it starts at (false, 0), the first
     * checkpoint always reports false.
     */
    private var wasProbeOnMotorway = Pair(false, 0L)
    private var isProbeOnMotorway = true
    private var speedDroppedUnderInSpeedThreshold = false
    private var motorwayTimeThresholdExceeded = false

    override val isTrafficJamDetected: Boolean
        get() = motorwayTimeThresholdExceeded && isProbeOnMotorway && speedDroppedUnderInSpeedThreshold && isProbeInTrafficJamSpeedRange(
                movingAverage.average()
        )

    override fun onDataUpdated(speed: TimedSpeed, isOnMotorway: Boolean) {
        isProbeOnMotorway = isOnMotorway
        movingAverage.add(speed)
        setMotorwayTimeThresholdExceeded(speed.timestamp)

        // Hysteresis: set below the in-threshold, reset only above the out-threshold
        with(speed) {
            if (this.speed < IN_SPEED_THRESHOLD) {
                speedDroppedUnderInSpeedThreshold = true
            }
            if (this.speed > OUT_SPEED_THRESHOLD && speedDroppedUnderInSpeedThreshold) {
                speedDroppedUnderInSpeedThreshold = false
            }
        }
    }

    private fun isProbeInTrafficJamSpeedRange(speed: Speed): Boolean {
        // This is only called where the hysteresis flag is already true, so in effect it tests for
        // an average below 75 km/h: 60 passes and 75 fails.
        return speed <= OUT_SPEED_THRESHOLD && (speedDroppedUnderInSpeedThreshold && speed < OUT_SPEED_THRESHOLD || speed < IN_SPEED_THRESHOLD)
    }

    private fun setMotorwayTimeThresholdExceeded(currentTimestamp: Long) {
        if ((currentTimestamp - wasProbeOnMotorway.second) >= MOTORWAY_TIME_THRESHOLD) {
            // This is true only if the probe was on the motorway at both this checkpoint and the
            // previous one, for example at 20 s and 40 s. The value then holds until the next
            // checkpoint.
            motorwayTimeThresholdExceeded = isProbeOnMotorway && wasProbeOnMotorway.first
            wasProbeOnMotorway = Pair(isProbeOnMotorway, currentTimestamp)
        }
    }

    companion object {
        const val TIMESTEPS = 30
        val IN_SPEED_THRESHOLD = Speed.fromKmh(48.0)
        val OUT_SPEED_THRESHOLD = Speed.fromKmh(75.0)
        val MOTORWAY_TIME_THRESHOLD = TimeUnit.SECONDS.toMillis(20)
    }
}
