/*
 * Starts and stops telemetry collection in step with navigation: reaching tracking speed starts
 * the controller with the current session id, and navigation stopping stops it. Both transitions
 * are reported to analytics and the debug log.
 */
package net.ixdavel.pellatia.telemetry

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.telemetry.infrastructure.TelemetryController

class NavigationTelemetryHandler(
    private val telemetryController: TelemetryController,
    private val navigationSdk: NavigationSdk
) :
    NavigationEventHandler.OnNavigationStoppedListener,
    NavigationEventHandler.OnTrackingSpeedReachedListener {

    private companion object {
        const val TELEMETRY_KEY = "Telemetry"
    }

    override fun onNavigationStopped() {
        GMAnalytics.postEvent(TELEMETRY_KEY, "Stopping telemetry")
        GMLog.d("Stopping telemetry")
        telemetryController.stop()
    }

    override fun onTrackingSpeedReached(speed: Speed) {
        // Telemetry starts only when a navigation state with a session id exists; if either is
        // null nothing starts and an error is posted. The elvis branch runs only on null, because
        // apply returns the non-null id itself.
        navigationSdk.navigationState?.sessionId?.apply {
            GMAnalytics.postEvent(TELEMETRY_KEY, "Starting telemetry")
            GMLog.d("Starting telemetry for [$this]")
            telemetryController.start(navigationSdk.navigationState?.sessionId)
        } ?: GMAnalytics.postError(Exception("Cannot start telemetry without session id"))
    }
}
