/*
 * Shows a list of tour stops and passes the user's choices out through two listener interfaces,
 * one for the toolbar's back arrow and one for tapping a stop. The owner sets `stops` and the
 * listeners. On every `onResume` the fragment turns each stop into a row model with a numbered
 * title, a subtitle and a flag for the "first stop" tag, then hands the rows to the private
 * adapter. Each row's click runs a closure that reports the original stop to
 * `onStopClickedListener`.
 */
package net.ixdavel.pellatia.wizard.steps.firststop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.base.ui.widget.recyler.DividerItemDecoration
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.databinding.FragmentFirstStopBinding

class FirstStopFragment : PellatiaFragment() {

    interface OnNavigationBackClickedListener {
        fun onNavigationBackClicked()
    }

    interface OnStopClickedListener {
        fun onStopClicked(stop: Routable)
    }

    var onNavigationBackClickedListener: OnNavigationBackClickedListener? = null
    var onStopClickedListener: OnStopClickedListener? = null

    /**
     * Read only in `onResume`, so a new list is shown only after the next resume.
     */
    var stops: List<Tour.Stop> = emptyList()

    private val adapter = Adapter()

    private lateinit var binding: FragmentFirstStopBinding

    private fun getItemDecoration(): DividerItemDecoration {
        return DividerItemDecoration(
            context,
            ResourceUtils.getDrawable(context, net.ixdavel.pellatia.core.common.R.drawable.divider)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `binding` is a lateinit property, so `onViewCreated` and `onResume` depend on this
        // assignment happening first.
        binding = FragmentFirstStopBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the toolbar by the top window inset so it is not drawn under the status bar.
        ViewUtils.applyWindowInsetPaddingTop(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onNavigationBackClickedListener?.onNavigationBackClicked()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(getItemDecoration())
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The numbering is one-based by list position. For example, the stop at index 0 gets a
        // title starting with "1 • ", followed by its parsed title.
        adapter.dataSet = stops.mapIndexed { index, stop ->
            Adapter.ViewModel(
                title = "${index + 1} • ${LabelParser.parseTitle(stop)}",
                subtitle = LabelParser.parseSubtitle(stop),
                showFirstStopTag = (stop.state == Tour.Stop.State.PRIORITISED),
                onClick = { onStopClickedListener?.onStopClicked(stop) }
            )
        }
        // The whole data set is replaced, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    private class Adapter(var dataSet: List<ViewModel> = emptyList()) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * The `onClick` closure holds the stop, so the adapter never needs to know about
         * `Routable`.
         */
        class ViewModel(
            val title: String,
            val subtitle: String? = null,
            val showFirstStopTag: Boolean,
            val onClick: () -> Unit
        )

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(net.ixdavel.pellatia.R.id.title)
            val subTitle: TextView = view.findViewById(net.ixdavel.pellatia.R.id.subtitle)
            val firstStopTag: View = view.findViewById(net.ixdavel.pellatia.R.id.firstStopWrapper)
            val shadow: View = view.findViewById(net.ixdavel.pellatia.R.id.shadow)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(net.ixdavel.pellatia.R.layout.list_item_wizard_first_stop, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.title.text = dataSet[position].title
            holder.subTitle.text = dataSet[position].subtitle
            // The shadow shows only under the last row. For example, with 3 items only position 2
            // is `VISIBLE`.
            holder.shadow.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
            holder.firstStopTag.visibility =
                if (dataSet[position].showFirstStopTag) View.VISIBLE else View.GONE
            // The click looks up `dataSet` by the position captured at bind time and runs that
            // row's closure.
            holder.itemView.setOnClickListener {
                dataSet[position].onClick()
            }
        }

        override fun getItemCount(): Int {
            return dataSet.size
        }
    }
}
