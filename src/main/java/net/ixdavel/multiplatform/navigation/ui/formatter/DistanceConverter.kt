/*
 * Defines the contract for turning a length into a display value and a unit string. Callers that
 * omit the measurement system get metric.
 */
package net.ixdavel.multiplatform.navigation.ui.formatter

import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.MeasurementSystem

interface DistanceConverter {
    /**
     * `Result` is a plain class rather than a data class, so two results with equal fields are not
     * equal under `==`.
     */
    class Result(
        val value: String,
        val unit: String,
    )

    fun convert(
        length: Length,
        measurementSystem: MeasurementSystem = MeasurementSystem.METRIC,
    ): Result

    companion object {
        const val UNIT_MILES = "mi"
        const val UNIT_FEET = "ft"
        const val UNIT_KILOMETER = "km"
        const val UNIT_METERS = "m"
    }
}
