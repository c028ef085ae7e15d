/*
 * Shows a destination-picking screen: a header with the current destination and a list of recent
 * destinations to choose from. The host sets currentDestination, recentDestinations and the
 * listener fields. onViewCreated wires the toolbar back button, the search button and the list,
 * and onResume copies the current values into the header and the adapter. A row click maps the
 * tapped view back to its position in the adapter's data and passes that Routable to
 * onDestinationSelectedListener. Header and rows both take their subtitle from the second
 * comma-separated part of a LabeledRoutable's label.
 */
package net.ixdavel.pellatia.wizard.destination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pellatia.dev.R
import net.ixdavel.multiplatform.navigation.model.LabeledRoutable
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.base.ui.widget.recyler.DividerItemDecoration
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.wizard.WizardStep

class DestinationFragment : PellatiaFragment() {

    /**
     * Must be assigned before onResume reads it, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentDestination: Routable
    /**
     * Copied into the adapter only in onResume, so changes made while resumed stay hidden until
     * the next resume.
     */
    var recentDestinations = emptyList<Routable>()
    var info: WizardStep.Info? = null

    /**
     * Each listener is optional; while one is null, the matching click does nothing.
     */
    var onNavigationBackClickedListener: OnNavigationBackClickedListener? = null
    var onDestinationSelectedListener: OnDestinationSelectedListener? = null
    var onSearchClickedListener: OnSearchClickedListener? = null

    private val adapter = Adapter()

    interface OnNavigationBackClickedListener {
        fun onNavigationBackClicked()
    }

    interface OnDestinationSelectedListener {
        fun onDestinationSelected(routable: Routable)
    }

    interface OnSearchClickedListener {
        fun onSearchClicked()
    }

    /**
     * Holds the list shown in the recycler; the fragment replaces dataSet wholesale and then
     * notifies a full change.
     */
    private class Adapter(
        var dataSet: List<Routable> = emptyList()
    ) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        var onClickListener: View.OnClickListener? = null

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title = view.findViewById<TextView>(R.id.title)
            val subtitle = view.findViewById<TextView>(R.id.subtitle)
            val currentDestination = view.findViewById<View>(R.id.current_destination_tag)
            val icon = view.findViewById<ImageView>(R.id.icon)
            val shadow = view.findViewById<View>(R.id.shadow)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.list_item_destination,
                    parent,
                    false
            )
            // The listener is captured when a holder is created, so it must be set before the
            // first layout; reassigning it later does not reach rows already created.
            view.setOnClickListener(onClickListener)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.title.text = dataSet[position].title
            val destination = dataSet[position]
            // For a label "A, B, C" the subtitle becomes "B"; a label without a comma gives an
            // empty subtitle that is still shown.
            if(destination is LabeledRoutable) {
                // Subtitle is the second comma-separated part of the label
                holder.subtitle.text = destination.label.split(",").getOrNull(1)?.trim() ?: ""
                holder.subtitle.visibility = View.VISIBLE
            } else {
                holder.subtitle.visibility = View.GONE
            }
            // Only the last row shows the shadow, e.g. position 2 of 3 items.
            holder.shadow.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
            // Every row in this list is a recent destination, so the current-destination tag stays
            // hidden and the icon is always the recent one.
            holder.currentDestination.visibility = View.GONE
            holder.icon.setImageResource(R.drawable.ic_recent_destination)
        }

        override fun getItemCount() = dataSet.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means layout params from the XML root are not resolved
        // against a container.
        return inflater.inflate(R.layout.fragment_destination_selection, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the toolbar by the top window inset so it clears the status bar.
        ViewUtils.applyWindowInsetPaddingTop(requireView().findViewById(R.id.toolbar))
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onNavigationBackClickedListener?.onNavigationBackClicked()
        }
        requireView().findViewById<FloatingActionButton>(R.id.search).setOnClickListener {
            onSearchClickedListener?.onSearchClicked()
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
                DividerItemDecoration(
                        context,
                        ResourceUtils.getDrawable(
                                context,
                                R.drawable.divider
                        )
                )
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Assigned after the adapter is attached but before the recycler lays out rows, so new
        // holders pick it up.
        adapter.onClickListener = View.OnClickListener view@{
            if (it == null) return@view
            // The tapped row's layout position indexes straight into the adapter's current
            // dataSet.
            val position = requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildLayoutPosition(it)
            val destination = adapter.dataSet[position]
            onDestinationSelectedListener?.onDestinationSelected(destination)
        }
    }

    override fun onResume() {
        super.onResume()
        // Relies on the host having set currentDestination before resuming.
        requireView().findViewById<TextView>(R.id.currentDestinationTitle).text = currentDestination.title

        val currentDest = currentDestination
        if(currentDest is LabeledRoutable) {
            // Subtitle is the second comma-separated part of the label
            requireView().findViewById<TextView>(R.id.currentDestinationSubTitle).text =
                currentDest.label.split(",").getOrNull(1)?.trim() ?: ""
            requireView().findViewById<TextView>(R.id.currentDestinationSubTitle).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.currentDestinationSubTitle).visibility = View.GONE
        }
        adapter.dataSet = recentDestinations
        // A full refresh rebinds every row, which also moves the shadow to the new last item.
        adapter.notifyDataSetChanged()
    }
}
