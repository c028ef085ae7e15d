/*
 * Forwards analytics events and errors to App Center. The constructor starts the Analytics and
 * Crashes services and sets the user id, which the later calls depend on. Each post merges the
 * caller's properties with the default ones and reduces them to string values before sending.
 */
package net.ixdavel.pellatia.analytics

import android.app.Application

import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

import net.ixdavel.multiplatform.core.analytics.AnalyticsHandler

@Suppress("unused")
class AppCenterAnalyticsHandler(
    application: Application,
    appCenterApiToken: String,
    instanceId: String,
    private val defaultProperties: Map<String, Any> = emptyMap()
) : AnalyticsHandler {
    init {
        AppCenter.start(
            application, appCenterApiToken,
            Analytics::class.java, Crashes::class.java
        )
        AppCenter.setUserId(instanceId)
    }

    override fun postError(throwable: Throwable, properties: Map<String, Any?>) {
        Crashes.trackError(throwable, mergeProperties(properties), emptyList())
    }

    override fun postEvent(message: String, properties: Map<String, Any?>) {
        Analytics.trackEvent(message, mergeProperties(properties))
    }

    override fun postStatistics(message: String, statistics: Map<String, Any?>) {
        Analytics.trackEvent(message, mergeProperties(statistics))
    }

    private fun mergeProperties(properties: Map<String, Any?>): Map<String, String> {
        val propertiesMap = properties.toMutableMap()
        // Defaults are added after the caller's entries, so the default wins on a shared key:
        // caller {"screen": "map"} with default {"screen": "home"} sends "home".
        propertiesMap.putAll(defaultProperties)
        return convertProperties(propertiesMap)
    }

    private fun convertProperties(properties: Map<String, Any?>): Map<String, String> {
        // Keeps only numbers, booleans and strings, dropping nulls and every other type, so
        // {"count": 3, "ids": listOf(1), "x": null} becomes {"count": "3"}.
        return properties
            .filter { isPrimitive(it.value) }
            .mapValues { it.value.toString() }
    }

    private fun isPrimitive(value: Any?): Boolean {
        return value is Number || value is Boolean || value is String
    }
}
