/*
 * Picks miles or feet for a length and formats the number with Locale.US, so the decimal separator
 * is always a dot. Larger mileages get fewer decimals, and anything under a quarter mile is shown
 * in feet.
 */
package net.ixdavel.pellatia.ui.converters.distance

import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.android.base.unit.DistanceConverter

class ImperialDistanceConverter : DistanceConverter {
    override fun convert(length: Length): DistanceConverter.Result {
        // The branches run from the largest threshold down. For example, 150.4 mi gives "150",
        // 12.34 mi gives "12.3" and 0.5 mi gives "0.50".
        return if (length.inMiles() > 100) {
            DistanceConverter.Result(String.format(Locale.US, "%.0f", length.inMiles()), "mi")
        } else if (length.inMiles() > 10) {
            DistanceConverter.Result(String.format(Locale.US, "%.1f", length.inMiles()), "mi")
        } else if (length.inMiles() >= 0.25) {
            DistanceConverter.Result(String.format(Locale.US, "%.2f", length.inMiles()), "mi")
        } else {
            // Short distances are shown in feet, rounded to steps of 50 ft
            val roundedFeet = max(50, (length.inFeet() / 50).roundToInt() * 50)
            DistanceConverter.Result(String.format(Locale.US, "%d", roundedFeet), "ft")
        }
    }
}
