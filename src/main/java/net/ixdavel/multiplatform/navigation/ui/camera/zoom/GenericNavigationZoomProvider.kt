/*
 * Maps a speed to a zoom level through an ordered step table. The first step whose speed exceeds
 * the input wins, and faster speeds use the last step's zoom.
 */
package net.ixdavel.multiplatform.navigation.ui.camera.zoom

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.units.Speed

class GenericNavigationZoomProvider(
    private vararg val zoomSteps: ZoomStep = ZOOM_STEPS
) : ZoomProvider {

    init {
        // An empty table would make the final lookup index -1, so construction rejects it.
        if (zoomSteps.isEmpty()) {
            throw IllegalStateException("ZoomSteps must not be empty!")
        }
    }

    override fun convert(speed: Speed): Double {
        return getZoom(speed)
    }

    private fun getZoom(speed: Speed): Double {
        // Steps are checked in array order, so they must ascend by speed; e.g. 50 km/h yields 16.0
        // with the defaults.
        for (zoomStep in zoomSteps) {
            if (speed < zoomStep.speed) {
                return zoomStep.zoom
            }
        }
        return zoomSteps.get(zoomSteps.size - 1).zoom
    }

    companion object {
        val ZOOM_STEPS: Array<ZoomStep> = arrayOf(
            ZoomStep(Speed.fromKmh(40.0), 16.2),
            ZoomStep(Speed.fromKmh(60.0), 16.0),
            ZoomStep(Speed.fromKmh(105.0), 15.6),
            ZoomStep(Speed.fromKmh(150.0), 15.0),
            ZoomStep(Speed.fromKmh(300.0), 14.2)
        )
    }

    data class ZoomStep(val speed: Speed, val zoom: Double) : Freezable() {
        init {
            freezeObject()
        }
    }
}
