/*
 * Reports a jam when the probe is on a motorway and both the current sample and an older reference
 * sample are below 70 km/h. The initial zero speeds count as slow, so a single slow motorway
 * sample can trigger it.
 */
package net.ixdavel.pellatia.navigation.emergencylane.detection.strategies

import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.pellatia.navigation.emergencylane.detection.TimedSpeed

class SimpleTrafficJamDetectionStrategy : TrafficJamDetectionStrategy {

    private var lastSpeed = TimedSpeed(0, Speed.fromKmh(0.0))
    private var currentSpeed = TimedSpeed(LAST_SPEED_UPDATE_DELAY + 1, Speed.fromKmh(0.0))
    private var isProbeOnMotorway = false

    override val isTrafficJamDetected: Boolean
        get() {
            return lastSpeed.speed < TRAFFIC_JAM_SPEED
                    && currentSpeed.speed < TRAFFIC_JAM_SPEED
                    && isProbeOnMotorway
        }

    override fun onDataUpdated(speed: TimedSpeed, isOnMotorway: Boolean) {
        // The reference moves to the previous sample only after a gap of more than 2000 ms, for
        // example from a reference at 0 to a new sample at 3000.
        if((speed.timestamp - lastSpeed.timestamp) > LAST_SPEED_UPDATE_DELAY) {
            lastSpeed = currentSpeed
        }

        currentSpeed = speed
        isProbeOnMotorway = isOnMotorway
    }

    companion object {
        val TRAFFIC_JAM_SPEED = Speed.fromKmh(70.0)
        const val LAST_SPEED_UPDATE_DELAY = 2000L // 2 sec
    }
}
