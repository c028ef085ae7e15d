/*
 * Reports the on-route projection's distance to its segment as a cross-track error tag in meters,
 * or no tag when the projection or distance is missing.
 */
package net.ixdavel.pellatia.telemetry.probes.tagger

import java.util.Locale
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.telemetry.TaggingTelemetryController

class CrossTrackErrorProbeTagger(
    private val navigationSdk: NavigationSdk
) : TaggingTelemetryController.TagProvider {

    companion object {
        private const val CROSS_TRACK_ERROR_METERS = "xte-meters"
    }

    /**
     * Locale.US keeps the decimal point a dot in any device locale, so 3.14159 m becomes "3.14".
     */
    override fun getTags(): Map<String, Any> = navigationSdk.onRouteProjector.projection?.distanceToSegment?.let {
            mapOf(
                CROSS_TRACK_ERROR_METERS to String.format(
                    Locale.US,
                    "%.2f",
                    it.inMeters()
                )
            )
        }.orEmpty()
}
