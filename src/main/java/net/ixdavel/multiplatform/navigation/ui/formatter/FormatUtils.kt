/*
 * Holds the rounding helpers the distance converters use. Each comes as a `Double` extension and
 * as a plain function with its own JVM name for Java callers.
 */
package net.ixdavel.multiplatform.navigation.ui.formatter

import kotlin.math.pow
import kotlin.math.roundToInt

internal object FormatUtils {
    /**
     * With a positive `decimalPlaces`, the value is scaled up, rounded to an `Int` and scaled back
     * down. With two places, 1.236 becomes 123.6, then 124, then 1.24. `roundToInt` throws on NaN.
     */
    fun Double.round(decimalPlaces: Int = 0): Double {
        return if (decimalPlaces <= 0) {
            this.roundToInt().toDouble()
        } else {
            (this * 10.0.pow(decimalPlaces)).roundToInt() / 10.0.pow(decimalPlaces)
        }
    }

    /**
     * Rounds to the nearest multiple of `interval`. With 50, 620 gives 12.4, then 12, then 600.
     */
    fun Double.roundByInterval(interval: Int): Int {
        return (this / interval).roundToInt() * interval
    }

    @JvmName("roundValue")
    fun round(value: Double, decimalPlaces: Int = 0): Double = value.round(decimalPlaces)

    @JvmName("roundValueByInterval")
    fun roundByInterval(value: Double, interval: Int): Int = value.roundByInterval(interval)
}
