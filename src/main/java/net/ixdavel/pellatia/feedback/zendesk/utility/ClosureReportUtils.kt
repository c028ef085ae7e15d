/*
 * Turns a closure report into text and GeoJSON for a feedback ticket. createClosureMessage
 * resolves localized labels through ResourceUtils. It joins the reason, the duration and the
 * free-text message, each after its own title, into blocks separated by blank lines.
 * createGeoJsonString draws the marker coordinates as one line feature and serializes it with the
 * caller's Gson under a GeoJson key. Neither method keeps any state.
 */
package net.ixdavel.pellatia.feedback.zendesk.utility

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.GeoJson
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.feedback.R
import net.ixdavel.pellatia.feedback.closures.model.ClosureReport
import net.ixdavel.pellatia.feedback.closures.model.Reason
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter

object ClosureReportUtils {

    internal fun createClosureMessage(context: Context, closureReport: ClosureReport): String {

        return with(closureReport) {

            // Reason.OTHER and any value not listed share closure_reason_0; the rest map by
            // number, for example ACCIDENT to closure_reason_3.
            val closureReasonString = when (closureReport.reason) {
                Reason.CONSTRUCTION -> ResourceUtils.getString(
                    context,
                    R.string.closure_reason_1
                )
                Reason.HIGH_CONGESTION -> ResourceUtils.getString(
                    context,
                    R.string.closure_reason_2
                )
                Reason.ACCIDENT -> ResourceUtils.getString(
                    context,
                    R.string.closure_reason_3
                )
                Reason.OBSTACLE_ON_ROAD -> ResourceUtils.getString(
                    context,
                    R.string.closure_reason_4
                )
                Reason.EVENT -> ResourceUtils.getString(
                    context,
                    R.string.closure_reason_5
                )
                Reason.WEATHER -> ResourceUtils.getString(
                    context,
                    R.string.closure_reason_6
                )
                Reason.OTHER -> ResourceUtils.getString(
                    context,
                    R.string.closure_reason_0
                )
                else -> ResourceUtils.getString(
                    context,
                    R.string.closure_reason_0
                )
            }

            // Duration is divided by 1000, 60, 60 and 24, which treats it as milliseconds and
            // yields days. So 172800000 becomes 2, and with integer types a day and a half
            // (129600000) prints 1 because the partial day is dropped.
            val durationPart = "${ResourceUtils.getString(
                context,
                R.string.closure_Ticket_duration_title
            )} ${duration / 1000 / 60 / 60 / 24} ${ResourceUtils.getString(
                context,
                R.string.closure_Ticket_duration_day_title
            )}"
            val reasonPart = "${ResourceUtils.getString(
                context,
                R.string.closure_ticket_reason_title
            )} $closureReasonString"
            val messagePart = "${ResourceUtils.getString(
                context,
                R.string.closure_ticket_message_title
            )} $message"

            "$reasonPart\n\n$durationPart\n\n$messagePart"
        }
    }

    /**
     * The whole coordinate list becomes a single LineString, so the order of the points sets the
     * drawn path. The Gson output is an object whose only key is GeoJson, holding the
     * FeatureCollection.
     */
    internal fun createGeoJsonString(
        markerCoordinates: List<LatLng>,
        gson: Gson
    ): String {
        val featureCollection = FeatureCollection.fromFeatures(
            listOf(
                Feature.fromGeometry(
                    MapboxEntityConverter.toLineString(markerCoordinates)
                )
            )
        )
        val closureReportGeoJson = ClosureReportGeoJson(featureCollection)
        return gson.toJson(closureReportGeoJson)
    }

    data class ClosureReportGeoJson(
        @SerializedName("GeoJson")
        val geoJson: GeoJson
    )
}
