/*
 * Describes one camera move: target position, optional zoom, tilt and bearing, whether it is
 * dismissible, an optional animation duration and screen padding; it and its nested padding both
 * call freezeObject when built.
 */
package net.ixdavel.multiplatform.navigation.ui.camera

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration

data class CameraUpdate(
    val latLng: LatLng,
    val zoom: Double? = 0.0,
    val tilt: Double? = 0.0,
    val bearing: Double? = 0.0,
    val dismissible: Boolean = true,
    val duration: Duration? = null,
    val padding: Padding = Padding()
) : Freezable() {
    data class Padding(
        val left: Int = 0,
        val top: Int = 0,
        val right: Int = 0,
        val bottom: Int = 0
    ) : Freezable() {
        init {
            freezeObject()
        }
    }

    init {
        freezeObject()
    }
}
