/*
 * Lets a user rate the turn instruction at a route waypoint, and sends a report when the rating is
 * bad. showRatingDialog opens a rating dialog. Either button dismisses it, cuts a short polyline
 * from the current route around the waypoint through createPolyline, and passes both to
 * handleRating. handleRating packs the location, turn command name, rating, street name and a
 * GeoJSON collection (a point and a line) into a TurnCommandReport. Only a BAD rating is
 * serialized with the injected Gson and sent to the feedback handler, but every rating vibrates
 * and shows a thank-you toast.
 */
package net.ixdavel.pellatia.navigation.turncommands.report

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.GeoJson
import com.pellatia.dev.R

import java.util.Locale

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.rating.RatingFragment
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.feedback.FeedbackHandler
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter

class TurnCommandReportHandler(
    private val currentActivityProvider: CurrentActivityProvider,
    private val navigationStateProvider: NavigationStateProvider,
    private val feedbackHandler: FeedbackHandler,
    private val gson: Gson
) {
    /**
     * Read again on each access, so dialogs, strings and vibration use whichever activity is
     * current at that moment, not the one present at construction.
     */
    private val context: Context
        get() = currentActivityProvider.currentActivity

    fun showRatingDialog(milestone: Route.Waypoint) {
        val bundle = Bundle()
        // The rating fragment gets its heading through the "title" argument key.
        bundle.putString(
            "title",
            ResourceUtils.getString(context, R.string.turn_command_report_title)
        )

        val ratingFragment = RatingFragment().apply {
            onRatingClickedListener = object : RatingFragment.OnRatingClickedListener {
                override fun onPositiveClicked(dialogInterface: DialogInterface) {
                    dialogInterface.dismiss()
                    // The polyline is built when the button is pressed, from the route held in the
                    // navigation state at that time, not when the dialog opened.
                    handleRating(milestone, createPolyline(milestone), true)
                }

                override fun onNegativeClicked(dialogInterface: DialogInterface) {
                    dialogInterface.dismiss()
                    handleRating(milestone, createPolyline(milestone), false)
                }
            }
            arguments = bundle
        }
        ratingFragment.show(
            currentActivityProvider.currentActivity.supportFragmentManager, "dialog"
        )
    }

    private fun createPolyline(milestone: Route.Waypoint): List<LatLng> {
        // A missing route, a missing waypoint list, or a milestone not found by equality all give
        // an empty polyline, and the rating is still handled.
        val route = navigationStateProvider.navigationState.route ?: return emptyList()
        val waypoints = route.waypoints ?: return emptyList()

        // Increase the value to increase the length of the edge/part of the route,
        // which gets reported
        val offset: Int = 3
        val indexOfMilestone = waypoints.indexOf(milestone)

        if (indexOfMilestone == -1) {
            return emptyList()
        }

        // The reported window spans up to offset waypoints on each side of the milestone. subList
        // excludes endIndex, and endIndex is capped at size. For example, a milestone at index
        // 10 of 20 waypoints gives indices 7..12.
        val startIndex = 0.coerceAtLeast(indexOfMilestone - offset)
        val contentSize = waypoints.size
        val endIndex = contentSize.coerceAtMost(indexOfMilestone + offset)

        // subList returns a view, so the window's coordinates are copied into a new list sized to
        // that window.
        val edge: MutableList<LatLng> = ArrayList(waypoints.subList(startIndex, endIndex).size)
        waypoints.subList(startIndex, endIndex).forEach {
            edge.add(it.latLng)
        }

        return edge
    }

    private fun handleRating(milestone: Route.Waypoint, polyline: List<LatLng>, rating: Boolean) {
        // The positive button passes true, which maps to GOOD, and the negative button passes
        // false, which maps to BAD.
        val turnRating = if (rating) TurnCommandReport.RATING.GOOD else TurnCommandReport.RATING.BAD
        val location = TurnCommandReport.Location(
            milestone.latLng.latitude,
            milestone.latLng.longitude
        )
        // Falls back to "Unknown" when there is no turn info or turn command, while the street
        // name simply stays null.
        val turnCommand = milestone.turnInfo?.turnCommand?.name ?: "Unknown"
        val streetName = milestone.turnInfo?.leadsToStreetName
        // The milestone point always comes first, followed by the line built from the polyline,
        // which may be empty.
        val geoJson = FeatureCollection.fromFeatures(
            listOf(
                Feature.fromGeometry(MapboxEntityConverter.convertToPoint(milestone.latLng)),
                Feature.fromGeometry(MapboxEntityConverter.toLineString(polyline)),
            )
        )

        val report = TurnCommandReport(
            location, turnCommand, turnRating, streetName, geoJson
        )
        if (!rating) {
            // Locale.US keeps a dot as the decimal separator, so the coordinates in the search
            // query stay readable; %f prints six decimals.
            val message = String.format(
                Locale.US,
                "%s\n\nhttps://www.openstreetmap.org/search?query=%f,%f",
                ResourceUtils.getString(
                    context.applicationContext,
                    R.string.feedback_message_incorrect_turn_command
                ),
                milestone.latLng.latitude,
                milestone.latLng.longitude
            )
            feedbackHandler.report("Incorrect Turn Command", message, gson.toJson(report))
        }

        // Runs for both ratings, after any report has been sent.
        SystemUtils.vibrate(context, 100)
        PellatiaToast.show(
            ResourceUtils.getString(context.applicationContext, R.string.feedback_thanks_for_message)
        )
    }

    /**
     * SerializedName fixes the JSON keys independently of the Kotlin property names. streetName
     * defaults to null when it is not given.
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

        enum class RATING {
            GOOD, BAD
        }
    }
}
