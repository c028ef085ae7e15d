package net.ixdavel.multiplatform.beacon.location.calculator.accuracy

import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.core.units.Length

/**
 * An [AccuracyCalculator] is an algorithm to calculate the accuracy of a [BeaconLocation].
 */
interface AccuracyCalculator {
    /**
     * Reduces the given beacon detections to a single accuracy length.
     */
    fun calculate(beacons: List<Beacon>): Length
}
