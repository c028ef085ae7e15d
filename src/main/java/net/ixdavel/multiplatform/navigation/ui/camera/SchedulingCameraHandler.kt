/*
 * Runs a repeating camera-update loop while tracking is on. startCameraTracking schedules a task
 * on the executor, and each task asks the provider for a CameraUpdate, posts it to the update
 * listeners on the main thread, then schedules the next task itself. The first update after a
 * start is sent with a fixed 2-second duration. Later updates are sent only when bearing,
 * position, zoom or tilt changed, and the next run is timed from the update's duration minus
 * nextUpdateOffset. stopCameraTracking cancels the pending task and forgets the last update, so
 * the next start begins with a first update again.
 */
package net.ixdavel.multiplatform.navigation.ui.camera

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.ui.camera.NavigationCameraHandler.CameraTrackingListener
import net.ixdavel.multiplatform.navigation.ui.camera.NavigationCameraHandler.CameraUpdateListener

class SchedulingCameraHandler(
    private val cameraUpdateProvider: CameraUpdateProvider,
    private val executor: Executor,
    private val nextUpdateOffset: Duration,
) : NavigationCameraHandler {


    /* Properties */

    private var lastScheduledUpdate: Executor.Future? = null
    /**
     * Null means the next run takes the first-update path; stopCameraTracking clears it.
     */
    private var lastCameraUpdate: CameraUpdate? = null

    /**
     * Linked sets ignore a listener added twice and notify listeners in the order they were added.
     */
    private val cameraTrackingListeners = LinkedHashSet<CameraTrackingListener>()
    private val cameraUpdateListeners = LinkedHashSet<CameraUpdateListener>()


    /* Implementation of interface */
    override var cameraTrackingActive: Boolean = false
        set(value) {
            // Listeners hear only real transitions, and the field is written first so they read
            // the new value.
            val changed = field != value
            field = value
            if (changed) {
                cameraTrackingListeners.forEach { listener ->
                    if (value) {
                        listener.onCameraTrackingStarted()
                    } else if (!value) {
                        listener.onCameraTrackingStopped()
                    }
                }
            }
        }

    override fun startCameraTracking() {
        if (!cameraTrackingActive) {
            this.cameraTrackingActive = true
            // With no delay argument, the first update runs as soon as the executor allows.
            scheduleNextCameraUpdate()
        } else {
            GMLog.d("Camera tracking already running")
        }
    }

    override fun stopCameraTracking() {
        this.cameraTrackingActive = false
        // Without clearing this, a restart would skip the 2-second start update and compare
        // against a stale position.
        this.lastCameraUpdate = null
        stopScheduler()
    }

    override fun addCameraTrackingListener(cameraTrackingListener: CameraTrackingListener) {
        this.cameraTrackingListeners.add(cameraTrackingListener)
    }

    override fun removeCameraTrackingListener(cameraTrackingListener: CameraTrackingListener) {
        this.cameraTrackingListeners.remove(cameraTrackingListener)
    }

    override fun addCameraUpdateListener(cameraUpdateListener: CameraUpdateListener) {
        this.cameraUpdateListeners.add(cameraUpdateListener)
    }

    override fun removeCameraUpdateListener(cameraUpdateListener: CameraUpdateListener) {
        this.cameraUpdateListeners.remove(cameraUpdateListener)
    }


    /* Private methods
       IMPORTANT:
           THIS IS NOT AN EXTERNAL, CONSUMER-FACING API BUT AN INTERNAL IMPLEMENTATION
           DETAIL THAT SHOULD NOT BE USED BY OUTSIDE ENTITIES
    */

    private fun scheduleNextCameraUpdate(duration: Duration = Duration.ZERO) {
        // Cancels the pending run so that at most one scheduled task is tracked at a time.
        stopScheduler()
        GMLog.d("Scheduling next camera update in [${duration.inWholeMilliseconds()}ms]")
        lastScheduledUpdate = executor.executeDelayed(duration) {
            // A run that fires after tracking was switched off ends the chain without updating or
            // rescheduling.
            if (cameraTrackingActive) {
                var updatedDuration: Duration? = null
                try {
                    updatedDuration = updateCamera()
                } catch (e: Exception) {
                    GMLog.e(e.toString())
                }
                // A skipped update (null) or a thrown exception retries after 1 second; a 3 s
                // update with a 500 ms offset schedules the next run in 2.5 s.
                scheduleNextCameraUpdate(
                    updatedDuration ?: Duration.fromSeconds(1)
                )
            }
        }
    }

    private fun stopScheduler() {
        lastScheduledUpdate?.cancel()
        lastScheduledUpdate = null
    }

    private fun updateCamera(): Duration? {
        return if (isFirstCameraUpdate()) {
            handleStartNavigationCameraUpdate()
        } else {
            handleNavigationCameraUpdate()
        }
    }

    private fun isFirstCameraUpdate() = lastCameraUpdate == null

    private fun handleStartNavigationCameraUpdate(): Duration? {
        val update = cameraUpdateProvider.getCameraUpdate().copy(
            duration = Duration.fromSeconds(2)
        )
        // Stored before dispatch so the next run takes the comparison path.
        lastCameraUpdate = update

        MainThread.execute {
            cameraUpdateListeners.forEach { handler ->
                handler.onCameraUpdateReady(update)
            }
        }

        // Always 2 seconds, and nextUpdateOffset is not subtracted on this path.
        return update.duration
    }

    private fun handleNavigationCameraUpdate(): Duration? {
        val cameraUpdate = cameraUpdateProvider.getCameraUpdate()
        if (isCameraUpdateValid(cameraUpdate)) {

            // Read before overwriting so a missing bearing can be filled in for listeners; the
            // stored update keeps its own, possibly null, bearing.
            val previousBearing = lastCameraUpdate?.bearing
            lastCameraUpdate = cameraUpdate

            MainThread.execute {
                cameraUpdateListeners.forEach { handler ->
                    handler.onCameraUpdateReady(cameraUpdate.copy(
                        bearing = cameraUpdate.bearing ?: previousBearing
                    ))
                }
            }

            // A missing duration counts as zero before the offset is subtracted.
            return (cameraUpdate.duration ?: Duration.ZERO).minus(nextUpdateOffset)
        } else {
            GMLog.d("Camera update not needed -> skipping")
            return null
        }
    }

    private fun isCameraUpdateValid(cameraUpdate: CameraUpdate): Boolean {
        val lastCameraUpdate = this.lastCameraUpdate
        // Duration is not compared, so an update that differs only in duration is skipped.
        return (cameraUpdate != null) && (lastCameraUpdate == null ||
                lastCameraUpdate.bearing != cameraUpdate.bearing ||
                lastCameraUpdate.latLng != cameraUpdate.latLng ||
                lastCameraUpdate.zoom != cameraUpdate.zoom ||
                lastCameraUpdate.tilt != cameraUpdate.tilt)
    }
}
