/*
 * Turns a duration into a short list of value and unit pairs, hours first and then minutes. Any
 * part that comes out zero is left out. The list always has one or two entries and is never empty.
 */
package net.ixdavel.multiplatform.navigation.ui.formatter

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.ui.formatter.DurationConverter.Companion.UNIT_HOURS
import net.ixdavel.multiplatform.navigation.ui.formatter.DurationConverter.Companion.UNIT_MINUTES
import net.ixdavel.multiplatform.navigation.ui.formatter.DurationConverter.Result

class CompactDurationConverter : DurationConverter {
    override fun convert(duration: Duration): List<Result> {
        val results = mutableListOf<Result>()
        // Negative durations are clamped to zero, so they end up as the "1 min" fallback below.
        val millis = if (duration.milliseconds() < 0L) {
            0L
        } else {
            duration.milliseconds()
        }

        val hour = Duration.fromMilliseconds(millis).hours()
        // The whole hours are subtracted back out, so minutes counts only the remainder. Exactly 2
        // h gives hour 2 and a remainder of 0, which yields a single "2 h" entry.
        val restMillis = millis - Duration.fromHours(hour).milliseconds()
        val minutes = Duration.fromMilliseconds(restMillis).minutes()

        if (hour != 0L) {
            results.add(Result(hour.toString(), UNIT_HOURS))
        }

        if (minutes != 0L) {
            results.add(Result(minutes.toString(), UNIT_MINUTES))
        }

        // if the result is 0 min (we will not give 0) we will return 1 min
        if (hour == 0L && minutes == 0L) {
            results.add(Result("1", UNIT_MINUTES))
        }
        return results
    }
}
