/*
 * Starts an ANR watchdog thread as soon as it is constructed and posts each main-thread stall to
 * analytics, with route progress attached when navigation is active. The watchdog calls back into
 * this handler, and stop() interrupts its thread.
 */
package net.ixdavel.pellatia.reporting.anr

import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog
import kotlin.math.roundToLong
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.NavigationSdk

class AnrWatchDogHandler(private val navigationSdk: NavigationSdk) : ANRWatchDog.ANRListener {

    private companion object {
        const val REMAINING_DISTANCE_METERS = "remainingDistanceMeters"
        const val ROUTE_LENGTH_METERS = "routeDistanceMeters"
    }

    private var anrWatchDog = ANRWatchDog()
            .setIgnoreDebugger(false)
            .setANRListener(this)
            .setReportMainThreadOnly()
            .apply {
                // As a daemon, the watchdog thread does not keep the JVM alive.
                isDaemon = true
            }

    init {
        anrWatchDog.start()
    }

    override fun onAppNotResponding(error: ANRError) {
        GMAnalytics.postError(error, collectAdditionalInfo())
    }

    private fun collectAdditionalInfo(): Map<String, Any> {
        // With no navigation state or route progress, the error is posted without extra data.
        val navigationProgress = navigationSdk.navigationState?.routeProgress ?: return emptyMap()
        // Distances are rounded to whole meters, for example 1234.6 becomes 1235.
        return mapOf(
                REMAINING_DISTANCE_METERS to navigationProgress.remainingDistance.inMeters().roundToLong(),
                ROUTE_LENGTH_METERS to navigationProgress.route.distance.inMeters().roundToLong()
        )
    }

    fun stop() {
        // Exceptions from interrupting the thread are only logged.
        try {
            anrWatchDog.interrupt()
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }
}
