/*
 * Shows the navigation settings (distance units, zoom offset, camera mode and vehicle type) as
 * preferences, with summaries built from values read through PreferenceManager. A click on one of
 * these preferences opens a single-choice dialog, which stores the picked value and refreshes that
 * preference's summary. onCreatePreferences inflates the XML, fills in the summaries and then
 * registers this fragment as the click listener for the four keys, and onPreferenceClick routes
 * each click by key. onCreateView takes the view built by the superclass, sets its background and
 * inserts a toolbar as its first child.
 */
package net.ixdavel.pellatia.preferences

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider.MeasurementUnit
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.map.infrastructure.camera.CameraMode
import net.ixdavel.pellatia.persistence.PreferenceManager

@AndroidEntryPoint
class NavigationPreferencesFragment : Hilt_NavigationPreferencesFragment() {

    /**
     * Read only in populateSettings, to decide whether the vehicle-type preference is enabled.
     */
    @Inject
    lateinit var navigationSdk: NavigationSdk

    /**
     * Set in onCreateView before initToolbar runs, because initToolbar adds the toolbar to this
     * view.
     */
    var parentView: ViewGroup? = null

    private val currentUnitDisplayName: String
        get() = getString(
            if (persistedUnit == MeasurementUnit.IMPERIAL) {
                R.string.settings_distance_units_imperial
            } else {
                R.string.settings_distance_units_metric
            }
        )

    /**
     * Any stored text other than exactly "IMPERIAL", including a missing value or "imperial" in
     * lower case, counts as METRIC.
     */
    private val persistedUnit: MeasurementUnit
        get() = if ("IMPERIAL" == PreferenceManager.getString(net.ixdavel.pellatia.feature.navigation.R.string.settings_distance_units_key)) {
            MeasurementUnit.IMPERIAL
        } else {
            MeasurementUnit.METRIC
        }

    /**
     * A stored zoom offset indexes this list directly, so it must stay within 0..2; for example, 0
     * gives the close label.
     */
    private val zoomLevelSelectionItems: List<String>
        get() = listOf(
            getString(R.string.settings_zoom_offset_close),
            getString(R.string.settings_zoom_offset_middle),
            getString(R.string.settings_zoom_offset_distant)
        )

    /**
     * Returning true consumes the click for the four handled keys, and false leaves any other key
     * to default handling.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (preference.key) {
            getString(net.ixdavel.pellatia.feature.navigation.R.string.settings_distance_units_key) -> {
                showUnitSelectionDialog()
                true
            }
            getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_zoom_offset) -> {
                showZoomOffsetSelectionDialog()
                true
            }
            getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_camera_mode) -> {
                showCameraModeSelectionDialog()
                true
            }
            getString(R.string.key_settings_vehicle_type_active) -> {
                // With no attached context, no dialog opens, but the click is still reported as
                // handled.
                context?.let { showVehicleTypeSelection(it) }
                true
            }
            else -> false
        }
    }

    private fun showZoomOffsetSelectionDialog() {
        // A missing value defaults to 1, which preselects the middle entry.
        val currentZoomOffset = PreferenceManager.getInt(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_zoom_offset, 1)

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_zoom_offset_title)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setSingleChoiceItems(
                zoomLevelSelectionItems.toTypedArray<CharSequence>(),
                currentZoomOffset
            ) { dialog, which ->
                val newZoomOffset = when (which) {
                    // Indexes 0 and 2 are stored as they are, and anything else becomes 1, so the
                    // stored offset always stays a valid index into zoomLevelSelectionItems.
                    0 -> 0
                    2 -> 2
                    else -> 1
                }

                PreferenceManager.storeInt(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_zoom_offset, newZoomOffset)

                // Update summary
                findPreference<Preference>(getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_zoom_offset))?.summary =
                    zoomLevelSelectionItems[newZoomOffset]

                // A single-choice dialog stays open after a tap, so it is closed here once the
                // value is stored.
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The XML must be loaded first, because populateSettings and attachOnClickListener find
        // preferences by key and get null before it is loaded.
        setPreferencesFromResource(R.xml.preferences_navigation, rootKey)
        populateSettings()
        attachOnClickListener(getString(net.ixdavel.pellatia.feature.navigation.R.string.settings_distance_units_key))
        attachOnClickListener(getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_zoom_offset))
        attachOnClickListener(getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_camera_mode))
        attachOnClickListener(getString(R.string.key_settings_vehicle_type_active))
    }

    /**
     * Each lookup is null-safe, so a key that is not in the XML is skipped. This runs at creation
     * and again whenever the vehicle-type dialog is dismissed.
     */
    private fun populateSettings() {
        findPreference<Preference>(getString(net.ixdavel.pellatia.feature.navigation.R.string.settings_distance_units_key))?.let {
            it.summary = currentUnitDisplayName
        }

        // The default of 1 shows the middle label when nothing is stored.
        val zoomOffset = PreferenceManager.getInt(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_zoom_offset, 1)
        findPreference<Preference>(getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_zoom_offset))?.let {
            it.summary = zoomLevelSelectionItems[zoomOffset]
        }

