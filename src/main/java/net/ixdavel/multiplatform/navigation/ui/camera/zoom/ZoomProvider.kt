/*
 * Contract for converting a speed into a camera zoom level.
 */
package net.ixdavel.multiplatform.navigation.ui.camera.zoom

import net.ixdavel.multiplatform.core.units.Speed

interface ZoomProvider {
    fun convert(speed: Speed): Double
}
