/*
 * Maps a LaneIconComposition, or a single LaneIcon, to a drawable resource id. A composition with
 * a used icon goes to getUsableIcon, which picks a combined turn-and-through drawable that marks
 * the taken direction. A composition with no used icon goes to getRemainingIcon, which picks an
 * unmarked combined or single drawable. Both paths fall back to the single-icon getResource.
 */
package net.ixdavel.multiplatform.navigation.ui.laneassist

import kotlin.jvm.JvmStatic
import net.ixdavel.multiplatform.navigation.ui.R

object LaneResourceProvider {
    fun getResource(laneIconComposition: LaneIconComposition): Int {
        return if (laneIconComposition.use != null) {
            getUsableIcon(laneIconComposition.use, laneIconComposition.remaining)
        } else {
            getRemainingIcon(laneIconComposition.remaining)
        }
    }

    private fun getUsableIcon(usable: LaneIcon, remaining: List<LaneIcon>): Int {
        return when {
            // Checks run in order, so THROUGH with both LEFT and RIGHT remaining gives the
            // left-through drawable.
            usable == LaneIcon.THROUGH && remaining.contains(LaneIcon.LEFT) -> {
                R.drawable.ic_lane_left_through_take_through
            }
            usable == LaneIcon.THROUGH && remaining.contains(LaneIcon.RIGHT) -> {
                R.drawable.ic_lane_right_through_take_through
            }
            usable == LaneIcon.RIGHT && remaining.contains(LaneIcon.THROUGH) -> {
                R.drawable.ic_lane_right_through_take_right
            }
            usable == LaneIcon.LEFT && remaining.contains(LaneIcon.THROUGH) -> {
                R.drawable.ic_lane_left_through_take_left
            }
            else -> getResource(usable)
        }
    }

    private fun getRemainingIcon(remaining: List<LaneIcon>): Int {
        return when {
            // Left is checked before right: remaining [RIGHT, LEFT, THROUGH] gives
            // ic_lane_left_through, and an empty list gives the through drawable.
            remaining.contains(LaneIcon.LEFT) && remaining.contains(LaneIcon.THROUGH) -> R.drawable.ic_lane_left_through
            remaining.contains(LaneIcon.LEFT) -> R.drawable.ic_lane_left
            remaining.contains(LaneIcon.RIGHT) && remaining.contains(LaneIcon.THROUGH) -> R.drawable.ic_lane_right_through
            remaining.contains(LaneIcon.RIGHT) -> R.drawable.ic_lane_right
            remaining.contains(LaneIcon.SLIGHT_LEFT) -> getResource(LaneIcon.SLIGHT_LEFT)
            remaining.contains(LaneIcon.SLIGHT_RIGHT) -> getResource(LaneIcon.SLIGHT_RIGHT)
            else -> getResource(LaneIcon.THROUGH)
        }
    }

    @JvmStatic
    fun getResource(laneIcon: LaneIcon): Int {
        return when (laneIcon) {
            LaneIcon.LEFT -> R.drawable.ic_lane_left
            LaneIcon.RIGHT -> R.drawable.ic_lane_right
            LaneIcon.SLIGHT_LEFT -> R.drawable.ic_lane_slight_left
            // Sharp turns reuse the plain left and right drawables.
            LaneIcon.SHARP_LEFT -> R.drawable.ic_lane_left
            LaneIcon.SLIGHT_RIGHT -> R.drawable.ic_lane_slight_right
            LaneIcon.SHARP_RIGHT -> R.drawable.ic_lane_right
            LaneIcon.THROUGH -> R.drawable.ic_lane_through

            else -> R.drawable.ic_lane_through
        }
    }
}
