/*
 * Holds at most one pending report at a time. Arriving at a Tour.Stop records its job ids and the
 * start time. Reaching tracking speed sends the elapsed time for those jobs and clears the report,
 * while navigation start, stop or leaving a destination discard it without sending. The network
 * call runs on the supplied executor, so the event callbacks return without waiting for it.
 */
package net.ixdavel.pellatia.statistics

import java.util.concurrent.Executor
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.core.logger.GMLog
import net.ixdavel.pellatia.courier.CourierRepository
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

/**
 * Simply tracks and reports service time for every known job.
 *
 * Starts logging after destination is reached and finishes tracking, if a tracking speed is
 * reached, and reports the recorded time. Will also reset the current tracking state, if the user
 * stops navigation or leaves a destination.
 */
class SimpleServiceTimeTracker(
        private val courierRepository: CourierRepository,
        private val courierClient: CourierClient,
        private val executor: Executor
) : ServiceTimeController,
        NavigationEventHandler.OnTrackingSpeedReachedListener,
        NavigationEventHandler.OnLeavingDestinationListener,
        NavigationEventHandler.OnDestinationReachedListener,
        NavigationEventHandler.OnNavigationStoppedListener,
        NavigationEventHandler.OnNavigationStartedListener {

    private var serviceTimeReport: ServiceTimeReport? = null

    private fun processServiceTime(serviceTimeReport: ServiceTimeReport) {
        // Elapsed time is taken here on the calling thread, so any delay before the executor runs
        // the task is not counted; a report started at 1,000 ms and processed at 181,000 ms sends
        // 180,000 ms.
        val serviceTime = System.currentTimeMillis() - serviceTimeReport.serviceTimeStarted
        executor.execute(Runnable {
            try {
                GMLog.d(this, "Processing $serviceTimeReport")
                val tourPath = courierRepository.getTourPath()!!
                val jobIds = serviceTimeReport.jobIds
                courierClient.reportServiceTime(tourPath, serviceTime, jobIds)
            } catch (e: Exception) {
                GMLog.e(e)
            }
        })
    }

    override fun reset() {
        GMLog.d(this, "Resetting currently tracked service time report")
        serviceTimeReport = null
    }

    override fun onLeavingDestination(routable: Routable) {
        reset()
    }

    override fun onTrackingSpeedReached(speed: Speed) {
        // Without a pending report nothing is sent, and the following reset has no effect.
        serviceTimeReport?.let { processServiceTime(it) }
        reset()
    }

    override fun onDestinationReached(routable: Routable) {
        // Other destination types leave any existing report untouched.
        if (routable is Tour.Stop) {
            GMLog.d(this, "Start service time logging")
            val jobIds = routable.jobs.map { job -> job.id }
            val serviceTimeStarted = System.currentTimeMillis()
            serviceTimeReport = ServiceTimeReport(jobIds, serviceTimeStarted)
        }
    }

    override fun onNavigationStopped() {
        reset()
    }

    /**
     * Just resets all collected information.
     */
    override fun onNavigationStarted(routable: Routable) {
        reset()
    }

    private data class ServiceTimeReport(val jobIds: List<String>, val serviceTimeStarted: Long)
}
