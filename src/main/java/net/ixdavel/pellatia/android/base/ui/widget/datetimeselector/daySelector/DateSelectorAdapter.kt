/*
 * Shows a horizontal run of date pills, each with weekday, day-of-month and month text, and tracks
 * one selected position. submitList picks the starting selection from the item flagged
 * isMostRecentDayOfEvent before handing the list to ListAdapter. A pill click goes through
 * internalClickListener, which moves the selection and rebinds the old and new rows.
 * onBindViewHolder compares each position with the selection to set the pill's activated state.
 */
package net.ixdavel.pellatia.android.base.ui.widget.datetimeselector.daySelector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import pellatia.android.base.R

class DateSelectorAdapter :
    ListAdapter<DateViewModel, DateSelectorAdapter.ViewHolder>(DateViewModelComparator) {

    companion object {
        const val TAG = "DateSelectorAdapter"
    }

    interface DateSelectionListener {
        fun onDateSelected(position: Int, timestamp: Long)
    }

    /**
     * Starts at -1, meaning no pill is selected yet. It is set by submitList or by a pill click.
     */
    private var selectedItemPosition: Int = -1

    fun getSelectedTimestamp(): Long {
        return getItem(selectedItemPosition).cal.timeInMillis
    }

    private val internalClickListener = object : DateSelectionListener {
        override fun onDateSelected(position: Int, timestamp: Long) {
            // Both rows are rebound so the old pill loses its activated state and the new one
            // gains it.
            val prev = selectedItemPosition
            selectedItemPosition = position
            notifyItemChanged(position)
            notifyItemChanged(prev)
        }
    }

    override fun submitList(list: MutableList<DateViewModel>?) {
        if (list != null) {
            // The loop does not stop at the first match, so the last flagged item wins. If no item
            // is flagged, the previous selection is kept.
            for ((index, item) in list.withIndex()) {
                if (item.isMostRecentDayOfEvent) {
                    // set initial selected item
                    selectedItemPosition = index
                }
            }
        }

        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateSelectorAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.datetime_selection_date_pill, parent, false)
        return ViewHolder(view, internalClickListener)
    }

    override fun onBindViewHolder(holder: DateSelectorAdapter.ViewHolder, position: Int) {
        val viewModel = getItem(position)
        holder.bind(viewModel, position == selectedItemPosition, position)
    }


    class ViewHolder(
        private val parent: View,
        private val onClickListener: DateSelectionListener,
    ) : RecyclerView.ViewHolder(parent) {
        private val day = parent.findViewById<TextView>(R.id.date_selector_pill_day)
        private val date = parent.findViewById<TextView>(R.id.date_selector_pill_date)
        private val month = parent.findViewById<TextView>(R.id.date_selector_pill_month)

        /**
         * Each holder has its own formatters in the default locale. A date bound here shows as
         * short weekday, unpadded day and short month, for example "Tue", "5", "Mar".
         */
        private val dayFormatter = SimpleDateFormat("EEE", Locale.getDefault())
        private val dateFormatter = SimpleDateFormat("d", Locale.getDefault())
        private val monthFormatter = SimpleDateFormat("MMM", Locale.getDefault())

        fun bind(viewModel: DateViewModel, isSelected: Boolean, position: Int) {
            day.text = dayFormatter.format(Date(viewModel.cal.timeInMillis))
            date.text = dateFormatter.format(Date(viewModel.cal.timeInMillis))
            month.text = monthFormatter.format(Date(viewModel.cal.timeInMillis))

            setEnabledState(viewModel.selectable)
            setActivatedState(isSelected)

            // The listener is set again on each bind, so it reports the position and timestamp of
            // the item currently bound to this holder.
            parent.setOnClickListener {
                onClickListener.onDateSelected(position, viewModel.cal.timeInMillis)
            }
        }

        /**
         * The state is set on the root and on all three texts so each view's state-based styling
         * follows the item.
         */
        private fun setEnabledState(isEnabled: Boolean) {
            parent.isEnabled = isEnabled
            day.isEnabled = isEnabled
            date.isEnabled = isEnabled
            month.isEnabled = isEnabled
        }

        private fun setActivatedState(isActivated: Boolean) {
            parent.isActivated = isActivated
            day.isActivated = isActivated
            date.isActivated = isActivated
            month.isActivated = isActivated
        }

    }


}
