/*
 * Formats a length as a text value and unit, in miles or feet, or in kilometers or meters,
 * depending on the measurement system. The larger the distance, the fewer decimals it keeps. Each
 * conversion is a first-match `when` ladder that runs from the largest range to the smallest. The
 * text comes straight from `Double.toString` or `Int.toString`, so trailing zeros are not padded.
 * For example, 1.2 km prints as "1.2", not "1.20".
 */
package net.ixdavel.multiplatform.navigation.ui.formatter

import net.ixdavel.multiplatform.navigation.ui.formatter.DistanceConverter.Companion.UNIT_FEET
import net.ixdavel.multiplatform.navigation.ui.formatter.DistanceConverter.Companion.UNIT_KILOMETER
import net.ixdavel.multiplatform.navigation.ui.formatter.DistanceConverter.Companion.UNIT_METERS
import net.ixdavel.multiplatform.navigation.ui.formatter.DistanceConverter.Companion.UNIT_MILES
import net.ixdavel.multiplatform.navigation.ui.formatter.DistanceConverter.Result
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.MeasurementSystem
import net.ixdavel.multiplatform.navigation.ui.formatter.FormatUtils.round
import net.ixdavel.multiplatform.navigation.ui.formatter.FormatUtils.roundByInterval
import kotlin.math.roundToInt

class DetailedDistanceConverter : DistanceConverter {
    override fun convert(length: Length, measurementSystem: MeasurementSystem): Result {
        return when (measurementSystem) {
            MeasurementSystem.IMPERIAL -> convertImperial(length)
            MeasurementSystem.METRIC -> convertMetric(length)
        }
    }

    /**
     * Above 100 mi the value is a whole number, and from 1 mi up it has one decimal. Below that it
     * stays in miles with two decimals while the rounded feet reach 1000. Shorter distances switch
     * to feet.
     */
    private fun convertImperial(length: Length): Result {
        val miles = length.miles()
        return when {
            miles > 100.0 -> Result(miles.roundToInt().toString(), UNIT_MILES)
            miles > 10.0 -> Result(miles.round(1).toString(), UNIT_MILES)
            miles.toInt() >= 1 -> Result(miles.round(1).toString(), UNIT_MILES)
            // 1000 ft is about 0.189 mi, which gives "0.19" mi. Under 1000 ft the value is rounded
            // to the nearest 50 ft, so 620 ft gives 12.4, then 12, then "600" ft.
            length.feet().roundToInt() >= 1000 -> Result(miles.round(2).toString(), UNIT_MILES)
            else -> Result(length.feet().roundByInterval(50).toString(), UNIT_FEET)
        }
    }

    /**
     * Exactly 10.0 km fails the "> 10" test and falls through to the two-decimal branch, which
     * prints "10.0".
     */
    private fun convertMetric(length: Length): Result {
        val km = length.kilometers()
        return when {
            km > 100.0 -> Result(km.roundToInt().toString(), UNIT_KILOMETER)
            km > 10.0 -> Result(km.round(1).toString(), UNIT_KILOMETER)
            // For 1.234 km, rounding to two decimals gives "1.23".
            km >= 1.0 -> Result(km.round(2).toString(), UNIT_KILOMETER)
            // Both this branch and the else branch give whole meters rounded with `roundToInt`, so
            // under 1 km the text is an integer number of meters.
            length.meters() > 1.0 -> {
                val metersRounded = length.meters().roundToInt()
                return Result(metersRounded.toString(), UNIT_METERS)
            }
            else -> Result(length.meters().roundToInt().toString(), UNIT_METERS)
        }
    }
}
