/*
 * Defines turning a duration into an ordered list of value and unit pairs, and provides the unit
 * constants for hours and minutes.
 */
package net.ixdavel.multiplatform.navigation.ui.formatter

import net.ixdavel.multiplatform.core.units.Duration

interface DurationConverter {

    data class Result(val value: String, val unit: String)

    fun convert(duration: Duration): List<Result>

    companion object {
        const val UNIT_HOURS = "h"
        const val UNIT_MINUTES = "min"
    }
}
