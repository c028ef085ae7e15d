package net.ixdavel.pellatia.android.base.unit

import net.ixdavel.multiplatform.core.units.Length

/**
 * Turns a length into display text: a formatted value and its unit ("1.5", "km").
 */
interface DistanceConverter {
    class Result(
        val value: String,
        val unit: String,
    )

    fun convert(length: Length): Result
}
