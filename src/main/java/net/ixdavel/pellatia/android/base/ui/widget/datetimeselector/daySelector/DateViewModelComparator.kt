package net.ixdavel.pellatia.android.base.ui.widget.datetimeselector.daySelector

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are identified by their instant. Contents use DateViewModel.equals, so every field of the
 * item, including its calendar, takes part in the comparison.
 */
object DateViewModelComparator : DiffUtil.ItemCallback<DateViewModel>() {
    override fun areItemsTheSame(oldItem: DateViewModel, newItem: DateViewModel): Boolean {
        return oldItem.cal.timeInMillis == newItem.cal.timeInMillis
    }

    override fun areContentsTheSame(oldItem: DateViewModel, newItem: DateViewModel): Boolean {
        return oldItem == newItem
    }
}
