/*
 * Holds one immutable camera target: a position, optional zoom, tilt, bearing and animation
 * duration, and the map padding.
 */
package net.ixdavel.multiplatform.ui.camera

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration

data class CameraUpdate(
        val latLng: LatLng,
        val zoom: Float?,
        val tilt: Float?,
        val bearing: Float?,
        val dismissible: Boolean = true,
        val duration: Duration?,
        val padding: Padding = Padding()
) : Freezable() {
    /**
     * Runs on every construction, including copy(), so each instance is frozen before it is handed
     * out.
     */
    init {
        freezeObject()
    }

    data class Padding(
            val left: Float = 0F,
            val top: Float = 0F,
            val right: Float = 0F,
            val bottom: Float = 0F
    ) : Freezable() {
        init {
            freezeObject()
        }
    }
}
