package net.ixdavel.multiplatform.ui.camera.tilt

/**
 * This class provides a tilt factor depending on the current location and the current route
 * when the camera update
 */
interface TiltProvider {
    /**
     * Tilt for the next camera update; reads may change implementation state.
     */
    val tilt: Float
}
