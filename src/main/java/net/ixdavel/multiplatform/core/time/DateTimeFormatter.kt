package net.ixdavel.multiplatform.core.time

import net.ixdavel.multiplatform.core.units.Duration

/**
 * Parses a time text in the given pattern into the Duration since the epoch.
 */
interface DateTimeFormatter {
    fun convert(format: String, time: String): Duration
}
