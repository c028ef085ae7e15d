/*
 * Turns device locations into telemetry probes while started: each location received is converted,
 * enriched with session data, config identifiers and tags from all providers, and handed to the
 * executor as a retrying send job. start connects the sender and starts the sampling tag providers
 * before location updates begin; stop clears the active flag and session first, then disconnects
 * and stops them. The active flag gates location callbacks, and the session id is shared state
 * that convert requires to be set.
 */
package net.ixdavel.telemetry

import android.location.Location
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.Executor
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.telemetry.communication.ProbeSender
import net.ixdavel.telemetry.infrastructure.TelemetryConfig
import net.ixdavel.telemetry.infrastructure.TelemetryController
import net.ixdavel.telemetry.location.LocationProvider
import net.ixdavel.telemetry.model.Length
import net.ixdavel.telemetry.model.Probe
import net.ixdavel.telemetry.model.Speed

class TaggingTelemetryController(
        private var executor: Executor,
        private var probeSender: ProbeSender,
        private var telemetryConfig: TelemetryConfig,
        private val locationProvider: LocationProvider,
        private val tagProviders: List<TagProvider>
)
    : TelemetryController {

    companion object {
        private const val TAG = "TelemetryController"
    }

    /**
     * Describes a component that is able to provide custom, key-value tags for telemetry probes.
     */
    interface TagProvider {

        fun getTags(): Map<String, Any>

    }

    /**
     * A tag provider that samples a sensor: it listens from each start of the controller to the
     * next stop.
     */
    interface SamplingTagProvider : TagProvider {

        fun start()

        fun stop()

    }

    override var active: Boolean = false
        private set

    private var sessionId: String? = null

    override fun start(sessionId: String?) {
        // A repeated start does not reconnect or restart providers; it only replaces the session
        // id, generating a random UUID when none is given.
        if (active) {
            GMLog.w("Telemetry already started")
            this.sessionId = sessionId ?: UUID.randomUUID().toString()
            return
        }

        active = true
        this.sessionId = sessionId ?: UUID.randomUUID().toString()
        probeSender.connect()
        tagProviders.filterIsInstance<SamplingTagProvider>().forEach { it.start() }
        locationProvider.start { location: Location ->
            onLocationReceived(location)
        }
        GMLog.d(TAG, "Telemetry started")
    }

    override fun stop() {
        active = false
        sessionId = null
        probeSender.disconnect()
        locationProvider.stop()
        tagProviders.filterIsInstance<SamplingTagProvider>().forEach { it.stop() }
        GMLog.d(TAG, "Telemetry stopped")
    }

    private fun onLocationReceived(location: Location) {
        if (active) {
            val probe = convert(location)
            GMLog.d("Adding to queue: $probe")
            try {
                // Exceptions from the executor, such as a rejected job, are logged and the probe
                // is dropped instead of propagating into the location callback.
                executor.execute(RetryingProbeSendJob(probeSender, probe))
            } catch (e: Exception) {
                GMLog.w("$e")
            }
        }
    }

    private fun convert(location: Location): Probe {
        val position = Probe.Position(location.latitude, location.longitude)
        // Each optional Location field becomes null when the fix does not carry it.
        val bearing = if (location.hasBearing()) location.bearing else null
        val speed = if (location.hasSpeed()) Speed(location.speed) else null
        val positionAccuracy = if (location.hasAccuracy()) Length(location.accuracy) else null
        val altitude = if (location.hasAltitude()) Length(location.altitude) else null
        val originatorId = telemetryConfig.originatorId
        val softwareId = telemetryConfig.softwareId
        val softwareVersion = telemetryConfig.softwareVersion
        val deviceId = telemetryConfig.deviceId
        // Throws if a location arrives after stop has cleared the session; the active check in
        // onLocationReceived is meant to prevent that.
        val sessionId = sessionId ?: throw IllegalStateException("SessionId must not be null")
        val tags: MutableMap<String, Any> = LinkedHashMap()
        // Tags are merged in provider order, so a key repeated by a later provider overwrites the
        // earlier value.
        tagProviders.forEach { tags += it.getTags() }
        val timestamp = location.time
        return Probe(position, bearing, speed, positionAccuracy, altitude, originatorId, softwareId,
                softwareVersion, deviceId, sessionId, tags, timestamp)
    }

}