        findPreference<Preference>(getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_camera_mode))?.let {
            it.summary = cameraModeLabel
        }

        // The icon follows the stored vehicle type. The enabled state is evaluated only when
        // populateSettings runs, so it does not change on its own while the screen stays open.
        findPreference<Preference>(getString(R.string.key_settings_vehicle_type_active))?.let {
            it.summary = vehicleTypeLabel
            it.setIcon(vehicleTypeSelection.getIconResource())

            // disable during navigation
            it.isEnabled = !navigationSdk.navigationActive
        }
    }

    private val cameraModeLabel: String
        get() {
            // Any result other than MODE_2D_NORTH or MODE_2D is labelled "3D".
            val mode = CameraMode.getValueByString(PreferenceManager.getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_camera_mode))

            return when(mode) {
                CameraMode.MODE_2D_NORTH -> getString(R.string.settings_camera_mode_2_northbound)
                CameraMode.MODE_2D -> "2D"
                else -> "3D"
            }
        }

    private val vehicleTypeSelection: VehicleTypeSelection
        get() {
            // byValue throws when the stored int matches no constant, so the stored value must be
            // one of 0..3.
            return VehicleTypeSelection.byValue(PreferenceManager.getInt(R.string.key_settings_vehicle_type_selection))
        }

    private val vehicleTypeLabel: String
        get() {
            // Without an attached context, the label is "no-label".
            context?.let {
                return vehicleTypeSelection.getLocalizedLabel(it) ?: "no-label"
            }
            return "no-label"
        }

    private fun showCameraModeSelectionDialog() {
        val cameraMode = PreferenceManager.getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_camera_mode)
        val selectionItems = listOf("2D", getString(R.string.settings_camera_mode_2_northbound), "3D")

        // A missing or unknown stored string preselects 3D, in line with cameraModeLabel, which
        // falls back to "3D".
        val selectedIndex = when (cameraMode) {
            "MODE_2D" -> 0
            "MODE_2D_NORTH" -> 1
            else -> 2
        }

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_camera_mode_dialog_title)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setSingleChoiceItems(
                selectionItems.toTypedArray<CharSequence>(),
                selectedIndex
            ) { dialog, which ->
                val newCameraMode = when (which) {
                    0 -> "MODE_2D"
                    1 -> "MODE_2D_NORTH"
                    else -> "MODE_3D"
                }

                PreferenceManager.storeString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_camera_mode, newCameraMode)

                // Update summary
                findPreference<Preference>(getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_camera_mode))?.summary =
                    cameraModeLabel


                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun showUnitSelectionDialog() {
        // The list order below, metric then imperial, matches the preselected index of 1 for
        // "IMPERIAL" and 0 otherwise.
        val currentValue = PreferenceManager.getString(net.ixdavel.pellatia.feature.navigation.R.string.settings_distance_units_key)

        val selectionItems = listOf(
            getString(R.string.settings_distance_units_metric),
            getString(R.string.settings_distance_units_imperial)
        )

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_distance_units_title)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setSingleChoiceItems(
                selectionItems.toTypedArray<CharSequence>(),
                if (currentValue == "IMPERIAL") 1 else 0
            ) { dialog, which ->
                val newValue = if (which == 1) "IMPERIAL" else "METRIC"
                // Stores exactly the text that persistedUnit compares against, so the summary read
                // back right after this is already up to date.
                PreferenceManager.storeString(net.ixdavel.pellatia.feature.navigation.R.string.settings_distance_units_key, newValue)

                // Update summary
                findPreference<Preference>(getString(net.ixdavel.pellatia.feature.navigation.R.string.settings_distance_units_key))?.summary =
                    currentUnitDisplayName

                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun attachOnClickListener(preferenceKey: String) {
        val preference = findPreference<Preference>(preferenceKey)
        // A key with no matching preference is skipped silently.
        preference?.onPreferenceClickListener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! on return throws if the superclass returned null.
        parentView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup?
        parentView?.setBackgroundColor(ResourceUtils.getColor(context, R.color.dialog_background))
        // Must follow the assignment above, because the toolbar is added into parentView.
        initToolbar(inflater)
        return parentView!!
    }

    private fun initToolbar(inflater: LayoutInflater) {
        // Inflated without a parent; addView supplies its layout parameters later.
        val toolbar = inflater.inflate(R.layout.toolbar, null) as Toolbar
        toolbar.elevation = 0f
        toolbar.title = getString(R.string.settings_category_navigation_title)
        toolbar.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            net.ixdavel.pellatia.core.common.R.drawable.ic_arrow_back_white_24px,
            context?.theme
        )

        toolbar.setNavigationOnClickListener {
            // The back arrow pops this fragment off the parent's back stack.
            parentFragmentManager.popBackStack()
        }

        ViewUtils.applyWindowInsetPaddingTop(toolbar)
        // Index 0 places the toolbar ahead of the preference list.
        parentView?.addView(toolbar, 0)
    }


    private fun showVehicleTypeSelection(context: Context) {
        // The list order matches the enum values 0..3, so a dialog index equals a
        // VehicleTypeSelection value.
        val options = listOf(
            VehicleTypeSelection.CAR,
            VehicleTypeSelection.BUS,
            VehicleTypeSelection.TRUCK,
            VehicleTypeSelection.BICYCLE
        )

        val active = PreferenceManager.getInt(R.string.key_settings_vehicle_type_selection)
        // If the stored value matches no option, indexOfFirst gives -1 and no item is preselected.
        val checkedItem = options.indexOfFirst { it.value == active }

        AlertDialog.Builder(context)
            .setTitle(R.string.vehicle_type_selection_dialog_title)
            .setSingleChoiceItems(
                options.map { it.getLocalizedLabel(context) }.toTypedArray(),
                checkedItem
            ) { dialog, which ->
                dialog.dismiss()
                // Relies on list order matching value order; for example, tapping the third item
                // gives which = 2, and byValue(2) returns TRUCK.
                val selected = VehicleTypeSelection.byValue(which)
                PreferenceManager.storeInt(R.string.key_settings_vehicle_type_selection, selected.value)
            }
            .setOnDismissListener {
                // Runs after selection and after cancel alike, refreshing the summary, the icon
                // and the enabled state.
                populateSettings()
            }
            .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}

/**
 * The when has no else branch, so adding a constant to VehicleTypeSelection fails to compile until
 * this mapping and getIconResource both cover it.
 */
fun VehicleTypeSelection.getLocalizedLabel(context: Context): String {
    return context.getString(
        when (this) {
            VehicleTypeSelection.CAR -> R.string.vehicle_type_car
            VehicleTypeSelection.BUS -> R.string.vehicle_type_bus
            VehicleTypeSelection.TRUCK -> R.string.vehicle_type_truck
            VehicleTypeSelection.BICYCLE -> R.string.vehicle_type_bicycle
        }
    )
}

/**
 * Maps each vehicle type to the icon shown on the vehicle-type preference.
 */
fun VehicleTypeSelection.getIconResource(): Int {
    return when (this) {
        VehicleTypeSelection.CAR -> R.drawable.ic_settings_vehicle_type_car
        VehicleTypeSelection.BUS -> R.drawable.ic_settings_vehicle_type_bus
        VehicleTypeSelection.TRUCK -> R.drawable.ic_settings_vehicle_type_truck
        VehicleTypeSelection.BICYCLE -> R.drawable.ic_settings_vehicle_type_bike
    }
}
