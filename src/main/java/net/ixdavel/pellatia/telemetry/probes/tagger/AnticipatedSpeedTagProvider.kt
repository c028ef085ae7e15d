/*
 * Publishes the route progress's anticipated speed, converted by inMs, as a single numeric tag for
 * the tagging telemetry controller.
 */
package net.ixdavel.pellatia.telemetry.probes.tagger

import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.telemetry.TaggingTelemetryController

class AnticipatedSpeedTagProvider(
    private val navigationSdk: NavigationSdk
) : TaggingTelemetryController.TagProvider {

    private companion object {
        @Deprecated("")
        const val ANTICIPATED_SPEED_MS = "anticipatedSpeedMps"
    }

    /**
     * A null anywhere from navigation state to speed falls through to orEmpty, so the tag is left
     * out rather than sent as null.
     */
    override fun getTags(): Map<String, Any> = getAnticipatedSpeed()?.inMs()?.let {
            mapOf(ANTICIPATED_SPEED_MS to it)
        }.orEmpty()

    fun getAnticipatedSpeed(): Speed? = navigationSdk.navigationState?.routeProgress?.anticipatedSpeed
}
