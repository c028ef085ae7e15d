/*
 * Turns an intent whose URI path contains "destination" into a routable built from the label,
 * latitude and longitude query parameters, and shows it through the preview handler. Both
 * canConsume and consume call parseRoutable and treat any exception as no match. canConsume
 * returns false quietly, while consume logs the error and returns false.
 */
package net.ixdavel.pellatia.intent

import android.app.Activity
import android.content.Intent
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.android.base.intent.IntentConsumer
import net.ixdavel.pellatia.navigation.preview.PreviewHandler

class DestinationDeepLinkIntentConsumer(private val previewHandler: PreviewHandler) : IntentConsumer {
    override fun canConsume(intent: Intent): Boolean {
        return try {
            parseRoutable(intent) != null
        } catch (ex: Exception) {
            false
        }
    }

    override fun consume(activity: Activity, intent: Intent): Boolean {
        val routable = try {
            parseRoutable(intent)
        } catch (ex: Exception) {
            GMLog.e(ex.toString())
            null
        }

        return routable?.let {
            GMAnalytics.postEvent("Destination deep link used")

            previewHandler.showPreview(it)

            true
        } ?: false
    }

    private fun parseRoutable(intent: Intent): Routable? {
        val data = intent.data!!
        val path = data.path!!

        return if (path.contains("destination")) {
            val label = data.getQueryParameter("label")!!
            val latitude = data.getQueryParameter("latitude")!!.toDouble()
            val longitude = data.getQueryParameter("longitude")!!.toDouble()

            // The id joins the label and both doubles, e.g. "Home", 52.5, 13.4 gives
            // "Home52.513.4".
            IntentRoutable(label + latitude + longitude, label, LatLng(latitude, longitude))
        } else {
            null
        }
    }
}
