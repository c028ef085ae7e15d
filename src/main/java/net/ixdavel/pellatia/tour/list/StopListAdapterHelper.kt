/*
 * Builds the rows of the tour list and looks them up for an Android adapter. createListEntries
 * first adds one StopEntry per stop in order, then inserts each shift break right after the stop
 * that owns its precedingJobId. createShiftBreakView inflates a row for one break, and
 * getStopEntry finds a stop row by id in the built list.
 */
package net.ixdavel.pellatia.tour.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import kotlin.jvm.JvmStatic
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.courier.model.Tour

object StopListAdapterHelper {
    @JvmStatic
    fun createListEntries(
        stops: List<Tour.Stop>,
        shiftBreaks: List<Tour.ShiftBreak> = emptyList(),
    ): List<ListEntry> =
        buildList {
            stops
                .mapIndexed { index, stop ->
                    ListEntry.StopEntry(index, stop)
                }.forEach {
                    add(it)
                }

            // Add shift breaks after preceding stop
            shiftBreaks.forEach { shiftBreak ->
                val stopIndex =
                    stops.indexOfFirst { stop ->
                        stop.jobs.any { it.id == shiftBreak.precedingJobId }
                    }
                // A break whose preceding job belongs to no stop is only logged and left out of
                // the list.
                if (stopIndex != -1) {
                    // Position in the list, behind the stop and any shift breaks already placed after it
                    var position = indexOfFirst { (it as? ListEntry.StopEntry)?.index == stopIndex } + 1
                    // Skipping break rows already placed keeps breaks in shiftBreaks order: two
                    // breaks after stop 0 give stop 0, break A, break B, stop 1.
                    while (position < size && this[position] is ListEntry.ShiftBreakEntry) position++
                    add(position, ListEntry.ShiftBreakEntry(shiftBreak))
                } else {
                    GMLog.d("No stop containing jobId[${shiftBreak.precedingJobId}] found for shift break: $shiftBreak")
                }
            }
        }

    @JvmStatic
    fun createShiftBreakView(
        context: Context,
        shiftBreak: Tour.ShiftBreak,
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_shift_break, null)
        view.findViewById<TextView?>(R.id.shiftBreakDuration)?.text =
            "${context.getString(R.string.shift_break)} • ${shiftBreak.duration.inWholeMinutes()} min"
        return view
    }

    @JvmStatic
    fun getStopEntry(
        listEntries: List<ListEntry>,
        stopId: String,
    ) = listEntries.filterIsInstance<ListEntry.StopEntry>().firstOrNull {
        it.stop.id == stopId
    }
}
