/*
 * Returns a fixed heading of 0.0 when the camera mode setting equals the north constant. Otherwise
 * it defers to the wrapped heading provider for the location.
 */
package net.ixdavel.pellatia.navigation.camera.heading

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.ui.camera.heading.HeadingProvider
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.persistence.PreferenceManager

class PreferencesHeadingProvider(private val defaultHeadingProvider: HeadingProvider) :
    HeadingProvider {

    override fun getHeading(location: Location): Double? {
        // The preference is read on each call, so a settings change applies to the next heading
        // request.
        return if (CAMERA_MODE_NORTH == PreferenceManager.getString(R.string.key_settings_camera_mode)) 0.0 else defaultHeadingProvider.getHeading(
            location
        )
    }

    companion object {
        private const val CAMERA_MODE_NORTH = "MODE_2D_NORTH"
    }
}
