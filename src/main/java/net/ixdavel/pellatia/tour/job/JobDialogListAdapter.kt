/*
 * Feeds the single-choice job list: each row inflates its own view and shows the label from
 * JobSelectionDialogHandler.generateLabel, split into a title and a subtitle. Positions double as
 * item ids.
 */
package net.ixdavel.pellatia.tour.job

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.courier.model.Tour

class JobDialogListAdapter(val context: Context, private val jobs: List<Tour.Stop.Job>) : BaseAdapter() {
    override fun getCount() = jobs.size

    override fun getItem(position: Int): Any = jobs[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_dialog_job, null)
        val title = JobSelectionDialogHandler.generateLabel(jobs[position])

        val titleView = view.findViewById<TextView>(R.id.title)
        val subtitleView = view.findViewById<TextView>(R.id.subtitle)

        // The label is split once: the first part becomes the title, the remainder the subtitle
        val labels = title.split(", ", limit = 2)
        titleView.text = labels.first()
        subtitleView.text = labels.lastOrNull()?.takeIf { it != titleView.text }

        return view
    }
}
