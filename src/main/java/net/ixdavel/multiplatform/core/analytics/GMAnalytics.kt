/*
 * A single static fan-out point for analytics: append registers handlers, and each post call
 * forwards to every registered handler in insertion order. Event and statistics messages get an
 * optional tag prefix first, while errors pass through unchanged.
 */
package net.ixdavel.multiplatform.core.analytics

object GMAnalytics {
    private val analyticsHandler: MutableList<AnalyticsHandler> = mutableListOf()

    fun append(analyticsHandler: AnalyticsHandler) {
        this@GMAnalytics.analyticsHandler.add(analyticsHandler)
    }

    @JvmOverloads
    fun postError(throwable: Throwable, properties: Map<String, Any?> = emptyMap()) {
        analyticsHandler.forEach {
            it.postError(throwable, properties)
        }
    }

    fun postEvent(tag: String, message: String) = postEvent(tag, message, emptyMap())

    fun postEvent(message: String) = postEvent(null, message, emptyMap())

    fun postEvent(tag: String? = null, message: String, properties: Map<String, Any?> = emptyMap()) {
        // Iterates a copy, so a handler appended during dispatch is not called for this event.
        analyticsHandler.toList().forEach {
            it.postEvent(assembleEventMessage(tag, message), properties)
        }
    }

    fun postStatistics(
        tag: String? = null,
        message: String,
        statistics: Map<String, Any?> = emptyMap()
    ) {
        analyticsHandler.toList().forEach {
            it.postStatistics(assembleEventMessage(tag, message), statistics = statistics)
        }
    }

    /**
     * For example, tag "ui" with "opened" yields "[ui] opened", and a null tag yields just the
     * message.
     */
    private fun assembleEventMessage(tag: String?, message: String) =
        listOfNotNull(tag?.let { "[$it]" }, message).joinToString(" ")

}
