/*
 * A start and stop contract for telemetry, with an optional session id and a running flag.
 */
package net.ixdavel.telemetry.infrastructure

interface TelemetryController {
    val active: Boolean

    fun start(sessionId: String? = null)

    fun stop()
}
