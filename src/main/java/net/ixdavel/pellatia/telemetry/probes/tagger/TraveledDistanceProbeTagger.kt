/*
 * Reports distance travelled along the route in meters as a two-decimal string, or no tag if the
 * progress or distance is missing.
 */
package net.ixdavel.pellatia.telemetry.probes.tagger

import java.util.Locale
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.telemetry.TaggingTelemetryController

class TraveledDistanceProbeTagger(
    private val navigationSdk: NavigationSdk
) : TaggingTelemetryController.TagProvider {

    private companion object {
        @Deprecated("")
        const val TRAVELED_DISTANCE_METERS = "traveled-distance-meters"
    }

    override fun getTags(): Map<String, Any> = navigationSdk.navigationState?.routeProgress?.traveledDistance?.inMeters()?.let {
            // Locale.US keeps the dot separator, so 12.5 m becomes "12.50".
            mapOf(TRAVELED_DISTANCE_METERS to String.format(Locale.US, "%.2f", it))
        }.orEmpty()
}
