/*
 * Handles intents with the "geo" scheme. Coordinates are read from the text after the first colon
 * and a label from the "q" query, and both are passed to the DataHandler. Any exception from
 * parsing or from the handler is logged and shown in an error dialog that includes the raw URI.
 * consume still returns true in that case, because the scheme matched.
 */
package net.ixdavel.pellatia.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AlertDialog
import java.net.URLDecoder
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.intent.IntentConsumer
import net.ixdavel.pellatia.android.utils.FormatUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils

class GeoIntentConsumer(private val dataHandler: DataHandler) : IntentConsumer {
    /**
     * latLng is null when the coordinates are 0,0, and label is null when the query has no "q=".
     * Exceptions thrown here are caught by consume.
     */
    interface DataHandler {
        @Throws(Exception::class)
        fun handle(latLng: LatLng?, label: String?)
    }

    companion object {
        /**
         * Compared exactly with the URI scheme, so matching is case-sensitive.
         */
        const val GEO = "geo"
        /**
         * Matches "lat,lng(text)" with optional sign and decimals; the last group is the text in parentheses.
         */
        const val REGEX_LAT_LNG_ADDRESS = "(-?\\d+(?:\\.\\d+)?,-?\\d+(?:\\.\\d+)?)\\((.*?)\\)"
    }

    override fun canConsume(intent: Intent): Boolean = isValidIntent(intent)

    override fun consume(activity: Activity, intent: Intent): Boolean {
        if (isValidIntent(intent)) {
            val data = intent.data
            if (data != null) {
                try {
                    GMLog.d("Processing - " + data.toString())

                    val latLng = parseLatLng(data)
                    val label = parseLabel(data)

                    this.dataHandler.handle(latLng, label)
                } catch (exception: Exception) {
                    GMLog.e(exception)
                    showErrorDialog(activity, data)
                }
            }
            // True whether handling succeeded or ended in the error dialog. A matching scheme
            // implies non-null data.
            return true
        }
        return false
    }

    private fun isValidIntent(intent: Intent?): Boolean {
        val scheme = intent?.data?.scheme
        return scheme == GEO
    }

    private fun parseLatLng(data: Uri): LatLng? {
        val stringValue = data.toString()
        // Takes the text after the first colon, e.g. "geo:52.37,9.73?q=x" gives "52.37,9.73?q=x".
        // Longitude is then cut at "?" or ";". With fewer than two comma parts, the destructuring throws.
        val latLng = stringValue.split(":", limit = 2).lastOrNull()
        return latLng?.let {
            // Only the first two comma parts are used, e.g. "1,2,3" gives lat 1 and lng "2".
            val (lat, lng) = it.split(",")
            val latValue = lat.toDouble()
            val lngValue = lng.split("?", ";").first().toDouble()
            // E.g. "geo:0,0?q=52.37,9.73(Cafe)" gives lat 0 and lng "0?q=52.37", which is cut to
            // 0. Both are zero, so the result is null and the position must come from the label.
            if ((latValue != 0.0) || (lngValue != 0.0)) {
                LatLng(latValue, lngValue)
            } else {
                null
            }
        }
    }

    private fun parseLabel(data: Uri): String? {
        // The encoded query is still percent-escaped; decoding happens only after "q=" is removed.
        val stringWithLabel = data.encodedQuery
        if ((stringWithLabel != null) && stringWithLabel.contains("q=")) {
            // Every "q=" in the query is removed and the remaining text is kept, e.g. "q=Cafe"
            // becomes "Cafe".
            val labelWithoutPrefix = stringWithLabel.replace("q=", "")
            val label = URLDecoder.decode(labelWithoutPrefix, "UTF-8")
            // E.g. "52.37,9.73(Cafe Ole)" matches, and the last group gives "Cafe Ole". Text
            // without that pattern is returned whole.
            val extractedText = Regex(REGEX_LAT_LNG_ADDRESS).find(label)
            return if (extractedText != null) {
                extractedText.groupValues.last()
            } else {
                label
            }
        }
        return null
    }

    /**
     * The message joins the fixed text and the URI. The URI string is passed to FormatUtils.style
     * with a colour span from listItemSubTitleColor, with Color.GRAY given as the default. The
     * button only dismisses the dialog.
     */
    private fun showErrorDialog(context: Context, data: Uri) {
        AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.faulty_data))
                .setMessage(
                        FormatUtils.style(
                                context.getString(R.string.passed_data_could_not_be_processed) + "\n\n" + data,
                                data.toString(),
                                ForegroundColorSpan(
                                        ResourceUtils.getColorByReference(
                                                context, R.attr.listItemSubTitleColor, Color.GRAY
                                        )
                                )
                        )
                )
                .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.close) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .show()
    }
}
