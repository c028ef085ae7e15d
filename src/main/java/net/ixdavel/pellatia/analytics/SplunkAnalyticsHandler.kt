/*
 * Sends analytics errors and events as entries through the online logger. Each entry starts with
 * the throwable or the message and gets a "Payload" field only when properties are present.
 * Statistics take the same path as events. An Exception thrown while building or sending is logged
 * locally and does not reach the caller.
 */
package net.ixdavel.pellatia.analytics

import net.ixdavel.multiplatform.core.analytics.AnalyticsHandler
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.core.logger.OnlineLogger
import net.ixdavel.pellatia.core.logger.infrastructure.Logger

class SplunkAnalyticsHandler(private val onlineLogger: OnlineLogger) : AnalyticsHandler {
    override fun postError(throwable: Throwable, properties: Map<String, Any?>) {
        try {
            onlineLogger.o(
                null, Logger.EntryBuilder.getNewInstance()
                    .add(throwable)
                    .apply {
                        // An empty map adds no field, so the entry then holds just the throwable.
                        if (properties.isNotEmpty())
                            add("Payload", properties)
                    }
                    .build()
            )
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    override fun postStatistics(message: String, statistics: Map<String, Any?>) {
        postEvent(
            message, statistics
        )
    }

    override fun postEvent(message: String, properties: Map<String, Any?>) {
        try {
            onlineLogger.o(
                null, Logger.EntryBuilder.getNewInstance()
                    .add(message)
                    .apply {
                        if (properties.isNotEmpty())
                            add("Payload", properties)
                    }
                    .build()
            )
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }
}
