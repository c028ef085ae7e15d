/*
 * Rebuilds a stop list view's entries from stops and optional shift breaks, then hands them to the
 * view's adapter.
 */
package net.ixdavel.pellatia.tour

import android.widget.ExpandableListView
import kotlin.jvm.JvmStatic
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.tour.list.StopListAdapter
import net.ixdavel.pellatia.tour.list.StopListAdapterHelper

object TourFragmentHelper {
    @JvmStatic
    fun updateList(stops: List<Tour.Stop>?, expandableListView: ExpandableListView) {
        updateList(stops, emptyList(), expandableListView)
    }

    @JvmStatic
    fun updateList(stops: List<Tour.Stop>?, shiftBreaks: List<Tour.ShiftBreak> = emptyList(), expandableListView: ExpandableListView) {
        // Null stops are treated as an empty list.
        val listEntries = StopListAdapterHelper.createListEntries(stops ?: emptyList(), shiftBreaks)
        (expandableListView.expandableListAdapter as? StopListAdapter)?.run {
            // Runs only when the adapter is a StopListAdapter; otherwise the entries are dropped.
            setListEntries(listEntries)
            notifyDataSetChanged()
        }
    }
}
