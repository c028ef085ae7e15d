/*
 * Defines how a single floor level is derived from a list of beacons.
 */
package net.ixdavel.multiplatform.beacon.location.calculator.level

import net.ixdavel.multiplatform.beacon.model.Beacon

interface LevelCalculator {
    fun calculate(beacons: List<Beacon>): Int
}
