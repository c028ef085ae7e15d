/*
 * Base class for chance calculators that carry a weight, which must lie between 0 and 1 or
 * construction throws.
 */
package net.ixdavel.multiplatform.navigation.onroute

abstract class WeightedChanceCalculator(val weight: Float = 1F) : ChanceCalculator {
    init {
        if (weight > 1F || weight < 0F) {
            throw RuntimeException("Weight must be set between 0 and 1")
        }
    }
}
