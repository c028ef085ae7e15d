/*
 * Builds a navigation camera update each time cameraUpdate is read. Position and heading come from
 * a location predicted ahead by the update duration, and zoom is derived from that location's
 * speed. Tilt and padding come straight from their providers. The getter stores the zoom it
 * returns and the next read blends against it, so reading has a side effect and repeated reads
 * smooth zoom changes.
 */
package net.ixdavel.multiplatform.ui.camera

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.ui.camera.heading.HeadingProvider
import net.ixdavel.multiplatform.ui.camera.location.CameraLocationProvider
import net.ixdavel.multiplatform.ui.camera.padding.PaddingProvider
import net.ixdavel.multiplatform.ui.camera.tilt.TiltProvider
import net.ixdavel.multiplatform.ui.camera.zoom.ZoomProvider

class NavigationCameraUpdateProvider(
        private val cameraLocationProvider: CameraLocationProvider,
        private val headingProvider: HeadingProvider,
        private val zoomProvider: ZoomProvider,
        private val tiltProvider: TiltProvider,
        private val paddingProvide: PaddingProvider,
        private val updateDuration: Duration
) : CameraUpdateProvider {

    companion object {
        const val TAG = "NavigationCameraUpdateProvider"
        private const val DEFAULT_NAVIGATION_ZOOM = 16.5F
    }


    /**
     * Starts at 16.5, so the first tilted update has a zoom to average with.
     */
    private var currentZoomLevel: Float = DEFAULT_NAVIGATION_ZOOM

    override val cameraUpdate: CameraUpdate
        get() {
            val cameraUpdate = createCameraUpdate(updateDuration)
            // This cannot throw, because createCameraUpdate always passes a non-null zoom. Storing
            // it makes the next read blend from this value.
            currentZoomLevel = cameraUpdate.zoom!!
            return cameraUpdate
        }

    private fun createCameraUpdate(duration: Duration): CameraUpdate {
        // The prediction horizon equals the animation duration.
        val predictedProbe = cameraLocationProvider.getLocation(duration)
        val tilt = tiltProvider.tilt
        return CameraUpdate(predictedProbe.latLng,
                getZoomLevel(predictedProbe, tilt),
                tilt,
                headingProvider.calculateHeading(predictedProbe).toFloat(),
                true,
                duration,
                paddingProvide.padding)
    }

    private fun getZoomLevel(predictedProbe: Location, tilt: Float): Float {
        // A location without speed is zoomed as if it were stationary.
        var zoomLevel = zoomProvider.convert(predictedProbe.speed ?: Speed.ZERO)
        // Example: if speed maps to 15, the flat view returns 14 with no smoothing.
        if (tilt == 0.0f) {
            zoomLevel -= 1.0f // Zoom out one level for the flat (untilted) view
        } else if (currentZoomLevel != 0f) {
            zoomLevel = (currentZoomLevel + zoomLevel) * 0.5f // Mean of the current and the new zoom level
        }
        return zoomLevel
    }

}
