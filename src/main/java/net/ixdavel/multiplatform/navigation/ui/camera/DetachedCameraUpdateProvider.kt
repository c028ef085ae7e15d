/*
 * Builds a camera update centred on the current device location: zoom 16.5, tilt 40, bearing from
 * the location heading, dismissible, animated over two seconds.
 */
package net.ixdavel.multiplatform.navigation.ui.camera

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.ui.camera.padding.PaddingProvider

class DetachedCameraUpdateProvider(
    private val navigationSdk: NavigationSdk,
    private val paddingProvider: PaddingProvider
) : CameraUpdateProvider {
    override fun getCameraUpdate(): CameraUpdate {
        // With no known location the call throws instead of returning an update.
        val location = navigationSdk.locationRepository.location
            ?: throw Exception("No current location available for camera update")
        return CameraUpdate(
            location.latLng,
            16.5,
            40.0,
            location.heading,
            true,
            Duration.fromSeconds(2),
            paddingProvider.padding ?: CameraUpdate.Padding()
        )
    }
}
