/*
 * Asks the courier server for the tour's current changeset at intervals, and tells a listener when
 * it differs from the stored one or when the check fails. One task on the executor checks, then
 * schedules the next run after the server's interval. It uses the default interval when none is
 * available, or the high-refresh interval while that mode is on. Enabling high refresh forces an
 * immediate check and schedules a second task that turns the mode off after the given duration.
 */
package net.ixdavel.pellatia.courier.changeset

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.communication.CourierClient

class SchedulingChangesetValidator(
    private val executor: ScheduledExecutorService,
    private val tourRepository: TourRepository,
    private val courierClient: CourierClient,
    private val defaultNextUpdateCall: Duration,
    private val highRefreshNextUpdateCall: Duration,
    private val changesetValidatorListener: ChangesetValidatorListener
) : ChangesetValidator {

    interface ChangesetValidatorListener {
        fun onChangesetChanged(newChangeset: String)
        fun onValidationFailed(exception: Exception)
    }

    private var active = false
        set(value) {
            field = value
            if (value)
                GMLog.d("Scheduled changeset validation started")
            else if (!value) {
                GMLog.d("Scheduled changeset validation stopped")
            }
        }
    private var highRefreshActive = false
        set(value) {
            // The stored value is true only while validation is active, though the log and the
            // forced check follow the requested value.
            field = active && value
            if (value) {
                GMLog.d("High refresh rate activated")
                forceUpdate()
            } else GMLog.d("High refresh rate deactivated")
        }
    private var scheduleTask: ScheduledFuture<*>? = null
    private var cancelHighRefreshRateTask: ScheduledFuture<*>? = null

    override fun start() {
        if (!active) {
            active = true
            scheduleUpdate()
        }
    }

    /**
     * Cancels any pending run first, so a new schedule replaces the queued one; the default zero
     * delay runs the check at once.
     */
    private fun scheduleUpdate(refreshRate: Duration = Duration.fromSeconds(0)) {
        scheduleTask?.cancel(true)
        scheduleTask = executor.schedule(Runnable {
            // A null result (no tour, an empty id or changeset, or a failed request) falls back to
            // defaultNextUpdateCall.
            val validationInterval = checkChangeset() ?: defaultNextUpdateCall
            // Call again after 'validationInterval', or at the high refresh rate while it is active
            if (active) scheduleUpdate(
                if (highRefreshActive) highRefreshNextUpdateCall else validationInterval
            )
        }, refreshRate.inWholeMilliseconds(), TimeUnit.MILLISECONDS)
    }

    private fun forceUpdate() {
        scheduleTask?.cancel(true)
        cancelHighRefreshRateTask?.cancel(true)
        scheduleUpdate()
    }

    private fun checkChangeset(): Duration? {
        if (tourRepository.tour != null) {
            val tourId = tourRepository.tourId
            val changeset = tourRepository.changeset
            GMLog.d("Validating current changeset | $changeset")
            try {
                // Nothing is requested when the id or the stored changeset is empty, and the
                // method then returns null.
                if (!tourId.isNullOrEmpty() && !changeset.isNullOrEmpty()) {
                    val response = courierClient.getChangeset(tourId)
                    if (changeset != response.changeset) {
                        GMLog.d("Changeset[${response.changeset}] changed -> updating tour")
                        changesetValidatorListener.onChangesetChanged(response.changeset)
                    }
                    return response.nextUpdateCall
                }
            } catch (e: Exception) {
                changesetValidatorListener.onValidationFailed(e)
                GMLog.e(e)
            }
        }
        return null
    }

    override fun stop() {
        active = false
        scheduleTask?.cancel(true)
    }

    override fun enableHighRefreshRate(cancelAfter: Duration) {
        cancelHighRefreshRateTask?.cancel(true)
        // The setter forces an immediate check, which also cancels cancelHighRefreshRateTask, so
        // the new cancel task has to be scheduled after this line.
        highRefreshActive = true
        // Reads back the stored value, which stays false while validation is stopped, so no cancel
        // task is scheduled in that case.
        if (highRefreshActive) {
            cancelHighRefreshRateTask = executor.schedule(
                Runnable {
                    disableHighRefreshRate()
                },
                cancelAfter.inWholeMilliseconds(),
                TimeUnit.MILLISECONDS
            )
        }
    }

    override fun disableHighRefreshRate() {
        highRefreshActive = false
        cancelHighRefreshRateTask?.cancel(true)
    }

}
