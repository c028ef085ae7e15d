/*
 * Rows of the tour list: each is a stop tagged with its stop-list position, or a shift break.
 */
package net.ixdavel.pellatia.tour.list

import net.ixdavel.pellatia.courier.model.Tour

sealed interface ListEntry {
    data class StopEntry(
        val index: Int,
        val stop: Tour.Stop,
    ) : ListEntry

    data class ShiftBreakEntry(
        val shiftBreak: Tour.ShiftBreak,
    ) : ListEntry
}
