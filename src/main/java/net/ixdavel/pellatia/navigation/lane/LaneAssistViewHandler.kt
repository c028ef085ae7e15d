/*
 * Shows lane icons and a rating badge for the next maneuver in a view bound from the activity
 * layout, and fades that view in or out. It registers itself for navigation state updates when
 * constructed. Each update, location fix or enable call reruns updateLaneAssist, which reads the
 * next maneuver from the route progress, posts the icon rebuild onto the view and sets the badges.
 * The enabled flag, set through enable and disable, gates only fading in; fading out happens
 * regardless. Clicks hand the last stored maneuver to onViewClickListener.
 */
package net.ixdavel.pellatia.navigation.lane

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.multiplatform.navigation.model.LaneInfo
import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener
import net.ixdavel.multiplatform.navigation.ui.laneassist.LaneViewHelper
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.utils.AnimationUtils
import net.ixdavel.pellatia.navigation.info.bottom.BottomInfoHandler
import net.ixdavel.pellatia.navigation.lane.rating.RatingStorage

class LaneAssistViewHandler(
    private val navigationSdk: NavigationSdk,
    private val ratingStorage: RatingStorage,
) : BottomInfoHandler.BottomInfoView, LocationUpdateListener, OnNavigationStateUpdatedListener {

    /**
     * Assigned in init before the wrapper view is. Posted icon updates run only once
     * laneAssistView exists, so they never find this unset.
     */
    private lateinit var context: Context
    private var laneAssistView: ViewGroup? = null
    private var laneAssistEntryContainer: LinearLayout? = null
    private var enabled: Boolean = false
    private var positiveBadge: View? = null
    private var negativeBadge: View? = null
    private var reportBadge: View? = null
    /**
     * Maneuver last read from route progress. It is reported on click and is null when the
     * progress had no next maneuver.
     */
    private var maneuver: Maneuver? = null
    var onViewClickListener: OnViewClickListener? = null

    init {
        navigationSdk.addOnNavigationStateUpdatedListener(this)
    }

    fun init(activity: Activity) {
        context = activity
        // If the layout has no wrapper, init stops here and all the other view fields stay null,
        // so icon and badge updates have no target.
        laneAssistView = activity.findViewById<View>(R.id.lane_assist_wrapper) as ViewGroup?
            ?: return

        laneAssistView?.setOnClickListener {
            maneuver?.let {
                onViewClickListener?.onClick(it)
            }
        }

        laneAssistEntryContainer =
            laneAssistView?.findViewById<View>(R.id.lane_assist_entry_container) as LinearLayout?

        positiveBadge = laneAssistView?.findViewById(R.id.positiveRating)
        negativeBadge = laneAssistView?.findViewById(R.id.negativeRating)
        reportBadge = laneAssistView?.findViewById(R.id.reportBadge)
    }

    override fun enable() {
        enabled = true
        updateLaneAssist()
    }

    override fun disable() {
        enabled = false
        hide()
    }


    override fun onLocationUpdated(location: Location) {
        updateLaneAssist()
    }

    private fun updateLaneAssist() {
        val navigationState = navigationSdk.navigationState

        // Without route progress the last known maneuver is kept
        if (navigationState?.routeProgress != null) {
            val currentManeuver = navigationState.routeProgress?.nextManeuver

            if (currentManeuver != null) {
                // Icon rebuilding is posted to the view's queue. A maneuver without lane info
                // keeps the icons already shown.
                laneAssistView?.post {
                    val laneInfo = currentManeuver.laneInfo
                    if (laneInfo != null) {
                        updateIcons(currentManeuver.turnInfo.turnCommand, laneInfo)
                    }
                }

                // Unlike the icons, the badges are set right away on the calling thread.
                updateBadge(currentManeuver)
            }

            maneuver = currentManeuver
        } else {
            // Without progress no icons are rebuilt; show only fades the current content back in,
            // and only when enabled.
            laneAssistView?.post { show() }
        }
    }

    private fun updateBadge(maneuver: Maneuver) {
        // The tri-state rating picks exactly one badge: null shows the report badge, true the
        // positive one, false the negative one.
        val rating: Boolean? = ratingStorage.getRating(maneuver)

        if (rating == null) {
            reportBadge?.visibility = View.VISIBLE
            positiveBadge?.visibility = View.GONE
            negativeBadge?.visibility = View.GONE
        } else if (rating) {
            reportBadge?.visibility = View.GONE
            positiveBadge?.visibility = View.VISIBLE
            negativeBadge?.visibility = View.GONE
        } else {
            reportBadge?.visibility = View.GONE
            positiveBadge?.visibility = View.GONE
            negativeBadge?.visibility = View.VISIBLE
        }
    }

    private fun updateIcons(turnCommand: TurnCommand, laneInfo: LaneInfo) {
        val children = LaneViewHelper.getLaneIconViews(
            context,
            laneInfo,
            turnCommand
        )

        // An empty icon list hides the panel instead of leaving stale icons. Otherwise the old
        // entries are replaced, not appended to.
        if (children.isNotEmpty()) {

            laneAssistEntryContainer?.removeAllViews()

            for (child in children) {
                laneAssistEntryContainer?.addView(child)
            }
            show()
        } else {
            hide()
        }
    }

    fun show() {
        if (enabled) {
            AnimationUtils.fadeInView(laneAssistView, 400)
        }
    }

    fun hide() {
        AnimationUtils.fadeOutView(laneAssistView, 250)
    }

    override fun onNavigationStateUpdated(navigationState: NavigationState?) {
        updateLaneAssist()
    }

    interface OnViewClickListener {
        fun onClick(maneuver: Maneuver)
    }

}
