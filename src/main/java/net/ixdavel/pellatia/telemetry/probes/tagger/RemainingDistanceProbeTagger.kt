/*
 * Reports remaining route distance in meters as a two-decimal string whenever route progress
 * exists; otherwise it gives no tag.
 */
package net.ixdavel.pellatia.telemetry.probes.tagger

import java.util.Locale
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.telemetry.TaggingTelemetryController

class RemainingDistanceProbeTagger(
    private val navigationSdk: NavigationSdk
) : TaggingTelemetryController.TagProvider {

    companion object {
        private const val REMAINING_DISTANCE_METERS = "remaining-distance-meters"
    }

    override fun getTags(): Map<String, Any> = navigationSdk.navigationState?.routeProgress?.let {
            // Locale.US fixes the dot separator, so 1234.567 m becomes "1234.57"; the tag value is
            // a String, not a number.
            mapOf(REMAINING_DISTANCE_METERS to String.format(Locale.US, "%.2f", it.remainingDistance.inMeters()))
        }.orEmpty()
}
