/*
 * Shows the current speed from the SDK's speed tracker together with a unit label. The view is
 * hidden unless navigation is initialized, the camera is in navigation view mode, the show-speed
 * preference is on and the route is not detached. Visibility is recomputed when the view is
 * assigned, on follower mode change, on preference change, and on navigation start and stop.
 * Location updates only rewrite the number and unit. The number shows "--" until the navigation
 * state reports that tracking speed has been reached.
 */
package net.ixdavel.pellatia.navigation.info

import android.view.View
import android.widget.TextView

import kotlin.math.roundToInt

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.map.infrastructure.FollowerMode
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider

class SpeedViewHandler(
        private val navigationSdk: NavigationSdk,
        private val cameraHandler: CameraHandler,
        private val measurementUnitProvider: MeasurementUnitProvider,
        private val routeDetachStateProvider: RouteDetachStateProvider
) : FollowerModeChangeListener, PreferenceProvider.OnPellatiaPreferenceChangeListener, LocationProvider.LocationUpdateListener, NavigationEventHandler.OnNavigationStoppedListener, NavigationEventHandler.OnNavigationStartedListener {

    /**
     * Assigning the view applies visibility immediately, so it never shows stale visibility.
     */
    var speedView: View? = null
        set(value) {
            field = value
            updateSpeedVisibility()
        }

    private fun getSpeed(): Speed {
        return navigationSdk.speedTracker.speed
    }

    /**
     * Any unit other than IMPERIAL falls back to km/h, matching getSpeedValue so the label and
     * number agree.
     */
    private fun getSpeedUnit(): String {
        return when (measurementUnitProvider.measurementUnit) {
            MeasurementUnitProvider.MeasurementUnit.IMPERIAL -> "mph"
            else -> "km/h"
        }
    }

    private fun getSpeedValue(): Int {
        return when (measurementUnitProvider.measurementUnit) {
            // Rounded to the nearest whole number, so 57.6 km/h shows as "58".
            MeasurementUnitProvider.MeasurementUnit.IMPERIAL -> getSpeed().mph().roundToInt()
            else -> getSpeed().inKmh().roundToInt()
        }
    }

    private fun getCanDisplaySpeedView(): Boolean {
        val navigationState = navigationSdk.navigationState
        // A null navigation state counts as not initialized.
        return (navigationState?.initialized ?: false)
                && cameraHandler.navigationViewModeActive
                && PreferenceManager.getBoolean(R.string.key_settings_show_speed)
                && !routeDetachStateProvider.detached
    }

    private fun getCanDisplaySpeedValue(): Boolean {
        val navigationState = navigationSdk.navigationState
        // With no navigation state, or before tracking speed is reached, this returns false.
        return navigationState?.trackingSpeedReached ?: false
    }

    private fun updateSpeedVisibility() {
        speedView?.visibility = if (getCanDisplaySpeedView()) View.VISIBLE else View.GONE
    }

    override fun onFollowerModeChanged(followerMode: FollowerMode) {
        updateSpeedVisibility()
    }

    override fun onPreferenceChanged(key: String) {
        updateSpeedVisibility()
    }

    /**
     * Location updates do not change visibility; only the other callbacks do.
     */
    override fun onLocationUpdated(location: Location) {
        speedView?.findViewById<TextView>(net.ixdavel.pellatia.R.id.speed_value)?.text =
                if (getCanDisplaySpeedValue()) getSpeedValue().toString() else "--"

        // The unit label is rewritten on every update, so a unit switch appears with the next
        // location.
        speedView?.findViewById<TextView>(net.ixdavel.pellatia.R.id.speed_unit)?.text = getSpeedUnit()
    }

    override fun onNavigationStarted(routable: Routable) {
        updateSpeedVisibility()
    }

    override fun onNavigationStopped() {
        updateSpeedVisibility()
    }
}
