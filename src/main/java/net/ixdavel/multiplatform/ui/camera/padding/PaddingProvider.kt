package net.ixdavel.multiplatform.ui.camera.padding

import net.ixdavel.multiplatform.ui.camera.CameraUpdate

/**
 * Provides the padding for the next [CameraUpdate.Reason]
 */
interface PaddingProvider {
    /**
     * Padding to apply to the camera for the next update.
     */
    val padding: CameraUpdate.Padding
}
