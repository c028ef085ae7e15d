/*
 * Bundles the settings a telemetry client needs and builds them from an Android context, using the
 * app's package name as the device id and fixing the originator and software version.
 */
package net.ixdavel.telemetry.infrastructure

import android.content.Context

data class TelemetryConfig(
    val serviceUrl: String,
    val originatorId: String,
    val deviceId: String,
    val softwareId: String,
    val softwareVersion: String
) {
    object Factory {
        private const val DEFAULT_ORIGINATOR_ID = "Acme"

        @JvmStatic
        fun create(context: Context, serviceUrl: String, instanceId: String): TelemetryConfig {
            val deviceId = context.packageName
            // The caller's instance id becomes the software id.
            val softwareId = instanceId
            val softwareVersion = "1.1.7"

            return TelemetryConfig(
                serviceUrl = serviceUrl,
                originatorId = DEFAULT_ORIGINATOR_ID,
                deviceId = deviceId,
                softwareId = softwareId,
                softwareVersion = softwareVersion

            )
        }
    }
}
