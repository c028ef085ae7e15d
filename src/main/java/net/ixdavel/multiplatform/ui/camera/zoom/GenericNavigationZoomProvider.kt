/*
 * Maps a speed to a zoom level through a table of speed thresholds, returning the zoom of the
 * first step whose threshold is above the speed. Steps are scanned in the given order, so they
 * need ascending speeds for this to act as a band lookup.
 */
package net.ixdavel.multiplatform.ui.camera.zoom

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.units.Speed

class GenericNavigationZoomProvider(
    vararg zoomSteps: ZoomStep = ZOOM_STEPS
) : ZoomProvider {

    private val zoomSteps: Array<out ZoomStep>

    data class ZoomStep(val speed: Speed, val zoom: Float) : Freezable() {

        init {
            freezeObject()
        }
    }

    override fun convert(speed: Speed): Float {
        return getZoom(speed)
    }

    private fun getZoom(speed: Speed): Float {
        // With the defaults, 50 km/h is not below 40 but is below 60, so it yields 16.0. Any speed
        // of 300 km/h or more falls through to 14.2.
        for (zoomStep in zoomSteps) {
            if (speed < zoomStep.speed) {
                return zoomStep.zoom
            }
        }

        // If provided speed is above all provided steps, take the last step
        return zoomSteps[zoomSteps.size - 1].zoom
    }

    companion object {

        val ZOOM_STEPS = arrayOf(
            ZoomStep(Speed.fromKmh(40.0), 16.2f),
            ZoomStep(Speed.fromKmh(60.0), 16.0f),
            ZoomStep(Speed.fromKmh(105.0), 15.6f),
            ZoomStep(Speed.fromKmh(150.0), 15.0f),
            ZoomStep(Speed.fromKmh(300.0), 14.2f)
        )
        const val TAG = "GenericNavigationZoomProvider"
    }

    init {
        // Rejecting an empty array keeps the last-step index in getZoom valid.
        if (zoomSteps.isEmpty()) {
            throw IllegalStateException("ZoomSteps must not be empty!")
        }
        this.zoomSteps = zoomSteps
    }
}
