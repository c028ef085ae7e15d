/*
 * Shows the route's speed limit as a whole number in mph or km/h, following the measurement unit.
 * The view is hidden unless visible is set, both show-speed preferences are on and a limit is
 * known. Visibility is recomputed when visible is set, on any preference change and on each
 * location update. The text is refreshed only on location updates, and nothing happens until
 * speedLimitView is assigned.
 */
package net.ixdavel.pellatia.navigation.info

import android.view.View
import android.widget.TextView

import kotlin.math.roundToInt

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider

class SpeedLimitViewHandler(
        private val navigationSdk: NavigationSdk,
        private val measurementUnitProvider: MeasurementUnitProvider
) : PreferenceProvider.OnPellatiaPreferenceChangeListener, LocationProvider.LocationUpdateListener {

    var speedLimitView: View? = null

    /**
     * The setter re-evaluates visibility at once.
     */
    var visible = false
        set(value) {
            field = value
            updateSpeedLimitVisibility()
        }

    private fun getSpeedLimit(): Speed? {
        // Null when there is no navigation state, no route progress or no limit.
        return (navigationSdk.navigationState)?.routeProgress?.speedLimit
    }

    private fun getSpeedLimitText(): String {
        // The value is rounded, so 31.07 mph shows as "31". With no limit the text is "-/-".
        return getSpeedLimit()?.let {
            when (measurementUnitProvider.measurementUnit) {
                MeasurementUnitProvider.MeasurementUnit.IMPERIAL -> it.mph().roundToInt().toString()
                MeasurementUnitProvider.MeasurementUnit.METRIC -> it.inKmh().roundToInt().toString()
            }
        } ?: "-/-"
    }

    private fun getCanDisplaySpeedLimit(): Boolean =
            visible &&
            PreferenceManager.getBoolean(R.string.key_settings_show_speed) &&
                    PreferenceManager.getBoolean(R.string.key_settings_show_speed_limit) &&
                            getSpeedLimit() != null

    private fun updateSpeedLimitVisibility() {
        speedLimitView?.visibility = if (getCanDisplaySpeedLimit()) View.VISIBLE else View.GONE
    }

    /**
     * Any preference key triggers a recompute, not just the two speed keys.
     */
    override fun onPreferenceChanged(key: String) {
        updateSpeedLimitVisibility()
    }

    override fun onLocationUpdated(location: Location) {
        // Visibility is settled before the text is written.
        updateSpeedLimitVisibility()
        // The EU sign's text is speedLimit, the US sign's speed_limit.
        (speedLimitView?.findViewById(net.ixdavel.pellatia.R.id.speedLimit)
            ?: speedLimitView?.findViewById<TextView>(net.ixdavel.pellatia.R.id.speed_limit))?.text = getSpeedLimitText()
    }
}
