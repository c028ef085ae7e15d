/*
 * Reports verified off-route events to the courier backend and applies the changeset it returns.
 * The constructor registers the instance as an off-route listener, and each verification launches
 * a coroutine on the default dispatcher that calls handleOffRoute. A report goes out only while
 * tracking speed is reached, the destination is not, and the last successful report is older than
 * the cooldown. The reply's cooldown and the send time are stored and govern the next check.
 */
package net.ixdavel.pellatia.courier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.courier.changeset.ChangesetUpdater
import net.ixdavel.pellatia.courier.communication.CourierClient

class OffRoutePublisher(
    private val courierClient: CourierClient,
    private val tourRepository: TourRepository,
    private val navigationSdk: NavigationSdk,
    private val changesetUpdater: ChangesetUpdater
) : NavigationEventHandler.OnOffRouteListener {

    companion object {
        val MIN_REPORT_DURATION = Duration.fromSeconds(10)
    }

    /**
     * Zero lets the first report pass the time check.
     */
    private var lastOffRouteReported: Long = 0
    private var lastReceivedCooldown: Duration? = null

    init {
        navigationSdk.addOnOffRouteListener(this)
    }

    /**
     * Synchronized so two verifications arriving close together cannot both pass the cooldown
     * check before either stores its timestamp.
     */
    @Synchronized
    internal fun handleOffRoute() {
        if (!canReportOffRoute()) {
            return
        }

        GMLog.d("Reporting off route")

        val tour = tourRepository.tour ?: return

        // A null location makes the !! throw inside this try, so it is only logged and no cooldown
        // starts.
        try {
            val response = courierClient.reportOffRoute(
                tour.id, tour.changeset, navigationSdk.locationRepository.location!!
            )

            lastOffRouteReported = System.currentTimeMillis()
            lastReceivedCooldown = response.cooldown

            GMLog.d("Next possible off route report in: ${response.cooldown.inWholeMilliseconds()}ms")
            changesetUpdater.updateChangeset(response.changeset)
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    private fun canReportOffRoute(): Boolean {
        val navigationState = navigationSdk.navigationState ?: return false
        val cooldown = lastReceivedCooldown ?: MIN_REPORT_DURATION

        // Strict comparison: with the default 10 s cooldown, a report 10000 ms after the last is
        // refused and one at 10001 ms is sent.
        return navigationState.trackingSpeedReached &&
                !navigationState.destinationReached &&
                System.currentTimeMillis() - lastOffRouteReported > cooldown.inWholeMilliseconds()
    }

    override fun onOffRouteDetected() {
        GMLog.d("Off route detected")
    }

    override fun onOffRouteVerified() {
        GMLog.d("Off route verified")
        MainScope().launch {
            withContext(Dispatchers.Default) {
                handleOffRoute()
            }
        }
    }
}
