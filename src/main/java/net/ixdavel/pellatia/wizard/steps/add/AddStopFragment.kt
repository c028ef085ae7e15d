/*
 * Shows the existing stops in a list under a toolbar with a search button, and forwards back and
 * search clicks to listeners set by the owner. Assigning stops maps each Routable to a title,
 * subtitle and icon row in the private adapter and refreshes it. onResume repeats that mapping, so
 * rows stay in step with stops whether they were set before or after the view was created.
 */
package net.ixdavel.pellatia.wizard.steps.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.base.ui.widget.recyler.DividerItemDecoration
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.databinding.FragmentAddStopsBinding

class AddStopFragment : PellatiaFragment() {

    interface OnNavigationBackClickedListener {
        fun onNavigationBackClicked()
    }

    interface OnSearchClickedListener {
        fun onSearchClicked()
    }

    private lateinit var binding: FragmentAddStopsBinding
    /**
     * Created with the fragment, so stops can be assigned before the view exists; onViewCreated
     * attaches it to the list later.
     */
    private var adapter = Adapter()

    /**
     * Both listeners are nullable, and a click with no listener set does nothing.
     */
    var onNavigationBackClickedListener: OnNavigationBackClickedListener? = null
    var onSearchClickedListener: OnSearchClickedListener? = null

    /**
     * Each assignment rebuilds the adapter rows at once.
     */
    var stops = emptyList<Routable>()
        set(value) {
            field = value
            updateAdapter()
        }

    private fun getItemDecoration(): DividerItemDecoration {
        // Reads the fragment's context at call time and is only called from onViewCreated.
        val divider = ResourceUtils.getDrawable(context, net.ixdavel.pellatia.core.common.R.drawable.divider)
        return DividerItemDecoration(context, divider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept for onViewCreated, which relies on this call having run first.
        binding = FragmentAddStopsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.applyWindowInsetPaddingTop(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            onNavigationBackClickedListener?.onNavigationBackClicked()
        }

        binding.search.setOnClickListener {
            onSearchClickedListener?.onSearchClicked()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(getItemDecoration())
        adapter.onAddStopClickedListener = {
            onSearchClickedListener?.onSearchClicked()
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Re-maps stops on each resume so the rows match the current list.
        updateAdapter()
    }

    private fun updateAdapter() {
        // Two stops give two rows, each with the same place-address icon; the subtitle comes from
        // LabelParser and may be null.
        adapter.dataSet = stops.map { routable ->
            Adapter.ViewModel(
                title = LabelParser.parseTitle(routable),
                subTitle = LabelParser.parseSubtitle(routable),
                iconRes = net.ixdavel.pellatia.R.drawable.ic_place_address
            )
        }
        // Rebinds every row, which also moves the shadow to the new last row.
        adapter.notifyDataSetChanged()
    }

    /**
     * Renders ViewModel rows; updateAdapter replaces dataSet as a whole.
     */
    private class Adapter(
        var dataSet: List<ViewModel> = emptyList(),
        var onAddStopClickedListener: (() -> Unit)? = null
    ) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        class ViewModel(
            val title: String,
            val subTitle: String?,
            val iconRes: Int
        )

        /**
         * Looks up the four child views once per holder instead of on each bind.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title = view.findViewById<TextView>(net.ixdavel.pellatia.R.id.title)
            val subTitle = view.findViewById<TextView>(net.ixdavel.pellatia.R.id.subtitle)
            val icon = view.findViewById<ImageView>(net.ixdavel.pellatia.R.id.icon)
            val shadow = view.findViewById<View>(net.ixdavel.pellatia.R.id.shadow)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(net.ixdavel.pellatia.R.layout.list_item_wizard_add_stop, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.title.text = dataSet[position].title
            // A null subtitle leaves the text empty.
            holder.subTitle.text = dataSet[position].subTitle
            holder.icon.setImageResource(dataSet[position].iconRes)
            // Only the last row shows its shadow: with three rows, position 2 is VISIBLE and
            // positions 0 and 1 are GONE.
            holder.shadow.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
        }

        override fun getItemCount() = dataSet.size

        /**
         * Returns the position as the view type, so each position has its own view type.
         */
        override fun getItemViewType(position: Int) = position
    }
}
