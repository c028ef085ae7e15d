/*
 * Contract for an analytics sink that receives events, errors and statistics, each with a
 * key-value property map.
 */
package net.ixdavel.multiplatform.core.analytics

interface AnalyticsHandler {
    fun postEvent(message: String, properties: Map<String, Any?>)
    fun postError(throwable: Throwable, properties: Map<String, Any?>)
    fun postStatistics(message: String, statistics: Map<String, Any?>)
}
