/*
 * Defines a transport that connects, disconnects and sends probes.
 */
package net.ixdavel.telemetry.communication

import net.ixdavel.telemetry.model.Probe

interface ProbeSender {
    fun connect()
    fun disconnect()
    @Throws(Exception::class)
    fun sendProbe(probe: Probe)
}
