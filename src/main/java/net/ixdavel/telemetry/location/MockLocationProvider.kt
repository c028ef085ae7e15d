/*
 * Fakes a location source. start creates a single-thread scheduler that, after one second and then
 * every second, hands the callback a new Location whose latitude and longitude both grow by one
 * degree. stop cancels that task and shuts the scheduler down.
 */
package net.ixdavel.telemetry.location

import android.location.Location
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class MockLocationProvider : LocationProvider {
    override var active: Boolean = false
        private set
    private var scheduleAtFixedRate: ScheduledFuture<*>? = null
    private var executor: ScheduledExecutorService? = null

    override fun start(onLocationUpdated: (location: Location) -> Unit) {
        active = true
        // Latitude and longitude both advance by one degree every second
        var coordinate = 0.0
        scheduleAtFixedRate = Executors.newSingleThreadScheduledExecutor().also { executor = it }
            .scheduleAtFixedRate({
                // The lambda captures this counter and only the scheduler thread changes it, so
                // the first update is at 1.0, 1.0 and the second at 2.0, 2.0.
                coordinate += 1
                onLocationUpdated(
                    Location("mock").apply {
                        accuracy = 5f
                        speed = 5f
                        latitude = coordinate
                        longitude = coordinate
                    }
                )
            }, 1, 1, TimeUnit.SECONDS)
    }

    override fun stop() {
        active = false
        scheduleAtFixedRate?.cancel(true)
        executor?.shutdown()
        executor = null
    }
}
