/*
 * On the initial route it posts an auto-closing growl naming the selected vehicle type with its
 * icon. This happens only when the active vehicle config's name differs from the configured
 * default. On navigation stop the last posted growl is removed. The handler subscribes to both
 * events in init, so constructing it is enough to start listening.
 */
package net.ixdavel.pellatia.navigation.info

import android.content.Context

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository
import net.ixdavel.pellatia.android.utils.dpToPixel
import net.ixdavel.pellatia.app.PellatiaConfiguration
import net.ixdavel.pellatia.core.PellatiaConfig
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.preferences.VehicleTypeSelection
import net.ixdavel.pellatia.preferences.getIconResource
import net.ixdavel.pellatia.preferences.getLocalizedLabel

class VehicleTypeGrowlInfoHandler(
        private val contextProvider: ContextProvider,
        private val pellatiaConfig: PellatiaConfig,
        private val vehicleConfigProvider: VehicleConfigProvider,
        private val growlRepository: GrowlRepository,
        navigationSdk: NavigationSdk
) :
        NavigationEventHandler.OnInitialRouteReceivedListener,
        NavigationEventHandler.OnNavigationStoppedListener {

    /**
     * Read from the provider on each access rather than held.
     */
    private val context: Context
        get() = contextProvider.applicationContext

    /**
     * Null when the config is not a PellatiaConfiguration. Any non-null vehicle name then differs and
     * the growl is shown.
     */
    private val defaultVehicleType: String?
        get() = (pellatiaConfig as? PellatiaConfiguration)?.defaultVehicleType

    /**
     * Holds only the most recently posted growl, which is the only one onNavigationStopped
     * removes.
     */
    private var currentGrowl: GrowlRepository.Growl? = null

    /**
     * Registration runs in the constructor, so callbacks can arrive as soon as the object exists.
     */
    init {
        navigationSdk.navigationEventHandler.addOnInitialRouteReceivedListener(this)
        navigationSdk.navigationEventHandler.addOnNavigationStoppedListener(this)
    }

    // The growl is only shown when the vehicle differs from the configured default
    private val canShowInfoGrowl: Boolean
        get() {
            // Re-evaluated on every access, so a change of vehicle config between routes is picked
            // up.
            return this.vehicleConfigProvider
                    .vehicleConfig
                    .name != defaultVehicleType
        }

    override fun onInitialRouteReceived(route: Route) {
        if (canShowInfoGrowl) {
            showInfoGrowl()
        }
    }

    private fun showInfoGrowl() {

        // -1 is passed as the fallback when the preference is unset.
        val selection = VehicleTypeSelection.byValue(PreferenceManager.getInt(R.string.key_settings_vehicle_type_selection, -1))
        val label = selection.getLocalizedLabel(context)
        val icon = selection.getIconResource()
        // The title is the label plus " Navigation", so a label of "Truck" gives "Truck
        // Navigation". The growl closes itself after GROWL_DURATION_MS, and its icon padding is 6
        // dp converted to pixels.
        val growl = GrowlRepository.GrowlBuilder.getNewInstance()
                .setTitle("$label Navigation")
                .setAutoCloseDuration(GROWL_DURATION_MS)
                .setAutoClose(true)
                .setIconResource(icon)
                .setIconPadding(context.dpToPixel(ICON_PADDING_DP))
                .build()

        currentGrowl = growl
        growlRepository.addGrowl(growl)
    }

    override fun onNavigationStopped() {
        // currentGrowl is not cleared here, so a later stop passes the same growl to removeGrowl
        // again.
        currentGrowl?.run { growlRepository.removeGrowl(this) }
    }

    private companion object {

        /**
         * 15000 ms is 15 seconds.
         */
        const val GROWL_DURATION_MS: Long = 15000
        const val ICON_PADDING_DP = 6f
    }
}
