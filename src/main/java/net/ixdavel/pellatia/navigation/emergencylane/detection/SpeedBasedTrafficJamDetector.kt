/*
 * Takes speed samples and feeds each one to a detection strategy. The strategy's verdict is then
 * gated on two conditions: the current route waypoint is a motorway, and the country code is "de".
 * The observable property reacts only to real changes. Each change cancels any pending listener
 * notification and posts a new one on the handler, delayed 3 seconds for a jam and sent at once
 * for clearing. A jam that clears within those 3 seconds is therefore never seen by listeners.
 */
package net.ixdavel.pellatia.navigation.emergencylane.detection

import android.os.Handler
import kotlin.properties.Delegates
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.RoadClass
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider
import net.ixdavel.pellatia.navigation.emergencylane.detection.strategies.TrafficJamDetectionStrategy

/**
 * This class is responsible for determining whether the current situation is a traffic jam.
 */

class SpeedBasedTrafficJamDetector(
    private val navigationSdk: NavigationSdk,
    private val countryCodeProvider: CountryCodeProvider,
    private val strategy: TrafficJamDetectionStrategy,
    private val handler: Handler
) : TrafficJamDetector, TrafficJamLastSpeedUpdatedListener {

    private val trafficJamDetectedListeners: MutableList<TrafficJamDetector.OnTrafficJamDetectedListener> = mutableListOf()

    private var pendingListenerRunnable: Runnable? = null

    /**
     * The initial value is false. Writing the same value again triggers nothing.
     */
    override var trafficJamDetected: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            onTrafficJamDetectedChanged(new)
        }
    }

    private val trafficJamDetectionAllowed: Boolean
        get() = isOnMotorway && drivingInGermany

    /**
     * This is false if there is no navigation state, if navigation is off route, or if any link in
     * the chain is null.
     */
    private val isOnMotorway: Boolean
        get() = navigationSdk.navigationState?.takeIf { it.onRoute }
            ?.routeProgress?.currentWaypoint?.roadClass == RoadClass.MOTORWAY

    private val drivingInGermany: Boolean
        get() = countryCodeProvider.countryCode == COUNTRY_CODE_DE


    override fun addOnTrafficJamDetectedListener(listener: TrafficJamDetector.OnTrafficJamDetectedListener) {
        trafficJamDetectedListeners.add(listener)
    }

    override fun removeOnTrafficJamDetectedListener(listener: TrafficJamDetector.OnTrafficJamDetectedListener) {
        // Only the first matching entry is removed, so a listener added twice stays registered
        // once.
        trafficJamDetectedListeners.remove(listener)
    }


    private fun onTrafficJamDetectedChanged(trafficJamDetected: Boolean) {
        val runnableDelay: Duration = getRunnableDelay(trafficJamDetected)
        val runnable = triggerTrafficJamDetectedListeners(trafficJamDetected)
        // Cancelling first means only the latest state reaches listeners. Example: true at 0 s
        // then false at 1 s removes the delayed true, and listeners receive only false.
        pendingListenerRunnable?.let { handler.removeCallbacks(it) }
        pendingListenerRunnable = runnable
        handler.postDelayed(runnable, runnableDelay.inWholeMilliseconds())
    }

    private fun triggerTrafficJamDetectedListeners(isTrafficJamDetected: Boolean): Runnable {
        return Runnable {
            // This runs on the handler's thread over the live list, so listeners see whatever is
            // registered when it runs.
            for (listener in trafficJamDetectedListeners) {
                listener.onTrafficJamDetectedUpdated(isTrafficJamDetected)
            }
        }
    }

    private fun getRunnableDelay(isTrafficJamDetected: Boolean): Duration {
        return if (isTrafficJamDetected) TRAFFIC_JAM_DETECTION_DELAY else Duration.fromMilliseconds(0)
    }

    override fun onSpeedDataUpdated(speed: TimedSpeed) {
        // The strategy receives the motorway flag. The country check is applied only afterwards,
        // to the final result.
        strategy.onDataUpdated(speed, isOnMotorway)
        trafficJamDetected = strategy.isTrafficJamDetected && trafficJamDetectionAllowed
    }

    companion object {
        private const val COUNTRY_CODE_DE = "de"
        private val TRAFFIC_JAM_DETECTION_DELAY = Duration.fromSeconds(3)
    }
}
