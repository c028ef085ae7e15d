/*
 * Declares camera tracking: callers register listeners for ready camera updates and for tracking
 * start and stop, can start or stop tracking, and can read whether tracking is active.
 */
package net.ixdavel.multiplatform.navigation.ui.camera

interface NavigationCameraHandler {
    fun addCameraUpdateListener(cameraUpdateListener: CameraUpdateListener)
    fun removeCameraUpdateListener(cameraUpdateListener: CameraUpdateListener)

    fun addCameraTrackingListener(cameraTrackingListener: CameraTrackingListener)
    fun removeCameraTrackingListener(cameraTrackingListener: CameraTrackingListener)

    fun startCameraTracking()
    fun stopCameraTracking()

    val cameraTrackingActive: Boolean

    interface CameraUpdateListener {
        fun onCameraUpdateReady(cameraUpdate: CameraUpdate)
    }

    interface CameraTrackingListener {
        fun onCameraTrackingStarted()
        fun onCameraTrackingStopped()
    }
}
