/*
 * Builds a camera update centred on the current location and its heading. It uses fixed camera
 * values, a two-second duration and the padding provider's padding, falling back to an empty
 * Padding.
 */
package net.ixdavel.pellatia.navigation.camera

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdateProvider
import net.ixdavel.multiplatform.navigation.ui.camera.padding.PaddingProvider

class DetachedCameraUpdateProvider(
    private val locationRepository: LocationRepository,
    private val paddingProvider: PaddingProvider,
) : CameraUpdateProvider {

    override fun getCameraUpdate(): CameraUpdate {
        // With no known location this throws instead of returning a default, so callers must
        // handle the failure.
        val location = locationRepository.location ?: throw Exception("No current location available for camera update")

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
