/*
 * Shows a destination-picking screen made of an optional current-destination header, a numbered
 * list of stops and a search button, and passes every tap out through listener properties that the
 * host sets. The host fills currentDestination and stops, and onResume copies them into the header
 * views and rebuilds the adapter rows. Changes made after that appear only on the next resume. A
 * tap whose listener is null does nothing.
 */
package net.ixdavel.pellatia.wizard.steps.destination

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
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.base.ui.widget.recyler.DividerItemDecoration
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.databinding.FragmentDestinationSelectionBinding

class DestinationFragment : PellatiaFragment() {
    /**
     * Assigned in onCreateView and read by onViewCreated and onResume, so neither of those may run
     * before the view is inflated.
     */
    private lateinit var binding: FragmentDestinationSelectionBinding

    /**
     * Non-null shows the header row with this destination's labels; null hides the header. It is
     * read only on onResume.
     */
    var currentDestination: Routable? = null
    /**
     * List order sets the numbering, so the first stop is labelled 1.
     */
    var stops: List<Routable> = emptyList()
    var onNavigationBackClickedListener: OnNavigationBackClickedListener? = null
    var onDestinationSelectedListener: OnDestinationSelectedListener? = null
    var onSearchClickedListener: OnSearchClickedListener? = null

    /**
     * Created with the fragment rather than the view, so it keeps its rows across view recreation
     * and is reattached to the new RecyclerView in onViewCreated.
     */
    private val adapter = Adapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is not
        // attached to container here.
        binding = FragmentDestinationSelectionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyWindowInsetPaddingTop(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onNavigationBackClickedListener?.onNavigationBackClicked()
        }
        binding.currentDestinationWrapper.setOnClickListener {
            // A null destination makes the tap a no-op, which matches the header being hidden in
            // that case.
            currentDestination?.let {
                onDestinationSelectedListener?.onDestinationSelected(it)
            }
        }
        binding.search.setOnClickListener {
            onSearchClickedListener?.onSearchClicked()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                ResourceUtils.getDrawable(
                    context,
                    net.ixdavel.pellatia.core.common.R.drawable.divider
                )
            )
        )
        binding.recyclerView.adapter = adapter.apply {
            onAddStopClickedListener = {
                onSearchClickedListener?.onSearchClicked()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        currentDestination.let {
            if (it != null) {
                binding.currentDestinationTitle.text = LabelParser.parseTitle(it)
                val subtitle = LabelParser.parseSubtitle(it)
                // A null subtitle becomes an empty string so the text from an earlier resume does
                // not stay on screen.
                binding.currentDestinationSubTitle.text = subtitle ?: ""
                binding.currentDestinationWrapper.visibility = View.VISIBLE
            } else {
                binding.currentDestinationWrapper.visibility = View.GONE
            }
        }

        // For stops [A, B] the rows read "1 • A" and "2 • B". Each onClick captures its own stop,
        // so a row reports the Routable it was built from.
        adapter.dataSet = stops.mapIndexed { index, stop ->
            Adapter.ViewModel(
                "${index + 1} \u2022 ${LabelParser.parseTitle(stop)}",
                LabelParser.parseSubtitle(stop),
                R.drawable.ic_place_address,
                onClick = {
                    onDestinationSelectedListener?.onDestinationSelected(stop)
                }
            )
        }
        // Every row is rebound without diffing, which also recomputes which row is last and so
        // which row shows the shadow.
        adapter.notifyDataSetChanged()
    }

    private class Adapter(
        var dataSet: List<ViewModel> = emptyList(),
        var onAddStopClickedListener: (() -> Unit)? = null
    ) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_wizard_destination, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.title.text = dataSet[position].title
            // Null and empty subtitles are both hidden. Visibility is set in both branches because
            // recycled holders keep whatever the previous binding left.
            if (dataSet[position].subTitle.isNullOrEmpty().not()) {
                holder.subtitle.text = dataSet[position].subTitle
                holder.subtitle.visibility = View.VISIBLE
            } else {
                holder.subtitle.visibility = View.GONE
            }

            // Only the last item shows the shadow
            holder.shadow.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
            // The tag is always hidden in this list, since the current destination appears in the
            // fragment's header instead.
            holder.currentDestination.visibility = View.GONE
            holder.icon.setImageResource(dataSet[position].iconRes)
            // The click reads dataSet at the position captured at bind time, so it relies on the
            // full rebind after each dataSet replacement.
            holder.itemView.setOnClickListener { dataSet[position].onClick() }
        }

        override fun getItemCount(): Int {
            return dataSet.size
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.title)
            val subtitle: TextView = view.findViewById(R.id.subtitle)
            val currentDestination: View = view.findViewById(R.id.current_destination_tag)
            val icon: ImageView = view.findViewById(R.id.icon)
            val shadow: View = view.findViewById(R.id.shadow)
        }

        /**
         * Holds one row's display text, icon resource and click action, all built in onResume from
         * a Routable.
         */
        open class ViewModel(
            val title: String,
            val subTitle: String?,
            val iconRes: Int,
            val onClick: () -> Unit
        )
    }

    interface OnNavigationBackClickedListener {
        fun onNavigationBackClicked()
    }

    /**
     * Called with the header's current destination or with the stop of the tapped row.
     */
    interface OnDestinationSelectedListener {
        fun onDestinationSelected(routable: Routable)
    }

    interface OnSearchClickedListener {
        fun onSearchClicked()
    }
}
