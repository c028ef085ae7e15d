package net.ixdavel.pellatia.android.base.ui.widget.datetimeselector.daySelector

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import net.ixdavel.multiplatform.core.units.Duration

data class DateViewModel(
    val cal: Calendar,
    val selectable: Boolean,
    val isMostRecentDayOfEvent: Boolean
) {

    companion object {
        const val TAG = "DateViewModel"

        /**
         * Creates a list of view models with exactly one view model per day based on the given
         * dateRange
         */
        fun fromTimespan(dateRangeStart: Long, dateRangeEnd: Long): List<DateViewModel> {
            val rangeDuration = createRangeDuration(dateRangeStart, dateRangeEnd)
            // Integer division floors, and the inclusive range adds one item. For example, a
            // 36-hour range is 2160 minutes; 2160 / 1440 = 1, giving days 0 and 1.
            val days = rangeDuration.minutes() / TimeUnit.DAYS.toMinutes(1)
            return (0..days).map { i ->
                createViewModel(dateRangeStart, dateRangeEnd, i)
            }
        }

        private fun createViewModel(dateRangeStart: Long, dateRangeEnd: Long, dayIndex: Long): DateViewModel {
            val cal = Calendar.getInstance()
            // Days are calendar-day steps from dateRangeStart, so the time of day is kept.
            cal.timeInMillis = dateRangeStart
            cal.add(Calendar.DAY_OF_MONTH, dayIndex.toInt())
            val selectable = isDayNotInPast(cal.timeInMillis)
            val isMostRecentDayOfEvent = isMostRecentDayOfEvent(dateRangeStart, dateRangeEnd, dayIndex)

            return DateViewModel(
                cal,
                selectable,
                isMostRecentDayOfEvent
            )
        }

        /**
         * Calculates the duration from [dateRangeStart] to [dateRangeEnd] in local time, so a
         * daylight-saving change neither adds nor drops a day.
         */
        private fun createRangeDuration(dateRangeStart: Long, dateRangeEnd: Long): Duration {
            val timeZone = TimeZone.getDefault()
            return Duration.fromMilliseconds(dateRangeEnd + timeZone.getOffset(dateRangeEnd)).minus(
                Duration.fromMilliseconds(dateRangeStart + timeZone.getOffset(dateRangeStart))
            )
        }

        /**
         * Checks if the day beginning at the given [startOfDay] timestamp has not ended yet,
         * i.e. it is today or lies in the future.
         */
        private fun isDayNotInPast(startOfDay: Long): Boolean {
            val startOfNextDay = startOfDay + TimeUnit.DAYS.toMillis(1)
            // A day stays selectable until its full 24-hour window has passed.
            return System.currentTimeMillis() < startOfNextDay
        }

        /**
         * Checks if this day represents the most recent date that one can plan a booking for.
         * For events which are currently ongoing, this is the day containing the current time.
         * Otherwise it is the first day of the event range.
         */
        private fun isMostRecentDayOfEvent(dateRangeStart: Long, dateRangeEnd: Long, dayIndex: Long): Boolean {
            // Calendar-day steps, as for the view model's day. The end is one millisecond before
            // the next day starts, so a boundary instant belongs to only one day.
            val day = Calendar.getInstance()
            day.timeInMillis = dateRangeStart
            day.add(Calendar.DAY_OF_MONTH, dayIndex.toInt())
            val dayStart = day.timeInMillis
            day.add(Calendar.DAY_OF_MONTH, 1)
            val currentDayTimespan = LongRange(dayStart, day.timeInMillis - 1)
            val currentTime = System.currentTimeMillis()

            // if the current time lies outside the event timespan, the first day is always
            // the most recent one
            if (currentTime < dateRangeStart || dateRangeEnd < currentTime) {
                // Here only the item at index 0 is flagged.
                return dayIndex == 0L
            }

            // if the current time is inside this timespan return true
            return currentTime in currentDayTimespan
        }

    }
}
