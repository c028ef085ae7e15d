package net.ixdavel.multiplatform.ui.camera.zoom

import net.ixdavel.multiplatform.core.units.Speed

/**
 * Provides the zoom for the next [CameraUpdate.Reason]
 */
interface ZoomProvider {

    /**
     * Maps a speed to a map zoom level.
     */
    fun convert(speed: Speed): Float
}
