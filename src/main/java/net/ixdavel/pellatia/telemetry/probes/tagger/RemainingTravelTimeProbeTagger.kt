/*
 * Reports remaining travel time from route progress as a tag in whole seconds, or no tag when
 * there is no route progress.
 */
package net.ixdavel.pellatia.telemetry.probes.tagger

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.telemetry.TaggingTelemetryController

class RemainingTravelTimeProbeTagger(
    private val navigationSdk: NavigationSdk
) : TaggingTelemetryController.TagProvider {

    private companion object {
        @Deprecated("")
        const val REMAINING_TRAVEL_TIME_SECONDS = "remaining-time-seconds"
    }

    override fun getTags(): Map<String, Any> = navigationSdk.navigationState?.routeProgress?.let {
            // Unlike the distance taggers, this value is stored as a number, not a formatted
            // string.
            mapOf(REMAINING_TRAVEL_TIME_SECONDS to it.remainingTravelTime.inWholeSeconds())
        }.orEmpty()
}
