/*
 * Shows a toolbar and a list of tour stops. Each row has a title, an optional subtitle and an icon
 * for medium, bad or unavailable geocoding accuracy. The owner assigns stops and the two listeners
 * as plain properties. onCreateView inflates the binding, onViewCreated wires the toolbar and the
 * list, and onResume turns stops into row view models and refreshes the adapter. Row taps and the
 * toolbar navigation button are only forwarded to the listeners, so the fragment keeps no
 * selection state of its own.
 */
package net.ixdavel.pellatia.wizard.steps.correction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.base.ui.widget.recyler.DividerItemDecoration
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.courier.model.Tour.Stop
import net.ixdavel.pellatia.databinding.FragmentWizardCorrectionBinding

class CorrectionFragment : PellatiaFragment() {

    /**
     * Receives taps on the toolbar navigation icon; a tap does nothing while no listener is set.
     */
    interface OnNavigationBackClickedListener {
        fun onNavigationBackClicked()
    }

    /**
     * Receives the Stop behind a tapped row, not its list position.
     */
    interface OnStopClickedListener {
        fun onStopClicked(stop: Stop)
    }

    /**
     * Assigned in onCreateView, so onViewCreated can use it but nothing may read it before the
     * view exists.
     */
    private lateinit var binding: FragmentWizardCorrectionBinding

    var onNavigationBackClickedListener: OnNavigationBackClickedListener? = null
    var onStopClickedListener: OnStopClickedListener? = null

    /**
     * Read only in onResume, so a list assigned after that appears only at the next resume.
     */
    var stops: List<Stop> = listOf()

    /**
     * Builds a new decoration with the fragment's current context on every read, so it must be
     * read only once the fragment is attached; here that happens once, in onViewCreated.
     */
    private val itemDecoration: DividerItemDecoration
        get() = DividerItemDecoration(
                context,
                ResourceUtils.getDrawable(context, net.ixdavel.pellatia.core.common.R.drawable.divider)
        )

    /**
     * Created with the fragment rather than the view, so a recreated RecyclerView gets the rows
     * built at the last resume.
     */
    private val adapter = Adapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWizardCorrectionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyWindowInsetPaddingTop(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onNavigationBackClickedListener?.onNavigationBackClicked()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CorrectionFragment.context)
            addItemDecoration(itemDecoration)
            adapter = this@CorrectionFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Each view model's click lambda captures its own Stop, so a tap reports that Stop object
        // directly instead of looking it up again by index.
        adapter.dataSet = stops.map { stop ->
            Adapter.ViewModel(
                    title = LabelParser.parseTitle(stop),
                    subtitle = LabelParser.parseSubtitle(stop),
                    geocodingAccuracy = stop.positionAccuracy
            ) {
                onStopClickedListener?.onStopClicked(stop)
            }
        }
        // The whole list is replaced at once, so every visible row is rebound rather than updated
        // item by item.
        adapter.notifyDataSetChanged()
    }

    private class Adapter(var dataSet: List<ViewModel> = listOf()) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * A null subtitle leaves the row's subtitle text empty.
         */
        class ViewModel(val title: String, val subtitle: String? = null, val geocodingAccuracy: Stop.GeocodingAccuracy, val onClick: () -> Unit)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_wizard_correction, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.title.text = dataSet[position].title
            holder.subTitle.text = dataSet[position].subtitle
            // Only the last row shows the shadow; with three rows itemCount - 1 is 2, so positions
            // 0 and 1 hide it.
            holder.shadow.isVisible = position == itemCount - 1
            holder.placeConfidenceMedium.isVisible = dataSet[position].geocodingAccuracy == Stop.GeocodingAccuracy.MEDIUM
            holder.placeConfidenceBad.isVisible = dataSet[position].geocodingAccuracy == Stop.GeocodingAccuracy.BAD
            // The invalid icon appears only for NOT_AVAILABLE, so a GOOD stop shows none of the
            // three accuracy icons.
            holder.placeConfidenceInvalid.isGone = dataSet[position].geocodingAccuracy != Stop.GeocodingAccuracy.NOT_AVAILABLE
            // The handler reads dataSet at the position the row had when it was bound.
            holder.itemView.setOnClickListener {
                dataSet[position].onClick()
            }
        }

        override fun getItemCount() = dataSet.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.title)
            val subTitle: TextView = view.findViewById(R.id.subtitle)
            val shadow: View = view.findViewById(R.id.shadow)
            val placeConfidenceMedium: View = view.findViewById(R.id.placeConfidenceMedium)
            val placeConfidenceBad: View = view.findViewById(R.id.placeConfidenceBad)
            val placeConfidenceInvalid: View = view.findViewById(R.id.placeConfidenceInvalid)
        }
    }
}
