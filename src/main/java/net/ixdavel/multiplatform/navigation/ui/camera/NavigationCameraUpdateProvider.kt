/*
 * Builds the camera update used while navigating by combining a predicted camera location with
 * heading, speed-based zoom, tilt and padding from separate providers. Each getCameraUpdate call
 * uses the configured duration and stores the resulting zoom, so each zoom depends on the one
 * returned before it.
 */
package net.ixdavel.multiplatform.navigation.ui.camera

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.ui.camera.heading.HeadingProvider
import net.ixdavel.multiplatform.navigation.ui.camera.location.CameraLocationProvider
import net.ixdavel.multiplatform.navigation.ui.camera.padding.PaddingProvider
import net.ixdavel.multiplatform.navigation.ui.camera.tilt.TiltProvider
import net.ixdavel.multiplatform.navigation.ui.camera.zoom.ZoomProvider

class NavigationCameraUpdateProvider(
    private val cameraLocationProvider: CameraLocationProvider,
    private val headingProvider: HeadingProvider,
    private val zoomProvider: ZoomProvider,
    private val tiltProvider: TiltProvider,
    private val paddingProvider: PaddingProvider,
    private val updateDuration: Duration
) : CameraUpdateProvider {
    /**
     * Zoom of the last returned update, starting at 16.5; getZoomLevel reads it for averaging.
     */
    private var currentZoom = DEFAULT_NAVIGATION_ZOOM

    override fun getCameraUpdate(): CameraUpdate {
        val cameraUpdate = createCameraUpdate(updateDuration)
        cameraUpdate.zoom?.let { currentZoom = it.toFloat() }
        return cameraUpdate
    }

    private fun createCameraUpdate(duration: Duration): CameraUpdate {
        // getLocation must return a location here; a null result throws at the !! assertion.
        val probe: Location = cameraLocationProvider.getLocation(duration)!!
        val tilt = tiltProvider.getTilt()
        return CameraUpdate(
            probe.latLng,
            getZoomLevel(probe, tilt),
            tiltProvider.getTilt(),
            headingProvider.getHeading(probe),
            true,
            duration,
            paddingProvider.padding ?: CameraUpdate.Padding()
        )
    }

    /**
     * Converts speed to zoom, treating unknown speed as zero. With zero tilt it lowers the zoom by
     * one and skips averaging, so 17.5 becomes 16.5. Otherwise it averages with the last zoom, so
     * a last zoom of 16.5 and a converted 17.5 give 17.0.
     */
    private fun getZoomLevel(predictedProbe: Location, tilt: Double): Double {
        var zoom = zoomProvider.convert(predictedProbe.speed ?: Speed.ZERO)

        if (tilt == 0.0) {
            zoom -= 1
        } else if (currentZoom != 0f) {
            // Smooth zoom changes by averaging with the previous level
            zoom = (currentZoom.toDouble() + zoom) / 2
        }

        return zoom
    }

    companion object {
        private const val DEFAULT_NAVIGATION_ZOOM = 16.5f
    }
}
