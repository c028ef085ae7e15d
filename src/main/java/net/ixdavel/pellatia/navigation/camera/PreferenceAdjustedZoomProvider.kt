/*
 * Adds a user-chosen offset from settings to the zoom that the wrapped provider computes for a
 * given speed.
 */
package net.ixdavel.pellatia.navigation.camera

import android.content.Context
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.ui.camera.zoom.ZoomProvider
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.persistence.PreferenceManager

class PreferenceAdjustedZoomProvider(
    private val routingEventAwareZoomProvider: ZoomProvider,
    private val context: Context
) :
    ZoomProvider {
    override fun convert(speed: Speed): Double {
        return routingEventAwareZoomProvider.convert(speed) + zoomOffset
    }

    private val zoomOffset: Float
        get() {
            // The setting is read on every conversion. A missing value defaults to 1, which gives
            // no offset.
            val userZoomOffset =
                PreferenceManager.getInt(
                    context.getString(R.string.key_settings_zoom_offset),
                    1
                )
            // Setting 0 gives +1 and setting 2 gives -1; anything else gives 0. For example, a
            // base zoom of 15.0 with setting 2 becomes 14.0.
            return when (userZoomOffset) {
                0 -> return 1f
                2 -> return -1f
                else -> 0f
            }
        }
}
