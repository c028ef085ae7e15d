/*
 * Smooths successive compass headings in degrees, keeping state in filteredValue. The first value
 * after construction or reset passes through and seeds it. Later values are blended with it by
 * weight, where 0 keeps the old heading and 1 takes the new one.
 */
package net.ixdavel.multiplatform.beacon.location.factory.filter

import net.ixdavel.multiplatform.beacon.filter.Filter
import net.ixdavel.multiplatform.core.geodesy.Geodesy

class HeadingFilter(private val weight: Float) : Filter<Double> {

    override var filteredValue: Double? = null

    override fun filter(value: Double): Double {
        // Weighted circular mean of the previous and the current heading, rounded to whole degrees
        val filtered =
            filteredValue?.let { previousValue ->
                val prevAsRadians = Geodesy.toRadians(previousValue)
                val currAsRadians = Geodesy.toRadians(value)
                val calc1: Double =
                    Math.sin(prevAsRadians) * (1 - weight) + Math.sin(currAsRadians) * weight
                val calc2: Double =
                    Math.cos(prevAsRadians) * (1 - weight) + Math.cos(currAsRadians) * weight
                val avg: Double = Math.rint(Geodesy.toDegrees(Math.atan2(calc1, calc2)))

                // atan2 gives -180..180, so negative results are shifted into 0..360. For example,
                // previous 350 and current 10 at weight 0.5 make the sines cancel, and atan2(0,
                // 0.98) gives 0.
                if (avg < 0) (avg + 360) else avg
            } ?: value

        filteredValue = filtered

        return filtered
    }

    override fun reset() {
        filteredValue = null
    }
}
