/*
 * Shows a navigation info panel with setting rows (voice, route appearance, app theme, more), a
 * coloured speed scale, a list of the tour's stops, a stop-navigation button and ETA sharing. The
 * list and the setting labels are rebuilt by updateUiStates, which runs after the view is created,
 * after each appearance or theme dialog closes and whenever the injected DestinationRepository
 * reports changed destinations. The repository listener is registered in onAttach and removed in
 * onDetach. Stop-navigation listeners have to be added before the view is created, because
 * initViews decides only once whether the stop button is shown. The fragment is itself a
 * DialogInterface and passes itself to those listeners.
 */
package net.ixdavel.pellatia.navigation.info

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository
import net.ixdavel.multiplatform.navigation.routing.routable.OnDestinationsChangedListener
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.android.base.unit.DistanceConverter
import net.ixdavel.pellatia.android.utils.ColorUtils
import net.ixdavel.pellatia.android.utils.FormatUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.databinding.FragmentNavigationInfoBinding
import net.ixdavel.pellatia.navigation.map.route.RouteDrawingType
import net.ixdavel.pellatia.navigation.sharing.EtaShareHelper
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.preferences.AppearanceOptionHelper
import net.ixdavel.pellatia.preferences.OverviewPreferencesFragment
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter

@AndroidEntryPoint
class NavigationInfoFragment : Hilt_NavigationInfoFragment(), View.OnClickListener,
    OnDestinationsChangedListener {

    /**
     * Assigned in onCreateView; any read before that throws, because the property is lateinit.
     */
    lateinit var binding: FragmentNavigationInfoBinding

    /**
     * One adapter lives as long as the fragment; each refresh replaces its whole viewModels list
     * instead of editing rows.
     */
    private val tourOverviewAdapter = TourOverviewAdapter()
    /**
     * A set, so adding the same listener twice still fires it only once per click.
     */
    private val onStopNavigationClickedListeners =
        mutableSetOf<OnStopNavigationClickedListener>()

    @Inject
    lateinit var navigationSdk: NavigationSdk

    /**
     * Read again on every access, so callers always get the current progress; it is null when
     * there is no navigation state or no progress in it.
     */
    private val routeProgress: RouteProgressTracker.RouteProgress?
        get() = navigationSdk.navigationState?.routeProgress

    @Inject
    lateinit var distanceConverter: DistanceConverter

    /**
     * The injected destinationRepository is only available once super.onAttach has run, so the
     * listener registration must come after that call; it is undone in onDetach.
     */
    override fun onAttach(context: Context) {
        GMAnalytics.postEvent("Navigation Info opened")
        super.onAttach(context)
        destinationRepository.addOnDestinationsChangedListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent; the inflater and
        // container arguments are not used.
        binding = FragmentNavigationInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews wires listeners and the adapter first; updateUiStates then fills the switches,
        // labels and list from preferences and route progress.
        initViews()
        updateUiStates()
    }

    private fun initViews() {
        // voice
        binding.settingsVoice.setOnClickListener(this)

        // route appearance
        binding.settingsRouteAppearance.setOnClickListener(this)

        // speed spectrum
        binding.speedScale.clipToOutline = true
        binding.speedScale.post { createSpectrum() }
        // The spectrum runs from Speed.fromKmh(0) to Speed.fromKmh(200), and the three labels are
        // tinted by speedToColor with the values 0, 100 and 200.
        binding.speedLow.setTextColor(ColorUtils.speedToColor(0))
        binding.speedMiddle.setTextColor(ColorUtils.speedToColor(100))
        binding.speedHigh.setTextColor(ColorUtils.speedToColor(200))

        // app theme
        binding.settingsAppTheme.setOnClickListener(this)
        binding.settingsAppThemeSelectionText.text =
            getString(appTheme)

        // more
        binding.settingsMore.setOnClickListener(this)

        // tour overview
        binding.tourOverViewRecycler.layoutManager = LinearLayoutManager(context)
        binding.tourOverViewRecycler.itemAnimator = DefaultItemAnimator()
        binding.tourOverViewRecycler.adapter = tourOverviewAdapter

        // stop
        if (onStopNavigationClickedListeners.isNotEmpty()) {
            // Checked once, when the view is created: if no listener was added by then, the button
            // stays hidden for the life of this view.
            binding.stopNavigationButton.setOnClickListener {
                // Passes the fragment itself, so each listener receives it as a DialogInterface.
                onStopNavigationClickedListeners.forEach { it.onStopNavigationClicked(this) }
            }
        } else {
            binding.stopNavigationButton.visibility = View.GONE
        }

        // onStop clicked
        tourOverviewAdapter.onEntryCLickedListener = object : TourOverviewAdapter.OnEntryCLickedListener {
            override fun onEntryClicked(entryViewModel: TourOverviewAdapter.EntryViewModel) {
                // The current-location header row has no entity, so clicks on it do nothing.
                entryViewModel.entity?.let { routable ->
                    if (isStopRemovable(routable)) {
                        showRemoveStopDialog(routable)
                    }
                }
            }
        }

        binding.shareEta.setOnClickListener {
            onShareEtaClicked()
        }
    }

    /**
     * Resolves the string resource for the saved theme; any exception thrown while reading or
     * converting the preference falls back to the default label.
     */
    private val appTheme: Int
        get() {
            return try {
                AppThemeHandler.AppTheme.fromInt(
                    PreferenceManager.getInt(R.string.key_settings_app_theme_selection)
                )
                // AUTO maps to the automatic label and DARK to the dark label; LIGHT and any other
                // value map to the default label.
                when (
                    AppThemeHandler.AppTheme.fromInt(
                        PreferenceManager.getInt(R.string.key_settings_app_theme_selection)
                    )
                ) {
                    AppThemeHandler.AppTheme.AUTO -> R.string.settings_app_theme_automatic
                    AppThemeHandler.AppTheme.DARK -> R.string.settings_app_theme_dark
                    AppThemeHandler.AppTheme.LIGHT -> R.string.settings_app_theme_default
                    else -> R.string.settings_app_theme_default
                }
            } catch (e: Exception) {
                R.string.settings_app_theme_default
            }
        }

    private fun onShareEtaClicked() {
        // Returns quietly when the fragment has no context or there is no route progress to share.
        val context = context ?: return
        routeProgress?.let {
            EtaShareHelper.shareEta(
                context,
                getString(R.string.app_name),
                it.remainingTravelTime,
                it.estimatedArrivalTime
            )
        }
    }

    /**
     * Equality with the repository's last destination decides it; last() would throw on an empty
     * list.
     */
    private fun isStopRemovable(stop: Routable): Boolean {
        return stops.last() != stop
    }

    /**
     * Read from the repository on every access, never cached.
     */
    private val stops: List<Routable>
        get() = destinationRepository.destinations

    @Inject
    lateinit var destinationRepository: DestinationRepository

    /**
     * 48 dp, converted to pixels again on every read.
     */
    private val speedScaleContainerHeight: Int
        get() = WindowUtils.pxFromDp(context, 48f)

    private fun createSpectrum() {
        // Runs from post() in initViews so measuredWidth comes from the laid-out view rather than
        // 0. Integer division by 41: a 410 px scale gives 10 px pieces.
        val pieceWidth = binding.speedScale.measuredWidth / (SPECTRUM_ELEMENTS + 1)
        // The range 0..40 is inclusive, so it adds 41 pieces, which matches the divisor above.
        for (i in 0..SPECTRUM_ELEMENTS) {
            val spectrumElement = FrameLayout(requireContext())
            spectrumElement.layoutParams =
                FrameLayout.LayoutParams(pieceWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            // Piece i stands for i * 5 km/h, so the pieces run from 0 km/h up to 200 km/h at i =
            // 40.
            spectrumElement.setBackgroundColor(ColorUtils.convertSpeed(Speed.fromKmh(i * 5)))
            binding.speedScale.addView(spectrumElement)
        }
    }

    private fun updateUiStates() {
        // Voice output counts as enabled when the preference has never been stored.
        val audioCommands: Boolean =
            PreferenceManager.getBoolean(
                net.ixdavel.pellatia.core.common.R.string.key_settings_audio_enabled,
                true
            )
        binding.settingsVoiceSwitch.isChecked = audioCommands
        // True only when the stored route appearance equals RouteDrawingType.RAINBOW; in that case
        // the label reads travel speed and the scale is shown.
        val withTrafficJam = PreferenceManager.getInt(
            net.ixdavel.pellatia.feature.navigation.R.string.key_settings_route_appearance_selection
        ) == RouteDrawingType.RAINBOW.value
        binding.settingsRouteAppearanceSelectionText.setText(
            if (withTrafficJam) R.string.settings_route_appearance_travel_speed else R.string.settings_route_appearance_traffic_situation
        )
        if (withTrafficJam) {
            ViewUtils.setHeight(binding.speedScaleContainer, speedScaleContainerHeight)
            showSpeedScale()
        } else if (binding.speedScaleContainer.measuredHeight != 0) {
            ViewUtils.setHeight(binding.speedScaleContainer, 0)
            hideSpeedScale()
        }
        binding.settingsAppThemeSelectionText.text =
            getString(appTheme)

        // Rebuilds every row from the current destinations and progress; the adapter then rebinds
        // the whole list.
        tourOverviewAdapter.viewModels = createViewModel(stops, routeProgress)
    }

    private fun createViewModel(
        stops: List<Routable>,
        routeProgress: RouteProgressTracker.RouteProgress?
    ): List<TourOverviewAdapter.EntryViewModel> {
        // Only the first stop (index 0) gets an arrival time, and only while route progress
        // exists.
        return stops.mapIndexed { index, routable ->
            val eta = if (index == 0 && routeProgress != null) {
                ArrivalTimeConverter.convertToString(routeProgress.estimatedArrivalTime)
            } else {
                null
            }

            // A null label becomes one empty title. For "A, B, C" the title is "A", untrimmed, and
            // the subtitle is the last part, "C", trimmed; a label with no comma has no subtitle.
            val labels = routable.label.orEmpty().split(",")

            val title = labels.first()
            val subtitle = labels.takeIf { it.size > 1 }?.lastOrNull()?.trim()

            TourOverviewAdapter.EntryViewModel(
                title = title,
                subtitle = subtitle,
                eta = eta,
                iconResource = if (routable == stops.last()) {
                    // The row equal to the last stop gets the destination icon and no number;
                    // earlier stops are numbered from 1, so index 0 shows 1.
                    R.drawable.ic_preview_destination
                } else {
                    R.drawable.ic_preview_stop_numbered
                },
                index = if (routable == stops.last()) {
                    null
                } else {
                    index + 1
                },
                entity = routable,
                showTravelLineBottom = stops.last() != routable
            )
        }.toMutableList().apply {
            // the current location always leads the tour
            add(
                0,
                TourOverviewAdapter.EntryViewModel(
                    title = ResourceUtils.getString(
                        requireContext(),
                        R.string.navigation_info_first_entry_title
                    ),
                    iconResource = R.drawable.ic_preview_current_location,
                    subtitle = getFirstStopSubtitle(),
                    showTravelLineTop = false
                )
            )
        }
    }

    /**
     * Builds the header subtitle as "<duration> • <value> <unit>" from the remaining time and
     * distance; it is null when there is no route progress.
     */
    private fun getFirstStopSubtitle(): String? {
        return routeProgress?.let {
            val duration =
                FormatUtils.getShortDurationBreakdownString(
                    it.remainingTravelTime
                )
            val distanceConverterResult = distanceConverter.convert(it.remainingDistance)
            val distance = "${distanceConverterResult.value} ${distanceConverterResult.unit}"
            "$duration • $distance"
        }
    }

    /**
     * Flips the switch and returns its new state, so the caller can store that state.
     */
    private fun toggleSwitch(switchWidget: SwitchCompat): Boolean {
        val newValue = !switchWidget.isChecked
        switchWidget.isChecked = newValue
        return newValue
    }

    override fun onClick(view: View) {
        // Clicks that arrive after the fragment has detached or lost its context are ignored.
        if (isDetached) return
        val context = context ?: return
        when (view.id) {
            R.id.settings_voice -> toggleVoiceCommands()

            // Each selection dialog gets a callback that refreshes the labels and the speed scale
            // after a choice is made.
            R.id.settings_route_appearance -> AppearanceOptionHelper
                .showRouteAppearanceSelection(context) { updateUiStates() }

            R.id.settings_app_theme -> AppearanceOptionHelper
                .showAppThemeSelection(context) { updateUiStates() }

            R.id.settings_more -> showPreferencesFragment()
        }
    }

    private fun showPreferencesFragment() {
        // Dismisses this panel before the preferences screen is attached; the attach is skipped
        // when the activity is not a FullscreenFragmentActivity.
        dismiss()
        (activity as? FullscreenFragmentActivity)?.attachFullscreenFragment(
            OverviewPreferencesFragment(),
            "preference"
        )
    }

    /**
     * The stored value is whatever the switch shows after toggling, so the switch and the
     * preference stay in step.
     */
    private fun toggleVoiceCommands() {
        PreferenceManager.storeBoolean(
            net.ixdavel.pellatia.core.common.R.string.key_settings_audio_enabled,
            toggleSwitch(binding.settingsVoiceSwitch)
        )
    }

    /**
     * Grows the container from 0 to its full height over 250 ms, and only when its measured height
     * differs from the target; visibility is set to VISIBLE on each frame.
     */
    private fun showSpeedScale() {
        if (speedScaleContainerHeight != binding.speedScaleContainer.measuredHeight) {
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener {
                binding.speedScaleContainer.visibility = View.VISIBLE
                val animatedValue = it.animatedValue as Float
                ViewUtils.setHeight(
                    binding.speedScaleContainer,
                    (animatedValue * speedScaleContainerHeight).toInt()
                )
            }
            animator.duration = SPEED_SCALE_ANIMATION_DURATION_MS
            animator.start()
        }
    }

    /**
     * Shrinks the container from full height to 0 over 250 ms; visibility is left unchanged.
     */
    private fun hideSpeedScale() {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            ViewUtils.setHeight(
                binding.speedScaleContainer,
                (animatedValue * speedScaleContainerHeight).toInt()
            )
        }
        animator.duration = SPEED_SCALE_ANIMATION_DURATION_MS
        animator.start()
    }

    /**
     * Uses the stop's full label as the dialog title. Only "yes" removes the stop; both buttons
     * dismiss the dialog.
     */
    private fun showRemoveStopDialog(stop: Routable) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.dialog_remove_stop_summary))
            .setTitle(stop.label)
            .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.no) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.yes) { dialog: DialogInterface, _: Int ->
                removeStop(
                    stop
                )
                dialog.dismiss()
            }
            .show()
    }

    private fun removeStop(stop: Routable) {
        // The repository then calls onDestinationsChanged, which rebuilds the list.
        destinationRepository.removeDestination(stop)
    }

    /**
     * 492 dp, converted to pixels.
     */
    override fun getPeekHeight(): Int {
        return WindowUtils.pxFromDp(
            requireContext(),
            PEEK_HEIGHT_DP
        )
    }

    /**
     * The passed list is ignored; updateUiStates reads the destinations from the repository again.
     */
    override fun onDestinationsChanged(destination: List<Routable>) {
        updateUiStates()
    }

    override fun onDetach() {
        super.onDetach()
        destinationRepository.removeOnDestinationsChangedListener(this)
    }

    /**
     * Must be called before the view is created, otherwise the stop button stays hidden.
     */
    fun addStopNavigationClickedListener(onStopNavigationClickedListener: OnStopNavigationClickedListener) {
        onStopNavigationClickedListeners.add(onStopNavigationClickedListener)
    }

    fun removeStopNavigationClickedListener(onStopNavigationClickedListener: OnStopNavigationClickedListener) {
        onStopNavigationClickedListeners.remove(onStopNavigationClickedListener)
    }

    interface OnStopNavigationClickedListener {
        fun onStopNavigationClicked(dialogInterface: DialogInterface)
    }

    private class TourOverviewAdapter :
        RecyclerView.Adapter<TourOverviewAdapter.ViewHolder>() {
        var onEntryCLickedListener: OnEntryCLickedListener? = null

        /**
         * Assigning a list calls notifyDataSetChanged, so every row is rebound and no change
         * animations are computed.
         */
        var viewModels: List<EntryViewModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_tour_overview, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val viewModel = viewModels[position]

            holder.icon.setImageResource(viewModel.iconResource)

            // A null eta clears the text view instead of hiding it.
            holder.eta.text = viewModel.eta

            holder.title.text = viewModel.title
            holder.subtitle.text = viewModel.subtitle
            // The subtitle is hidden only when it is null; an empty string still shows.
            holder.subtitle.visibility = if (viewModel.subtitle == null) View.GONE else View.VISIBLE

            holder.travelLineTop.visibility =
                if (viewModel.showTravelLineTop) View.VISIBLE else View.GONE
            holder.travelLineBottom.visibility =
                if (viewModel.showTravelLineBottom) View.VISIBLE else View.GONE

            // The click handler captures this row's view model, so each rebind replaces it.
            holder.view.setOnClickListener {
                onEntryCLickedListener?.onEntryClicked(viewModel)
            }

            // A null index, as on the header and destination rows, leaves the number empty.
            holder.index.text = viewModel.index?.toString()
        }

        override fun getItemCount(): Int {
            return viewModels.size
        }

        /**
         * The defaults describe an ordinary row; the header turns off the top line, and the
         * destination turns off the bottom line.
         */
        data class EntryViewModel(
            val title: String,
            val subtitle: String? = null,
            val eta: String? = null,
            @DrawableRes val iconResource: Int,
            val index: Int? = null,
            val showTravelLineTop: Boolean = true,
            val showTravelLineBottom: Boolean = true,
            val entity: Routable? = null
        )

        interface OnEntryCLickedListener {
            fun onEntryClicked(entryViewModel: EntryViewModel)
        }

        /**
         * Looks up each child view once, when the holder is created, so binding does no further
         * lookups.
         */
        data class ViewHolder(
            val view: View
        ) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.stopTitle)
            val subtitle: TextView = view.findViewById(R.id.stopSubtitle)
            val eta: TextView = view.findViewById(R.id.eta)
            val icon: ImageView = view.findViewById(R.id.stopIcon)
            val index: TextView = view.findViewById(R.id.index)
            val travelLineTop: View = view.findViewById(R.id.travelLineTop)
            val travelLineBottom: View = view.findViewById(R.id.travelLineBottom)
        }
    }

    /**
     * Peek height in dp, the highest spectrum index (41 pieces in all), and the scale animation
     * length in milliseconds.
     */
    private companion object {
        const val PEEK_HEIGHT_DP = 492f
        const val SPECTRUM_ELEMENTS = 40
        const val SPEED_SCALE_ANIMATION_DURATION_MS: Long = 250
    }
}
