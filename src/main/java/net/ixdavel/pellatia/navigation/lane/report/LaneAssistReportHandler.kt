/*
 * Turns a click on a lane-assist maneuver into a rating dialog, then reports and records the
 * answer. onClick opens a RatingFragment. Either button dismisses it, builds a short polyline of
 * route waypoints around the maneuver, sends it through ReportClient and stores the rating in
 * RatingStorage. The context is resolved on each access and prefers the activity.
 */
package net.ixdavel.pellatia.navigation.lane.report

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.rating.RatingFragment
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.navigation.lane.LaneAssistViewHandler
import net.ixdavel.pellatia.navigation.lane.rating.RatingStorage
import kotlin.math.max
import kotlin.math.min

class LaneAssistReportHandler(
    private val contextProvider: ContextProvider,
    private val navigationSdk: NavigationSdk,
    private val reportClient: ReportClient,
    private val ratingStorage: RatingStorage
) : LaneAssistViewHandler.OnViewClickListener {

    /**
     * When no activity context exists, the application context is used. It is not a BaseActivity,
     * so the dialog is silently not shown.
     */
    private val context: Context
        get() = contextProvider.activityContext ?: contextProvider.applicationContext

    override fun onClick(maneuver: Maneuver) {
        showRatingDialog(maneuver)
    }

    fun showRatingDialog(maneuver: Maneuver) {
        val args = Bundle()
        args.putString(
            "title",
            ResourceUtils.getString(context, R.string.lane_assist_report_title)
        )

        val ratingFragment = RatingFragment()
        ratingFragment.onRatingClickedListener = (object : RatingFragment.OnRatingClickedListener {
            override fun onPositiveClicked(dialogInterface: DialogInterface) {
                dialogInterface.dismiss()
                // The polyline is built when a button is clicked, so it reflects the navigation
                // state at that moment.
                handleRating(maneuver, createPolyline(maneuver), true)
            }

            override fun onNegativeClicked(dialogInterface: DialogInterface) {
                dialogInterface.dismiss()
                handleRating(maneuver, createPolyline(maneuver), false)
            }
        })
        ratingFragment.arguments = args
        (context as? BaseActivity)?.let {
            ratingFragment.show(it.supportFragmentManager, "dialog")
        }
    }

    // Collects the route waypoints surrounding the maneuver's waypoint
    private fun createPolyline(maneuver: Maneuver): List<LatLng> {
        navigationSdk.navigationState?.route?.waypoints?.let { waypoints ->
            val index = waypoints.indexOf(maneuver.waypoint)
            // A null state, route or waypoint list, or a waypoint that indexOf cannot find, yields
            // an empty list.
            if (index != -1) {
                val offset = 3
                val start = max(index - offset, 0)
                // The end index is exclusive. With 10 waypoints and index 5, subList(2, 8) keeps
                // three before, the maneuver and two after. With index 0 it keeps 0..2.
                val end = min(index + offset, waypoints.size)

                return waypoints.subList(start, end).map {
                    it.latLng
                }
            }
        }

        return listOf()
    }

    private fun handleRating(maneuver: Maneuver, polyline: List<LatLng>, rating: Boolean) {
        reportClient.report(rating, maneuver, polyline)
        ratingStorage.store(maneuver, rating)

        // Only positive ratings vibrate and show a toast. Negative ones are reported and stored
        // without feedback.
        if (rating) {
            SystemUtils.vibrate(context, 100)
            PellatiaToast.show(R.string.feedback_thank_you)
        }
    }
}
