/*
 * Fades the lane-assist view in or out from the navigation state, then points its click at the
 * next maneuver and rebuilds its row of lane icons from that maneuver's lane info.
 * canDisplayLaneAssist decides visibility, and updateLaneAssistView applies that decision before
 * any early return. When route progress, the next maneuver or lane info is absent, the click
 * listener and icons from the previous call stay as they were.
 */
package net.ixdavel.pellatia.navigation.info

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.widget.ImageViewCompat

import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.ui.laneassist.LaneIconCompositionProvider
import net.ixdavel.multiplatform.navigation.ui.laneassist.toBitmap
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.utils.AnimationUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.navigation.info.bottom.BottomInfoHandler

object BottomSheetLaneAssistHandler {

    fun updateLaneAssistView(
        context: Context,
        laneAssistView: View,
        navigationState: NavigationState,
        onLaneAssistInfoClickedListener: NavigationInfoBottomSheet.OnLaneAssistInfoClickedListener? = null
    ) {
        // Visibility is applied first, so the view still fades out when the returns below end the
        // call early.
        if (canDisplayLaneAssist(navigationState)) {
            AnimationUtils.fadeInView(laneAssistView)
        } else {
            AnimationUtils.fadeOutView(laneAssistView)
        }

        val routeProgress = navigationState.routeProgress ?: return
        val nextManeuver = routeProgress.nextManeuver ?: return

        // The listener is replaced on every call, so it always reports the latest maneuver. With a
        // null listener a click does nothing.
        laneAssistView.setOnClickListener {
            onLaneAssistInfoClickedListener?.onLaneAssistInfoClicked(nextManeuver)
        }

        // With no lane info the method returns after the listener is set, and the previous icons
        // stay.
        val laneInfo = nextManeuver.laneInfo ?: return

        val compositions = LaneIconCompositionProvider.getLaneIconCompositions(
            laneInfo,
            nextManeuver.turnInfo.turnCommand
        )

        val miniLaneAssistEntryContainer =
            laneAssistView.findViewById<ViewGroup>(R.id.lane_assist_entry_container)
        miniLaneAssistEntryContainer?.run {
            // Old icons are cleared so that repeated updates do not pile up.
            removeAllViews()

            // Each composition becomes one image in order. A composition whose bitmap comes back
            // null is skipped.
            compositions.forEach { composition ->
                val bitmap = composition.toBitmap(context) ?: return@forEach
                val imageView = ImageView(context).also {
                    it.setImageBitmap(bitmap)
                    it.adjustViewBounds = true
                    // Lanes without a use are shown dimmed
                    it.alpha = if (composition.use != null) 1f else 0.5f
                    // A 4 dp right margin, converted to pixels, spaces the icons apart.
                    val margin = WindowUtils.pxFromDp(context, 4f)
                    ViewUtils.setMargin(it, Gravity.RIGHT, margin)
                    ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(Color.WHITE))
                }

                addView(imageView)
            }
        }
    }

    /**
     * True only when there is route progress and the next maneuver's lanes are non-empty with at
     * least one usable lane. The remaining distance must also be below laneDisplayDistance, or
     * MIN_DISTANCE when that is null. For example, 300 remaining against a display distance of 500
     * gives true, and 600 gives false.
     */
    fun canDisplayLaneAssist(navigationState: NavigationState): Boolean {
        val routeProgress = navigationState.routeProgress ?: return false

        val laneInfo = routeProgress.nextManeuver.laneInfo ?: return false
        return !laneInfo.lanes.isNullOrEmpty() &&
            laneInfo.lanes?.any { it.usable } == true &&
            routeProgress.nextManeuver.remainingDistance < (routeProgress.nextManeuver.laneInfo?.laneDisplayDistance
                ?: BottomInfoHandler.MIN_DISTANCE)
    }
}
