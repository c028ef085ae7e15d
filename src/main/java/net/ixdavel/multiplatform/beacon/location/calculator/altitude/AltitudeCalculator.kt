package net.ixdavel.multiplatform.beacon.location.calculator.altitude

import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.core.units.Length

interface AltitudeCalculator {
    /**
     * The altitude of the position the beacons describe; null without beacons.
     */
    fun calculate(beacons: List<Beacon>): Length?
}
