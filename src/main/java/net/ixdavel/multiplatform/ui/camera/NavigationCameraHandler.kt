/*
 * Declares a component that tracks the camera between start and stop calls and passes each ready
 * CameraUpdate to its registered listeners.
 */
package net.ixdavel.multiplatform.ui.camera

interface NavigationCameraHandler {

    fun addCameraUpdateListener(cameraUpdateListener: CameraUpdateListener)

    fun removeCameraUpdateListener(cameraUpdateListener: CameraUpdateListener)

    fun startCameraTracking()

    fun stopCameraTracking()

    interface CameraUpdateListener {
        fun onCameraUpdateReady(cameraUpdate: CameraUpdate)
    }
}
