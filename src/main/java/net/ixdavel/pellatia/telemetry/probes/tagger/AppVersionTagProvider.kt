/*
 * Supplies one fixed tag, the version name passed in; the map is built once and returned on every
 * call.
 */
package net.ixdavel.pellatia.telemetry.probes.tagger

import net.ixdavel.telemetry.TaggingTelemetryController

class AppVersionTagProvider(versionName: String) : TaggingTelemetryController.TagProvider {
    private val tags: Map<String, Any> = mapOf("app-version" to versionName)

    override fun getTags(): Map<String, Any> = tags
}
