/*
 * Sends the vehicle's position to the courier server again and again while navigation runs, taking
 * the delay before each next send from the server's reply. The navigation listeners registered in
 * the constructor call start and stop; start launches one task on the executor that schedules
 * itself again after each send. Each send reads the tour id, the changeset and the current
 * location, and passes the returned changeset to the updater. When anything in a send fails, the
 * next send uses the default interval.
 */
package net.ixdavel.pellatia.courier

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.courier.changeset.ChangesetUpdater
import net.ixdavel.pellatia.courier.communication.CourierClient

class VehiclePositionPublisher(
        private val navigationSdk: NavigationSdk,
        private val executor: ScheduledExecutorService,
        private val tourRepository: TourRepository,
        private val changesetUpdater: ChangesetUpdater,
        private val courierClient: CourierClient,
        private val defaultNextUpdateCall: Duration) : NavigationEventHandler.OnNavigationStartedListener,
        NavigationEventHandler.OnNavigationStoppedListener {

    private var active = false
    private var scheduleTask: ScheduledFuture<*>? = null
    private var generation = 0

    init {
        navigationSdk.addOnNavigationStartedListener(this)
        navigationSdk.addOnNavigationStoppedListener(this)
    }

    private fun start() {
        active = true
        // Example: start sets generation to 1, then stop and start set it to 2; the generation-1
        // task sees 1 != 2 on its next run and stops rescheduling, so the old loop dies out.
        val myGeneration = ++generation
        scheduleTask =
                executor.schedule(object : Runnable {
                    override fun run() {
                        if (active && generation == myGeneration) {
                            // Reschedules itself with the interval returned by the server
                            val nextUpdateCall = publishVehiclePosition()
                            // Later runs are not stored in scheduleTask, so cancelling only
                            // reaches the first run. The active and generation checks above end the loop.
                            executor.schedule(this, nextUpdateCall.inWholeMilliseconds(), TimeUnit.MILLISECONDS)
                        }
                    }
                }, 0, TimeUnit.MILLISECONDS)
    }

    private fun publishVehiclePosition(): Duration {
        GMLog.d("Publishing vehicle position")
        try {
            // The !! on tourId and location throws when either is missing; the catch below takes
            // it, so a missing tour or position costs one cycle at the default interval.
            val response = courierClient.updateVehiclePosition(
                    tourId = tourRepository.tourId!!,
                    changeset = tourRepository.changeset,
                    location = navigationSdk.location!!)

            changesetUpdater.updateChangeset(response.changeset)
            // A reply without nextUpdateCall also throws here and reaches the catch, after the
            // changeset has already been updated.
            return response.nextUpdateCall!!
        } catch (e: Exception) {
            GMLog.e(e)
            return defaultNextUpdateCall
        }
    }

    private fun stop() {
        active = false
        // cancel(true) removes the first scheduled run, or interrupts it if it is running; later
        // rescheduled runs end only because active is now false.
        scheduleTask?.cancel(true)
    }

    override fun onNavigationStarted(routable: Routable) {
        start()
    }

    override fun onNavigationStopped() {
        stop()
    }
}
