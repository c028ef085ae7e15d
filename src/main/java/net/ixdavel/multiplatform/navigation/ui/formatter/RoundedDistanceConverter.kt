/*
 * Formats a length as a text value and unit, coarser than the detailed converter. The imperial
 * ladder is the same as the detailed one. The metric ladder keeps one rounded decimal in
 * kilometers and snaps meters to steps of 50 or 10. Each `when` ladder takes its first match,
 * running from the largest range down.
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

internal class RoundedDistanceConverter : DistanceConverter {
    override fun convert(length: Length, measurementSystem: MeasurementSystem): Result {
        return when (measurementSystem) {
            MeasurementSystem.IMPERIAL -> convertImperial(length)
            MeasurementSystem.METRIC -> convertMetric(length)
        }
    }

    private fun convertImperial(length: Length): Result {
        val miles = length.miles()
        return when {
            miles > 100.0 -> Result(miles.roundToInt().toString(), UNIT_MILES)
            miles > 10.0 -> Result(miles.round(1).toString(), UNIT_MILES)
            miles.toInt() >= 1 -> Result(miles.round(1).toString(), UNIT_MILES)
            length.feet().roundToInt() >= 1000 -> Result(miles.round(2).toString(), UNIT_MILES)
            else -> Result(length.feet().roundByInterval(50).toString(), UNIT_FEET)
        }
    }

    /**
     * Unlike the detailed converter, exactly 10.0 km takes the one-decimal branch here.
     */
    private fun convertMetric(length: Length): Result {
        val km = length.kilometers()

        return when {
            km > 100.0 -> Result(km.roundToInt().toString(), UNIT_KILOMETER)
            km >= 10.0 -> Result(km.round(1).toString(), UNIT_KILOMETER)
            // A "0" is appended to the one-decimal value, so 1.26 km rounds to 1.3 and prints as
            // "1.30". 9.96 km rounds to 10.0 and prints as "10.00".
            km >= 1.0 -> Result("${km.round(1)}0", UNIT_KILOMETER)
            // From 950 m, the value is shown in kilometers. 950 m gives 9.5 after scaling, which
            // rounds to 10, so the text is "1.0" km.
            length.meters() >= 950.0 -> Result(km.round(1).toString(), UNIT_KILOMETER)
            // From 100 m to below 950 m, the value snaps to the nearest 50 m, so 420 m gives
            // "400". Below 100 m it snaps to 10 m, so 64 m gives "60" and 97 m gives "100".
            length.meters() >= 100.0 -> Result(length.meters().roundByInterval(50).toString(), UNIT_METERS)
            else -> Result(length.meters().roundByInterval(10).toString(), UNIT_METERS)
        }
    }
}
