/*
 * A logger for the probe sender that forwards only gRPC status failures to analytics, throttled by
 * a ten-second window; every other level and message is discarded.
 */
package net.ixdavel.pellatia.telemetry

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.Logger
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Timestamp

class ProbeSendingErrorLogger() : Logger {

    private companion object {
        const val LOGGING_DELAY_SEC = 10L
        const val PREFIX =
            "onFailed io.grpc.StatusRuntimeException"
    }

    /**
     * Starts at zero seconds so the first matching error passes the throttle.
     */
    private var lastPostedErrorTimestamp = Timestamp.fromSeconds(0)

    override fun e(tag: String?, msg: String) {
        if (canPostError(msg)) {
            // The timestamp is updated before posting, so the next window counts from this report.
            lastPostedErrorTimestamp = Timestamp.now()
            GMAnalytics.postError(TelemetryException(msg))
        }
    }

    /**
     * A message qualifies only if it begins with the prefix and more than ten seconds have passed
     * since the last post; for example, after a post at 100 s, an error at 105 s is dropped and
     * one at 111 s is posted.
     */
    private fun canPostError(msg: String): Boolean {
        return msg.startsWith(PREFIX) &&
                lastPostedErrorTimestamp.delta(Timestamp.now()) > Duration.fromSeconds(
            LOGGING_DELAY_SEC
        )
    }

    private class TelemetryException(message: String) : Exception(message)

    override fun i(tag: String?, msg: String) {
    }

    override fun d(tag: String?, msg: String) {
    }

    override fun w(tag: String?, msg: String) {
    }

    override fun e(tag: String?, throwable: Throwable) {
    }

    override fun v(tag: String?, msg: String) {
    }
}
