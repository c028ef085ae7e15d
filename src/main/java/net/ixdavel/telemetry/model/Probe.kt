/*
 * Describes one location sample: a latitude/longitude position, optional heading, speed, accuracy
 * and altitude, and identifiers for the originator, software, device and session, plus free-form
 * tags.
 */
package net.ixdavel.telemetry.model

/**
 * Unless given, timestamp is the current wall-clock time in epoch milliseconds at construction;
 * copy() keeps the existing value.
 */
data class Probe(
    internal val position: Position,
    internal val heading: Float? = null,
    internal val speed: Speed? = null,
    internal val accuracy: Length? = null,
    internal val altitude: Length? = null,
    internal val originatorId: String,
    internal val softwareId: String,
    internal val softwareVersion: String,
    internal val deviceId: String,
    internal val sessionId: String,
    internal val tags: Map<String, Any> = emptyMap(),
    internal val timestamp: Long = System.currentTimeMillis()
) {
    data class Position(val latitude: Double, val longitude: Double)
}
