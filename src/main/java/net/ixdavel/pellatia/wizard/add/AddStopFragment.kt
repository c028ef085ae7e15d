/*
 * Shows a list of stops and forwards the back, add-stop and next buttons to listener fields set by
 * the host. The host assigns stops, and onResume copies that list into the private adapter and
 * redraws it, so a later change to stops appears only on the next resume. Each row shows the
 * title, the second comma-separated part of the label as subtitle, a shadow only on the last row,
 * and an added tag for entries that are not Tour.Stop.
 */
package net.ixdavel.pellatia.wizard.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pellatia.dev.R

import net.ixdavel.multiplatform.navigation.model.LabeledRoutable
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.base.ui.widget.recyler.DividerItemDecoration
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.wizard.WizardStep

class AddStopFragment : PellatiaFragment() {

    var info: WizardStep.Info? = null

    /**
     * Each listener may be null; the click handlers use safe calls, so a click with no listener
     * set does nothing.
     */
    var onNavigationBackClickedListener: OnNavigationBackClickedListener? = null
    var onSearchClickedListener: OnSearchClickedListener? = null
    var onNextClickedListener: OnNextClickedListener? = null

    var stops: List<LabeledRoutable> = emptyList()

    private var adapter = Adapter()

    /**
     * Built anew on each access from the current context, so it is read once in onViewCreated to
     * add a single decoration.
     */
    private val itemDecoration: DividerItemDecoration
        get() {
            val divider = ResourceUtils.getDrawable(context, R.drawable.divider)
            return DividerItemDecoration(context, divider)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_stops, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyWindowInsetPaddingTop(requireView().findViewById(R.id.toolbar))
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onNavigationBackClickedListener?.onNavigationBackClicked()
        }
        requireView().findViewById<FloatingActionButton>(R.id.addStop).setOnClickListener {
            onSearchClickedListener?.onSearchClicked()
        }
        requireView().findViewById<TextView>(R.id.next).setOnClickListener {
            onNextClickedListener?.onNextClicked()
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(itemDecoration)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Replaces the whole data set and redraws every row, since the adapter tracks no finer
        // changes.
        adapter.dataSet = stops
        adapter.notifyDataSetChanged()
    }

    private class Adapter(var dataSet: List<LabeledRoutable> = emptyList()) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_add_stop, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.title.text = dataSet[position].title
            // Only the second comma-separated part is kept, trimmed: label "a, b, c" yields "b",
            // and a label with no comma yields an empty subtitle.
            holder.subTitle.text =
                dataSet[position].label.split(",").getOrNull(1)?.trim() ?: ""

            // With three rows itemCount is 3, so only position 2 shows its shadow.
            holder.shadow.visibility =
                if (position == itemCount - 1) View.VISIBLE else View.GONE
            // Entries of type Tour.Stop hide the added tag; any other LabeledRoutable shows it.
            holder.addedTag.visibility =
                if (dataSet[position] is Tour.Stop) View.GONE else View.VISIBLE
        }

        override fun getItemCount(): Int {
            return dataSet.size
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.title)
            val subTitle: TextView = view.findViewById(R.id.subtitle)
            val shadow: View = view.findViewById(R.id.shadow)
            val addedTag: View = view.findViewById(R.id.added_tag)
        }

    }

    /**
     * These fun interfaces let the host pass a lambda for each button; each is called only if its
     * matching field is non-null.
     */
    fun interface OnNavigationBackClickedListener {
        fun onNavigationBackClicked()
    }

    fun interface OnSearchClickedListener {
        fun onSearchClicked()
    }

    fun interface OnNextClickedListener {
        fun onNextClicked()
    }
}
