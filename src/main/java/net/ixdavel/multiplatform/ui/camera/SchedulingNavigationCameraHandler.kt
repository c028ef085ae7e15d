/*
 * Drives navigation camera movement by repeatedly polling cameraUpdateProvider on the executor and
 * handing each changed update to the registered listeners on the UI thread. startCameraTracking
 * schedules an immediate run, and each run reschedules itself: the first run after a start sends
 * the update with a 2-second duration, and later runs send an update only if it differs from the
 * last one sent. Every scheduling cancels the previous pending future, so the handler holds at
 * most one. stopCameraTracking clears the flag, the last update and the pending task, so the next
 * start again begins with a first update.
 */
package net.ixdavel.multiplatform.ui.camera

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration

/**
 * Regulates the camera movement to follow the user in navigation. That means it updates the camera
 * as the user moves along the route. When not following the user, there are no automated camera movements.
 */
class SchedulingNavigationCameraHandler(
    private val cameraUpdateProvider: CameraUpdateProvider,
    private val executor: Executor,
    private val cameraUpdateRate: Duration,
    private val nextUpdateOffset: Duration
) : NavigationCameraHandler {

    companion object {
        const val TAG = "SchedulingNavigationCameraHandler"
    }

    /**
     * Because this is a set, adding the same listener twice still notifies it only once per
     * update.
     */
    private val cameraUpdateListeners: MutableSet<NavigationCameraHandler.CameraUpdateListener> =
        mutableSetOf()
    /**
     * Each delayed task checks this flag when it runs, so a task that still fires after
     * stopCameraTracking does nothing and does not reschedule.
     */
    private var cameraTrackingActive = false
    private var lastScheduledUpdate: Executor.Future? = null
    /**
     * The update most recently sent to listeners; null marks the next run as a first update.
     */
    private var lastCameraUpdate: CameraUpdate? = null

    override fun startCameraTracking() {
        cameraTrackingActive = true
        scheduleNextCameraUpdate()
    }

    override fun stopCameraTracking() {
        cameraTrackingActive = false
        lastCameraUpdate = null
        stopScheduler()
    }

    override fun addCameraUpdateListener(cameraUpdateListener: NavigationCameraHandler.CameraUpdateListener) {
        cameraUpdateListeners.add(cameraUpdateListener)
    }

    override fun removeCameraUpdateListener(cameraUpdateListener: NavigationCameraHandler.CameraUpdateListener) {
        cameraUpdateListeners.remove(cameraUpdateListener)
    }

    /**
     * Cancelling first keeps only the newest scheduled run; the default zero delay runs as soon as
     * the executor allows.
     */
    private fun scheduleNextCameraUpdate(duration: Duration = Duration.ZERO) {
        stopScheduler()
        GMLog.d(TAG, "Scheduling next camera update in [${duration.milliseconds()}ms]")
        lastScheduledUpdate = executor.executeDelayed(duration) {
            if (cameraTrackingActive) {
                try {
                    updateCamera()
                } catch (e: Exception) {
                    GMLog.e(TAG, e)
                    scheduleNextCameraUpdate(cameraUpdateRate)
                }
            }
        }
    }

    private fun stopScheduler() {
        lastScheduledUpdate?.cancel()
        lastScheduledUpdate = null
    }

    private fun updateCamera() {
        if (isFirstCameraUpdate()) {
            handleStartNavigationCameraUpdate()
        } else {
            handleNavigationCameraUpdate()
        }
    }

    // Check if the camera update is necessary
    private fun isCameraUpdateValid(cameraUpdate: CameraUpdate?): Boolean {
        // Only bearing, latLng, zoom and tilt are compared, so an update that differs from the
        // last one only in duration counts as unchanged and is skipped.
        return cameraUpdate != null &&
                (lastCameraUpdate == null ||
                        lastCameraUpdate?.bearing != cameraUpdate.bearing ||
                        lastCameraUpdate?.latLng != cameraUpdate.latLng ||
                        lastCameraUpdate?.zoom != cameraUpdate.zoom ||
                        lastCameraUpdate?.tilt != cameraUpdate.tilt)
    }

    private fun handleStartNavigationCameraUpdate() {
        // The first update is forced to a 2-second duration, and the next run is scheduled for
        // when that 2 seconds is over.
        val cameraUpdate = cameraUpdateProvider.cameraUpdate
            .copy(duration = Duration.fromSeconds(2))
        lastCameraUpdate = cameraUpdate

        // lastCameraUpdate is set before the UI-thread dispatch, so a run that starts before the
        // listeners are called already compares against this update.
        executor.runOnUiThread {
            cameraUpdateListeners.forEach { listener ->
                listener.onCameraUpdateReady(cameraUpdate)
            }
        }
        scheduleNextCameraUpdate(cameraUpdate.duration ?: Duration.ZERO)
    }

    // Handle the camera update during navigation
    private fun handleNavigationCameraUpdate() {
        val cameraUpdate = cameraUpdateProvider.cameraUpdate

        if (isCameraUpdateValid(cameraUpdate)) {
            lastCameraUpdate = cameraUpdate
            executor.runOnUiThread {
                cameraUpdateListeners.forEach { listener ->
                    listener.onCameraUpdateReady(cameraUpdate)
                }
            }
            // With a 1500 ms duration the delay is 1500 ms; with a null duration and a 200 ms
            // nextUpdateOffset this gives −200 ms, which fails the positive check below, so the
            // delay falls back to zero.
            val nextUpdateDuration =
                cameraUpdate.duration ?: (Duration.ZERO - nextUpdateOffset)
            val calculatedDelay =
                if (nextUpdateDuration.milliseconds() > 0) nextUpdateDuration else (cameraUpdate.duration
                    ?: Duration.ZERO)
            scheduleNextCameraUpdate(calculatedDelay)
        } else {
            GMLog.d(TAG, "Camera update not needed -> skipping")
            // An unchanged update is polled again after cameraUpdateRate instead of after the
            // update's own duration.
            scheduleNextCameraUpdate(cameraUpdateRate)
        }
    }

    private fun isFirstCameraUpdate(): Boolean {
        return lastCameraUpdate == null
    }

}
