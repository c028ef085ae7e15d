/*
 * Picks the floor level reported by the most beacons in the list.
 */
package net.ixdavel.multiplatform.beacon.location.calculator.level

import net.ixdavel.multiplatform.beacon.model.Beacon

class MajorityLevelCalculator : LevelCalculator {

    override fun calculate(beacons: List<Beacon>): Int {
        val levelToBeaconCount = mutableMapOf<Int, Int>()
        beacons.forEach {
            levelToBeaconCount[it.level] = (levelToBeaconCount[it.level] ?: 0) + 1
        }
        // Ties go to the level seen first in beacons, because the map keeps insertion order and
        // the sort is stable; an empty list makes first() throw.
        return levelToBeaconCount.toList().sortedByDescending { (_, beaconCount) -> beaconCount }.toMap().keys.first()
    }
}
