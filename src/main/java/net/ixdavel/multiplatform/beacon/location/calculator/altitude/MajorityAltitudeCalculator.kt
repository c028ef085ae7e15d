package net.ixdavel.multiplatform.beacon.location.calculator.altitude

import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.core.units.Length

/**
 * The altitude most of the detected beacons share; on a tie the one seen first.
 */
class MajorityAltitudeCalculator : AltitudeCalculator {
    override fun calculate(beacons: List<Beacon>): Length? =
        beacons.groupingBy { it.altitude }.eachCount().maxByOrNull { it.value }?.key
}
