/*
 * Smooths a stream of positions by averaging only the measurements younger than maxAge, each
 * stamped with the time it was filtered. One or two remaining measurements are averaged evenly.
 * Three or more are combined using the weights from calculateWeights, divided by the sum of those
 * weights.
 */
package net.ixdavel.multiplatform.beacon.filter

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration

/**
 * Provides simple filtering for LatLng
 *
 */

class AgeWeightedAverageLatLnfFilter(
    private val timeProvider: TimeProvider,
    private val maxAge: Duration,
    private val startWeight: Float,
) : Filter<LatLng> {
    override var filteredValue: LatLng? = null

    private var measurements: MutableList<Measurement> = mutableListOf()

    override fun reset() {
        measurements.clear()
    }

    override fun filter(latLng: LatLng): LatLng {
        measurements.add(Measurement(timestamp = timeProvider.currentTimeMillis, value = latLng))
        val nowTimeMillis = timeProvider.currentTimeMillis
        // Age is measured against the clock read after the append, so a measurement is dropped
        // once its age reaches maxAge.
        measurements =
            measurements.filter { nowTimeMillis - it.timestamp < maxAge.milliseconds() }.toMutableList()
        val nextValue = calculateAverage(measurements)
        filteredValue = nextValue
        return nextValue
    }

    private fun calculateAverage(measurements: MutableList<Measurement>) =
        when (measurements.size) {
            1 -> measurements.first().value
            2 -> LatLng(
                latitude = (measurements[0].value.latitude + measurements[1].value.latitude) / 2.0,
                longitude = (measurements[0].value.longitude + measurements[1].value.longitude) / 2.0
            )

            else -> calculateWeightedAverage(measurements)
        }

    private fun calculateWeightedAverage(measurements: MutableList<Measurement>): LatLng {
        val weights = calculateWeights(measurements)
        var newLatitude = 0.0
        var newLongitude = 0.0
        // Each position is multiplied by its share of the total weight, so the result stays a
        // weighted mean even when the weights do not sum to exactly 1.
        weights.indices.forEach { index ->
            val totalWeight = weights.sumOf { it.toDouble() }
            newLatitude += measurements[index].value.latitude * weights[index] / totalWeight
            newLongitude += measurements[index].value.longitude * weights[index] / totalWeight
        }

        return LatLng(latitude = newLatitude, longitude = newLongitude)
    }

    /**
     * The earliest retained measurement gets startWeight, and each later one gets half of what
     * remains, except that the last two share the final remainder equally. With startWeight 0.5
     * and four measurements, the weights are 0.5, 0.25, 0.125 and 0.125, which sum to 1.
     */
    private fun calculateWeights(measurements: MutableList<Measurement>): MutableList<Float> {
        val weightList = mutableListOf<Float>()
        var weightLeft = 1.0f - startWeight
        weightList.add(startWeight)
        for (i in 1..<measurements.size) {
            val newWeight = weightLeft / 2.0f
            weightList.add(newWeight)
            if (i < measurements.size - 2) {
                weightLeft -= newWeight
            }
        }

        return weightList
    }

    private class Measurement(
        val timestamp: Long,
        val value: LatLng,
    )
}
