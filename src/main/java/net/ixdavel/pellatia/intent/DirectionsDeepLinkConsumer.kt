/*
 * Handles intents whose data string contains "directions". Each path segment that parses as
 * "lat,lng[,title]" becomes a stop, and an optional "from" query parameter becomes the start
 * location. Both are passed to the preview handler. Segments that do not parse, such as
 * "directions" itself, are logged and dropped. After a successful consume the intent's data is set
 * to null, so later reads of it return null.
 */
package net.ixdavel.pellatia.intent

import android.app.Activity
import android.content.Intent
import java.net.URLDecoder
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.android.base.intent.IntentConsumer
import net.ixdavel.pellatia.navigation.preview.Preview
import net.ixdavel.pellatia.navigation.preview.PreviewHandler

class DirectionsDeepLinkConsumer(private val previewHandler: PreviewHandler) : IntentConsumer {

    override fun canConsume(intent: Intent) = intent.dataString?.contains(SUPPORTED_PATH) == true

    override fun consume(activity: Activity, intent: Intent): Boolean {
        // Repeats the canConsume check so consume returns false on its own for other URIs.
        if (intent.dataString?.contains(SUPPORTED_PATH) == true) {
            val routable = parseStart(intent)
            val stops = parseStops(intent)

            // With no parsable stop the method returns false and the intent data is left as it
            // was.
            if (stops.isNotEmpty()) {
                GMAnalytics.postEvent("DeepLink", "Destination deep link used", mapOf(" data " to "${intent.dataString}"))

                previewHandler.showPreview(routable?.let {
                    // A start routable without a label is shown with the fixed text "no title".
                    Preview.StartLocation(it.latLng, it.label ?: "no title")
                }, stops )

                GMLog.d("Destination deep link used |" + intent.dataString)
                intent.data = null
                return true
            }
        }
        return false
    }

    private fun parseStops(intent: Intent): List<Routable> = intent.data
            ?.pathSegments
            ?.filterNotNull()
            ?.mapNotNull(::parseRoutable)
            ?: emptyList()

    private fun parseStart(intent: Intent): Routable? {
        return intent.data
                ?.getQueryParameter(QUERY_PARAMETER_FROM)
                ?.let(::parseRoutable)
    }

    private fun parseRoutable(stop: String): Routable? {
        return try {
            val vector = stop.split(",")

            val location = LatLng(
                    vector[INDEX_LATITUDE].toDouble(),
                    vector[INDEX_LONGITUDE].toDouble())

            vector.getOrNull(INDEX_TITLE)
                    ?.let { URLDecoder.decode(it, "UTF-8") }
                    ?.let { Stop(location, it) } ?: PreviewHandler.ReverseGeoCodeRoutable(location)
        } catch (exception: Exception) {
            GMLog.e(exception)
            null
        }
    }

    /**
     * The id is the label plus a colon, so two stops with the same label share an id whatever
     * their positions.
     */
    data class Stop(override val latLng: LatLng, override val label: String): Routable {
        override val id: String
            get() = label + ":"
        override val destinationStreetName: String?
            get() = null
    }

    /**
     * Indices refer to the comma-split parts of one stop segment.
     */
    private companion object {
        const val INDEX_LATITUDE = 0
        const val INDEX_LONGITUDE = 1
        const val INDEX_TITLE = 2
        const val SUPPORTED_PATH = "directions"
        const val QUERY_PARAMETER_FROM = "from"
    }
}
