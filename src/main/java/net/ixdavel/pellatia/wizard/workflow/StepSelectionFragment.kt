/*
 * Shows the tour wizard's step list, three tour metrics with trend colours and arrows, a start
 * button and status hints, all taken from the immutable ViewModel snapshot the host assigns. The
 * viewModel setter, onResume and configuration changes all end in updateUiState, which pushes that
 * snapshot into whatever views are currently inflated. The outer FrameLayout lives as long as the
 * view, while the binding inside it is replaced on each configuration change, so initViews must
 * rewire a fresh binding before updateUiState fills it. A click on a step row goes from the
 * adapter, which tags the row with its position, back to the fragment, which resolves it against
 * viewModel.stepEntries.
 */
package net.ixdavel.pellatia.wizard.workflow

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import java.util.Locale
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.base.ui.widget.recyler.DividerItemDecoration
import net.ixdavel.pellatia.android.utils.AnimationUtils
import net.ixdavel.pellatia.android.utils.FormatUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.databinding.FragmentStepSelectionBinding
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter
import net.ixdavel.pellatia.wizard.steps.WizardStep

class StepSelectionFragment : PellatiaFragment() {

    /**
     * Fired by the start tour button; the click is dropped while no listener is assigned.
     */
    interface OnStartNavigationClickedListener {
        fun onStartNavigationClicked()
    }

    interface OnNavigationBackClickedListener {
        fun onNavigationBackClicked()
    }

    interface OnStepSelectedListener {
        fun onStepSelected(step: WizardStep)
    }

    /**
     * One row of the step list; state decides which status indicator the adapter shows and whether
     * the row reacts to clicks.
     */
    data class StepEntry(
        val title: String,
        val subtitle: String?,
        val state: State,
        val step: WizardStep
    ) : Serializable {
        enum class State {
            REQUIRED,
            PROCESSING,
            DISABLED,
            DONE,
            OPTIONAL,
        }
    }

    /**
     * Stays the same for the view's lifetime while the binding root inside it is swapped; while
     * null, every view lookup below is skipped.
     */
    private var containerView: FrameLayout? = null
    /**
     * A single adapter instance is reattached to each newly inflated RecyclerView, so the current
     * dataSet and click listener carry over.
     */
    private var adapter = Adapter()

    /**
     * Read in initViews; touching it before onCreateView throws because it is lateinit.
     */
    private lateinit var binding: FragmentStepSelectionBinding

    var onStartNavigationClickedListener: OnStartNavigationClickedListener? = null
    var onNavigationBackClickedListener: OnNavigationBackClickedListener? = null
    var onStepSelectedListener: OnStepSelectedListener? = null

    /**
     * Assigning before the view exists only updates the adapter data, because every view lookup in
     * updateUiState is null-safe; onResume applies the snapshot again later.
     */
    var viewModel: ViewModel? = null
        set(value) {
            field = value
            value?.let { updateUiState(it) }
        }

