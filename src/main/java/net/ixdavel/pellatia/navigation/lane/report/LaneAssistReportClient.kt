/*
 * Turns a user's lane-assist rating into a feedback ticket. report always builds a JSON summary of
 * the maneuver: its position, turn command, street, lanes, and a GeoJSON point plus route line.
 * Only a negative rating sends anything. In that case it requests a map screenshot and combines it
 * with a drawing of the current activity's content view. It then passes the image, message,
 * location and JSON to the feedback handler and confirms with a vibration and a toast. A positive
 * rating builds the summary and discards it.
 */
package net.ixdavel.pellatia.navigation.lane.report

import android.graphics.Bitmap
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.GeoJson
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.utils.BitmapUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.feature.feedback.R
import net.ixdavel.pellatia.feedback.FeedbackHandler
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import java.util.Locale

class LaneAssistReportClient(
    private val contextProvider: ContextProvider,
    private val feedbackHandler: FeedbackHandler,
    private val gson: Gson,
    private val screenshotCreator: ScreenshotCreator,
    private val currentActivityProvider: CurrentActivityProvider
) : ReportClient {

    /**
     * This is read on every access, so it resolves against whichever activity is current when the
     * screenshot callback runs, not the one current when report was called.
     */
    private val contentView: ViewGroup
        get() = currentActivityProvider.getCurrentActivity().findViewById<ViewGroup>(
            android.R.id.content
        )

    override fun report(
        positive: Boolean, maneuver: Maneuver, polyline: List<LatLng>
    ) {
        val rating = if (positive) LaneAssistReport.RATING.GOOD else LaneAssistReport.RATING.BAD
        val location =
            LaneAssistReport.Location(maneuver.latLng.latitude, maneuver.latLng.longitude)
        val turnCommand = maneuver.turnInfo.turnCommand.name
        val streetName = maneuver.turnInfo.leadsToStreetName
        // A maneuver without lane info gives an empty list, so Lanes serializes as an empty array
        // instead of being dropped.
        val lanes =
            maneuver.laneInfo?.lanes?.map {
                LaneAssistReport.Lane(
                    it.turns.joinToString(":"), it.usable
                ) }
                ?: emptyList()

        // The collection holds exactly two features: the maneuver point first, then the polyline
        // as a line string.
        val geoFeatureCollection = FeatureCollection.fromFeatures(
            listOf(
                Feature.fromGeometry(MapboxEntityConverter.convertToPoint(maneuver.latLng)),
                Feature.fromGeometry(MapboxEntityConverter.toLineString(polyline))
            )
        )
        val laneAssistReport = LaneAssistReport(
            location,
            rating,
            turnCommand,
            streetName,
            lanes,
            geoFeatureCollection
        )
        if (!positive) {
            // The rest happens asynchronously. The ticket, vibration and toast follow only once
            // the screenshot creator calls onDone.
            screenshotCreator.createScreenshot(object : ScreenshotCreator.Callback {
                override fun onDone(screenshot: Bitmap?) {
                    // A null screenshot means no ticket is filed. The user only sees the
                    // not-created toast.
                    if (screenshot != null) {
                        // Captures the activity's content view on its own and combines it with the
                        // map screenshot through mergeBitmaps.
                        val rendering = BitmapUtils.drawToBitmap(contentView)
                        val mergedBitmap = BitmapUtils.mergeBitmaps(screenshot, rendering)
                        // Formatting with Locale.US keeps a dot as the decimal separator whatever
                        // the device locale. %f prints six decimals, so latitude 48.1 appears as
                        // 48.100000.
                        feedbackHandler.report(
                            FeedbackHandler.Report(
                                mergedBitmap,
                                INCORRECT_LANE_ASSIST,
                                String.format(
                                    Locale.US,
                                    Companion.MESSAGE_TEMPLATE,
                                    ResourceUtils.getString(
                                        contextProvider.getActivityContext(),
                                        R.string.feedback_message_incorrect_lane_assist
                                    ),
                                    maneuver.latLng.latitude,
                                    maneuver.latLng.longitude
                                ),
                                LatLng(
                                    maneuver.latLng.latitude,
                                    maneuver.latLng.longitude
                                ),
                                gson.toJson(laneAssistReport)
                            )
                        )
                        // Vibration and the success toast run right after the report call returns.
                        SystemUtils.vibrate(contextProvider.getActivityContext(), 100)
                        PellatiaToast.show(
                            ResourceUtils.getString(
                                contextProvider.getActivityContext(),
                                R.string.feedback_ticket_created
                            )
                        )
                    } else {
                        PellatiaToast.show(
                            ResourceUtils.getString(
                                contextProvider.getActivityContext(),
                                R.string.feedback_ticket_not_created
                            )
                        )
                    }
                }
            })
        }
    }

    /**
     * Gson serializes this into the ticket's JSON. SerializedName fixes the PascalCase keys, so
     * renaming the Kotlin properties leaves the JSON unchanged.
     */
    data class LaneAssistReport(
        @SerializedName(
            "TurnLocation"
        )
        val turnLocation: Location,
        @SerializedName(
            "Rating"
        )
        val rating: RATING,
        @SerializedName("TurnCommand")
        val turnCommand: String,
        @SerializedName("StreetName")
        val streetName: String? = null,
        @SerializedName("Lanes")
        val lanes: List<Lane>,
        @SerializedName("GeoJson")
        val geoJson: GeoJson
    ) {

        data class Location(
            @SerializedName(
                "Latitude"
            )
            val latitude: Double,
            @SerializedName("Longitude")
            val longitude: Double
        )

        /**
         * Gson writes these as their constant names, GOOD or BAD.
         */
        enum class RATING {
            GOOD,
            BAD
        }

        /**
         * directions holds the lane's turns joined by ':' and shouldUse holds its usable flag.
         */
        data class Lane(
            @SerializedName(
                "Directions"
            )
            val directions: String,
            @SerializedName("ShouldUse")
            val shouldUse: Boolean
        )

    }

    companion object {
        /**
         * A fixed English label passed as the ticket's second field, independent of the device
         * language.
         */
        private const val INCORRECT_LANE_ASSIST = "Incorrect Lane Assist"
        /**
         * The three placeholders take the localized message, then latitude and longitude, in that
         * order.
         */
        private const val MESSAGE_TEMPLATE = "%s\n\nhttps://www.openstreetmap.org/search?query=%f,%f"
    }
}
