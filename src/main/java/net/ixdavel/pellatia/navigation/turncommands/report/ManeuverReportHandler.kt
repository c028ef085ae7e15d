/*
 * Lets the user rate a navigation maneuver in a dialog and, on a negative rating, files a feedback
 * report with a screenshot. showRatingDialog wires the dialog's two buttons to handleRating, which
 * receives the maneuver plus a short polyline cut from the active route around the maneuver's
 * waypoint. handleRating packs the location, turn command, street name and a GeoJSON collection
 * into a TurnCommandReport. On a negative rating it then captures the map and the on-screen view,
 * merges them, and passes everything to FeedbackHandler. The Android context is read fresh on each
 * access from ContextProvider.
 */
package net.ixdavel.pellatia.navigation.turncommands.report

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.GeoJson
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.rating.RatingFragment
import net.ixdavel.pellatia.android.utils.BitmapUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.feature.feedback.R as FeedbackR
import net.ixdavel.pellatia.feedback.FeedbackHandler
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter

class ManeuverReportHandler(
    private val contextProvider: ContextProvider,
    private val navigationSdk: NavigationSdk,
    private val feedbackHandler: FeedbackHandler,
    private val gson: Gson,
    private val screenshotCreator: ScreenshotCreator
) {
    private companion object {
        const val INCORRECT_TURN_COMMAND = "Incorrect Turn Command"
        const val VIBRATION_MS = 100L
    }

    /**
     * Null when the provider has no activity context or it is not an Activity; the screenshot step
     * then reports failure.
     */
    private val contentView: ViewGroup?
        get() = (contextProvider.activityContext as? Activity)
            ?.findViewById(android.R.id.content)

    private val context: Context
        get() {
            // Prefers the activity context and falls back to the application context, so this is
            // non-null even without a visible screen.
            return contextProvider.activityContext ?: contextProvider.applicationContext
        }

    /**
     * The dialog is shown only when the current context is a BaseActivity; otherwise the call does
     * nothing.
     */
    fun showRatingDialog(maneuver: Maneuver) {
        val args = Bundle()
        args.putString(
            "title",
            ResourceUtils.getString(context, R.string.turn_command_report_title)
        )

        val fragment = RatingFragment().apply {
            onRatingClickedListener = (object : RatingFragment.OnRatingClickedListener {
                override fun onPositiveClicked(dialogInterface: DialogInterface) {
                    dialogInterface.dismiss()
                    // The polyline is built at click time, so it reflects the route held by the
                    // SDK when the user answers, not when the dialog opened.
                    handleRating(maneuver, createPolyline(maneuver), true)
                }

                override fun onNegativeClicked(dialogInterface: DialogInterface) {
                    dialogInterface.dismiss()
                    handleRating(maneuver, createPolyline(maneuver), false)
                }
            })
            arguments = args
        }

        (context as? BaseActivity)?.supportFragmentManager?.let {
            fragment.show(it, "dialog")
        }
    }

    private fun createPolyline(maneuver: Maneuver): List<LatLng> {
        // An absent navigation state, route or waypoint list yields an empty polyline rather than
        // an error.
        val route = navigationSdk.navigationState?.route ?: return emptyList()
        val waypoints = route.waypoints ?: return emptyList()

        // The match uses the waypoint list's indexOf, so a waypoint not found in the current route
        // gives -1 and an empty list.
        val centerIndex = waypoints.indexOf(maneuver.waypoint)
        if (centerIndex == -1) {
            return emptyList()
        }

        val from = max(centerIndex - 3, 0)
        // The upper bound is exclusive, so the window spans up to three waypoints before the
        // center and two after it. With index 5 in 20 waypoints this is 2 until 8, six points;
        // with index 1 in 3 waypoints it is 0 until 3.
        val to = min(centerIndex + 3, waypoints.size)
        val relevantWaypoints = waypoints.subList(from, to)

        return relevantWaypoints.map {
            it.latLng
        }
    }

    private fun handleRating(maneuver: Maneuver, polyline: List<LatLng>, rating: Boolean) {
        val ratingEntity = if (rating) {
            TurnCommandReport.RATING.GOOD
        } else {
            TurnCommandReport.RATING.BAD
        }

        val location = TurnCommandReport.Location(
            latitude = maneuver.latLng.latitude,
            longitude = maneuver.latLng.longitude
        )

        // A missing turn command is recorded as the literal "Unknown" so the report field is never
        // null.
        val turnCommand = maneuver.turnInfo.turnCommand?.name ?: "Unknown"
        val leadsToStreetName = maneuver.turnInfo.leadsToStreetName

        // The collection holds two features in fixed order: the maneuver point first, then the
        // nearby route line, which may be empty.
        val geoJson = FeatureCollection.fromFeatures(
            listOf(
                Feature.fromGeometry(MapboxEntityConverter.convertToPoint(maneuver.latLng)),
                Feature.fromGeometry(MapboxEntityConverter.toLineString(polyline))
            )
        )

        val turnCommandReport = TurnCommandReport(
            location,
            turnCommand,
            ratingEntity,
            leadsToStreetName,
            geoJson
        )

        // The feedback path with a screenshot runs only when the rating is false.
        if (!rating) {
            // Create screenshot
            screenshotCreator.createScreenshot(object : ScreenshotCreator.Callback {
                // A null bitmap ends the callback silently, with no toast and no report.
                override fun onDone(bitmap: Bitmap?) {
                    bitmap?.let {
                        contentView?.let {
                            // The map screenshot is combined with a drawing of the content view,
                            // so the report shows what the user saw on screen.
                            val drawnBitmap = BitmapUtils.mergeBitmaps(
                                bitmap,
                                BitmapUtils.drawToBitmap(it)
                            )

                            // Send feedback report
                            feedbackHandler.report(
                                FeedbackHandler.Report(
                                    screenshot = drawnBitmap,
                                    subject = INCORRECT_TURN_COMMAND,
                                    message = String.format(
                                        Locale.US, "%s\n\nhttps://www.openstreetmap.org/search?query=%f,%f",
                                        ResourceUtils.getString(
                                            context.applicationContext,
                                            FeedbackR.string.feedback_message_incorrect_turn_command
                                        ),
                                        maneuver.latLng.latitude,
                                        maneuver.latLng.longitude
                                    ),
                                    latLng = LatLng(
                                        maneuver.latLng.latitude,
                                        maneuver.latLng.longitude
                                    ),
                                    geoJson = gson.toJson(turnCommandReport)
                                )
                            )
                            // After the report is submitted the device gives a 100 ms vibration
                            // and a success toast.
                            SystemUtils.vibrate(context, VIBRATION_MS)

                            PellatiaToast.show(
                                ResourceUtils.getString(
                                    context,
                                    FeedbackR.string.feedback_ticket_created
                                )
                            )
                        } ?: PellatiaToast.show(
                            ResourceUtils.getString(
                                this@ManeuverReportHandler.context,
                                FeedbackR.string.feedback_ticket_not_created
                            )
                        )
                    } ?: return
                }
            })
        }
    }

    /**
     * The payload attached to feedback; its JSON keys come from the SerializedName annotations,
     * not the Kotlin property names.
     */
    data class TurnCommandReport(
        @SerializedName("TurnLocation") val turnLocation: Location,
        @SerializedName("TurnCommand") val turnCommand: String,
        @SerializedName("Rating") val rating: RATING,
        @SerializedName("StreetName") val streetName: String? = null,
        @SerializedName("GeoJson") val geoJson: GeoJson
    ) {
        data class Location(
            @SerializedName("Latitude") val latitude: Double,
            @SerializedName("Longitude") val longitude: Double
        )

        /**
         * GOOD maps from a positive click and BAD from a negative one.
         */
        enum class RATING {
            GOOD, BAD
        }
    }
}
