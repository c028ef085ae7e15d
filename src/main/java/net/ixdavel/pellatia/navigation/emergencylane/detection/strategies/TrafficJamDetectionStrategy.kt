/*
 * Callers feed each timed speed with a motorway flag, then read isTrafficJamDetected.
 */
package net.ixdavel.pellatia.navigation.emergencylane.detection.strategies

import net.ixdavel.pellatia.navigation.emergencylane.detection.TimedSpeed

interface TrafficJamDetectionStrategy {

    fun onDataUpdated(speed: TimedSpeed, isOnMotorway: Boolean)

    val isTrafficJamDetected: Boolean
}
