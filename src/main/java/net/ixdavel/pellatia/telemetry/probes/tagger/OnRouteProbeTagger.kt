/*
 * Adds an "off-route" tag with the value "true" only while the navigation state says it is not on
 * route.
 */
package net.ixdavel.pellatia.telemetry.probes.tagger

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.telemetry.TaggingTelemetryController

class OnRouteProbeTagger(private val navigationSdk: NavigationSdk) : TaggingTelemetryController.TagProvider {

    override fun getTags(): Map<String, Any> {
        val name = "off-route"

        // With no navigation state, or while on route, the map is empty, so the tag never carries
        // "false".
        val tagValue = navigationSdk.navigationState?.let { navigationState ->
            !navigationState.onRoute
        } ?: return emptyMap()
        return if (tagValue) mapOf(name to "true") else emptyMap()
    }
}