    /**
     * Builds a new decoration on each read, and each RecyclerView instance receives it only once,
     * from initViews.
     */
    private val itemDecoration: DividerItemDecoration
        get() {
            val drawable: Drawable? = ResourceUtils.getDrawable(
                context,
                net.ixdavel.pellatia.core.common.R.drawable.divider
            )
            return DividerItemDecoration(context, drawable)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = FrameLayout(inflater.context)
        containerView = layout
        // The binding is inflated without a parent and then added to the FrameLayout by hand, so
        // the container can drop and replace it later.
        binding = FragmentStepSelectionBinding.inflate(layoutInflater)
        layout.addView(binding.root)
        return layout
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // Inflating again picks up resources for the new configuration without recreating the
        // fragment; listeners are then rewired and the last snapshot is reapplied in that order.
        containerView?.removeAllViews()
        binding = FragmentStepSelectionBinding.inflate(LayoutInflater.from(context))
        containerView?.addView(binding.root)
        initViews()
        viewModel?.let { updateUiState(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.let { updateUiState(it) }
    }

    private fun initViews() {
        val view = containerView

        // Toolbar
        view?.findViewById<Toolbar>(R.id.toolbar)?.let {
            it.setNavigationOnClickListener { onNavigationBackClickedListener?.onNavigationBackClicked() }
            ViewUtils.applyWindowInsetPaddingTop(it)
        }

        // Start tour button
        view?.findViewById<View>(R.id.startTour)?.setOnClickListener { onStartNavigationClickedListener?.onStartNavigationClicked() }

        // RecyclerView
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.addItemDecoration(itemDecoration)

            it.adapter = adapter
            // In landscape the list also takes a top margin from the window inset; the toolbar
            // receives top padding in every orientation.
            if (WindowUtils.isLandscape(context)) {
                ViewUtils.applyWindowInsetMarginTop(it)
            }
        }

        // The row's position is read from the view tag that the adapter sets just before calling;
        // e.g. tag 2 selects stepEntries[2].step. Nothing happens while the viewModel or the
        // listener is null.
        adapter.onClickListener = View.OnClickListener { view ->
            viewModel?.let {
                onStepSelectedListener?.let { listener ->
                    val index = view.tag as Int
                    listener.onStepSelected(it.stepEntries[index].step)
                }
            }
        }

        // Resource id 0 leaves the trend arrows empty until updateUiState sets them.
        binding.distanceTrend.setImageResource(0)
        binding.endTimeTrend.setImageResource(0)
        binding.durationTrend.setImageResource(0)
    }

    private fun updateUiState(viewModel: ViewModel) {
        GMLog.d("updateUiState $viewModel")

        // Every update replaces the whole list and rebinds all rows, with no diffing.
        adapter.dataSet = viewModel.stepEntries
        adapter.notifyDataSetChanged()

        // Action button
        containerView?.findViewById<View>(R.id.startTour)?.let {
            // The button is shown only in READY; REQUIRED_MISSING and PROCESSING fade it out.
            when (viewModel.finishState) {
                ViewModel.FinishState.READY -> AnimationUtils.fadeInView(it)
                else -> AnimationUtils.fadeOutView(it)
            }
        }

        // Hints
        containerView?.findViewById<View>(R.id.requiredMissingHint)?.let {
            when (viewModel.finishState) {
                ViewModel.FinishState.REQUIRED_MISSING -> AnimationUtils.fadeInView(it)
                else -> AnimationUtils.fadeOutView(it)
            }
        }

        containerView?.findViewById<View>(R.id.stepsProcessingHint)?.let {
            it.startAnimation(
                android.view.animation.AnimationUtils.loadAnimation(
                    context,
                    R.anim.wizard_metric_updating
                )
            )
            // The hint stays visible and pulsing only while PROCESSING; in any other state its
            // animation is cancelled and it is removed from the layout.
            when (viewModel.finishState) {
                ViewModel.FinishState.PROCESSING -> {
                    it.startAnimation(
                        android.view.animation.AnimationUtils.loadAnimation(
                            context,
                            R.anim.wizard_metric_updating
                        )
                    )
                    it.visibility = View.VISIBLE
                }
                else -> {
                    it.animation?.cancel()
                    it.visibility = View.GONE
                }
            }
        }

        // Metrics
        val metrics = viewModel.metrics
        // For each metric, the text colour follows its trend and a null value is shown as "---".
        containerView?.findViewById<TextView>(R.id.durationText)?.let {
            it.setTextColor(getColorResourceByTrend(metrics.tourDurationTrend))
            it.text = metrics.tourDuration?.let { duration ->
                FormatUtils.getShortDurationBreakdownString(duration)
            } ?: "---"
        }

        containerView?.findViewById<TextView>(R.id.endTimeText)?.let {
            it.setTextColor(getColorResourceByTrend(metrics.tourEndTimeTrend))
            it.text = metrics.tourEndTime?.let { endDate ->
                ArrivalTimeConverter.convertToString(
                    endDate
                )
            } ?: "---"
        }

        containerView?.findViewById<TextView>(R.id.distanceText)?.let {
            it.setTextColor(getColorResourceByTrend(metrics.tourDistanceTrend))
            // Locale.US fixes the decimal point, e.g. 12.345 km is shown as "12.3 km" whatever the
            // device locale is.
            it.text = metrics.tourDistance?.let { distance ->
                String.format(Locale.US, "%.1f km", distance.kilometers())
            } ?: "---"
        }

        containerView?.findViewById<ImageView>(R.id.distanceTrend)?.let {
            it.setImageResource(getDrawableResourceByTrend(metrics.tourDistanceTrend))
        }
        containerView?.findViewById<ImageView>(R.id.endTimeTrend)?.let {
            it.setImageResource(getDrawableResourceByTrend(metrics.tourEndTimeTrend))
        }
        containerView?.findViewById<ImageView>(R.id.durationTrend)?.let {
            it.setImageResource(getDrawableResourceByTrend(metrics.tourDurationTrend))
        }

        // The whole metrics block pulses while loading and stops as soon as a snapshot with
        // loading false arrives.
        containerView?.findViewById<View>(R.id.metrics)?.let {
            if (viewModel.loading) {
                it.startAnimation(
                    android.view.animation.AnimationUtils.loadAnimation(
                        context,
                        R.anim.wizard_metric_updating
                    )
                )
            } else {
                it.animation?.cancel()
            }
        }
    }

    /**
     * A falling value counts as an improvement (approve colour) and a rising one as a worsening
     * (error colour); NONE uses the theme's list title colour, with black as the fallback.
     */
    private fun getColorResourceByTrend(trend: ViewModel.Trend): Int {
        return when (trend) {
            ViewModel.Trend.DOWN -> ResourceUtils.getColor(
                context,
                net.ixdavel.pellatia.core.common.R.color.approve
            )
            ViewModel.Trend.NONE -> ResourceUtils.getColorByReference(
                context,
                R.attr.listItemTitleColor,
                Color.BLACK
            )
            ViewModel.Trend.UP -> ResourceUtils.getColor(
                context,
                R.color.error
            )
        }
    }

    /**
     * NONE maps to 0, which leaves the ImageView with no arrow.
     */
    private fun getDrawableResourceByTrend(trend: ViewModel.Trend): Int {
        return when (trend) {
            ViewModel.Trend.DOWN -> R.drawable.ic_wizard_metric_down
            ViewModel.Trend.NONE -> 0
            ViewModel.Trend.UP -> R.drawable.ic_wizard_metric_up
        }
    }

    /**
     * An immutable snapshot; every change reaches the screen only when a new instance is assigned
     * to the fragment's viewModel.
     */
    data class ViewModel(
        val finishState: FinishState,
        val loading: Boolean = false,
        val metrics: Metrics,
        val stepEntries: List<StepEntry>,
    ) {
        enum class Trend {
            UP,
            DOWN,
            NONE,
        }

        enum class FinishState {
            REQUIRED_MISSING,
            PROCESSING,
            READY,
        }

        /**
         * A null value renders as "---"; trends default to NONE, which shows no arrow and the
         * neutral colour.
         */
        data class Metrics(
            val tourDistance: Length?,
            val tourDistanceTrend: Trend = Trend.NONE,
            val tourDuration: Duration?,
            val tourDurationTrend: Trend = Trend.NONE,
            val tourEndTime: Long?,
            val tourEndTimeTrend: Trend = Trend.NONE,
        )
    }

    private class Adapter(
        var dataSet: List<StepEntry> = listOf(),
        var onClickListener: View.OnClickListener? = null
    ) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.title)
            val subTitle: TextView = view.findViewById(R.id.subtitle)
            val actionRequired: View = view.findViewById(R.id.actionRequired)
            val done: View = view.findViewById(R.id.done)
            val optional: View = view.findViewById(R.id.optional)
            val disabled: View = view.findViewById(R.id.disabled)
            val progressBar: View = view.findViewById(R.id.progressBar)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_wizard_step, parent, false)
            return ViewHolder(view)
        }

        /**
         * Rows are bound only from dataSet, so the adapter keeps no state of its own beyond the
         * click listener.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.title.text = dataSet[position].title
            holder.subTitle.text = dataSet[position].subtitle
            // TextView stores a null subtitle as empty text, so both null and "" hide the
            // subtitle.
            holder.subTitle.visibility =
                if (holder.subTitle.text?.length != 0) View.VISIBLE else View.GONE
            // Exactly one of the five indicators matches each state; the rest are INVISIBLE rather
            // than GONE, so the row layout does not shift between states.
            holder.done.visibility =
                if (dataSet[position].state == StepEntry.State.DONE) View.VISIBLE else View.INVISIBLE
            holder.optional.visibility =
                if (dataSet[position].state == StepEntry.State.OPTIONAL) View.VISIBLE else View.INVISIBLE
            holder.disabled.visibility =
                if (dataSet[position].state == StepEntry.State.DISABLED) View.VISIBLE else View.INVISIBLE
            holder.actionRequired.visibility =
                if (dataSet[position].state == StepEntry.State.REQUIRED) View.VISIBLE else View.INVISIBLE
            holder.progressBar.visibility =
                if (dataSet[position].state == StepEntry.State.PROCESSING) View.VISIBLE else View.INVISIBLE
            // Disabled rows are dimmed to 40% opacity as well as losing their click listener
            // below.
            holder.itemView.alpha =
                if (dataSet[position].state == StepEntry.State.DISABLED) 0.4f else 1.0f

            // The position is captured at bind time, which is safe here because every data change
            // calls notifyDataSetChanged and rebinds all rows.
            if (dataSet[position].state != StepEntry.State.DISABLED) {
                holder.itemView.setOnClickListener { view ->
                    view.tag = position
                    onClickListener?.onClick(view)
                }
            } else {
                // A recycled holder may still carry the listener of an enabled step
                holder.itemView.setOnClickListener(null)
            }
        }

        /**
         * Follows the current dataSet, which is empty until the first snapshot is applied.
         */
        override fun getItemCount(): Int {
            return dataSet.size
        }
    }
}
