/*
 * Estimates accuracy as a weighted sum of beacon distances, where each beacon's weight is half of
 * the previous one and the last beacon takes the remainder. For a non-empty list the weights add
 * up to 1. Earlier beacons in the list count more, and an empty list gives zero.
 */
package net.ixdavel.multiplatform.beacon.location.calculator.accuracy

import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.core.units.Length

class DistanceBasedAccuracyCalculator : AccuracyCalculator {
    override fun calculate(beacons: List<Beacon>): Length {
        var accuracyInMeters = 0.0
        var weightCounter = 0.0
        var weight = 1.0
        // For example, three beacons at 2, 4 and 8 m get weights 0.5, 0.25 and 0.25, which gives 1
        // + 1 + 2 = 4 m.
        beacons.forEachIndexed { index, beacon ->
            weight = getActualWeight(weight, weightCounter, isLastIteration(index, beacons.size))
            accuracyInMeters += beacon.distance.meters() * weight
            weightCounter += weight
        }

        return Length.fromMeters(accuracyInMeters)
    }

    private fun getActualWeight(
        weight: Double,
        weightCounter: Double,
        isLastIteration: Boolean
    ): Double {
        val weightHalf = weight / 2
        // Limit maximum area to 100%.
        var actualWeightHalf = weightHalf
        if (weightCounter + weightHalf > 1.0) {
            actualWeightHalf = 1 - weightCounter
        }
        // If list is exhausted in order to use up 100% of the area.
        if (isLastIteration && weightCounter + actualWeightHalf < 1.0) {
            // A single beacon first gets 0.5 and is then raised to 1 here, so its accuracy equals
            // its own distance.
            actualWeightHalf = 1 - weightCounter
        }
        return actualWeightHalf
    }

    private fun isLastIteration(iterator: Int, beaconListSize: Int) =
        iterator == beaconListSize - 1
}
