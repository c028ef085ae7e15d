/*
 * Sends one probe through the sender inside a Failsafe retry loop and drops it if sending does not
 * succeed. IOExceptions trigger retries with growing delays, a ClientShutdownException stops
 * retrying at once, and the outcome of each attempt is logged by the listener callbacks.
 */
package net.ixdavel.telemetry

import java.io.IOException
import java.util.concurrent.TimeUnit
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.telemetry.communication.ProbeSender
import net.ixdavel.telemetry.communication.grpc.ClientShutdownException
import net.ixdavel.telemetry.model.Probe
import net.jodah.failsafe.Failsafe
import net.jodah.failsafe.RetryPolicy
import net.jodah.failsafe.function.CheckedConsumer
import net.jodah.failsafe.function.CheckedRunnable

/**
 * @param probe The [Probe] to send.
 */
internal class RetryingProbeSendJob(
        private val sender: ProbeSender,
        private val probe: Probe
) : Runnable {

    companion object {
        const val RETRY_DELAY_MS = 4000L
        const val MAY_RETRY_DELAY_MS = 60000L
        const val MAX_RETRIES = 4
    }

    /**
     * With Failsafe's default backoff factor of two, the waits grow 4 s, 8 s, 16 s, 32 s, capped
     * at 60 s; four retries mean at most five sending attempts.
     */
    private val retryPolicy: RetryPolicy = RetryPolicy()
            .retryOn(IOException::class.java)
            .abortOn(ClientShutdownException::class.java)
            .withBackoff(RETRY_DELAY_MS, MAY_RETRY_DELAY_MS, TimeUnit.MILLISECONDS)
            .withMaxRetries(MAX_RETRIES)

    override fun run() {
        try {
            Failsafe.with<Any?>(retryPolicy)
                    .onFailedAttempt(CheckedConsumer<Throwable> { e -> GMLog.d("On sending failed for ${probe.position} | ${e.message} ") })
                    .onRetry(CheckedConsumer<Throwable> { e -> GMLog.d("Retrying for ${probe.position} due to ${e.message}") })
                    .onRetriesExceeded(CheckedConsumer<Throwable> { e -> GMLog.d("Retries exceeded for ${probe.position} | ${e.message}") })
                    .onAbort(CheckedConsumer<Throwable> { e -> GMLog.d("Abort for ${probe.position} | ${e.message} ") })
                    .onSuccess(CheckedConsumer<Any?> { GMLog.d("On success for ${probe.position}") })
                    .run(CheckedRunnable {
                        try {
                            GMLog.d("Sending ${probe.position}")
                            sender.sendProbe(probe)
                        } catch (e: Exception) {
                            GMLog.e("$e")
                            // Rethrown after logging so Failsafe still sees the failure and can
                            // decide whether to retry.
                            throw e
                        }
                    })
        } catch (e: Exception) {
            // Reached when Failsafe gives up, after the retries are exceeded or on an abort; the
            // probe is then discarded.
            GMLog.e("Could not send ${probe.position} -> discarding | $e")
        }
    }

}
