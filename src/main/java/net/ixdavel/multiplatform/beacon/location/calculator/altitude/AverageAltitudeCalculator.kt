/*
 * Averages the beacons' altitudes in meters and wraps the mean in a Length; an empty list gives
 * null instead of dividing by zero.
 */
package net.ixdavel.multiplatform.beacon.location.calculator.altitude

import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.core.units.Length

/**
 * The mean altitude of all detected beacons.
 */
class AverageAltitudeCalculator : AltitudeCalculator {
    override fun calculate(beacons: List<Beacon>): Length? =
        if (beacons.isEmpty()) null
        else Length.fromMeters(beacons.sumOf { it.altitude.meters() } / beacons.size)
}
