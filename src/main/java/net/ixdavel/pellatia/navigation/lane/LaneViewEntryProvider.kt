/*
 * Turns lane information into lane-assist icons. createLaneAssistViewEntries walks the lanes in
 * order, asks getIcon for a drawable for each lane, and inflates one image view per lane. getIcon
 * uses getLaneTurnByTurnCommand for usable lanes that match no combined icon. The object holds no
 * state, so calls are independent.
 */
package net.ixdavel.pellatia.navigation.lane

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.pellatia.dev.R

import net.ixdavel.multiplatform.navigation.model.LaneInfo
import net.ixdavel.multiplatform.navigation.model.LaneInfo.Lane
import net.ixdavel.multiplatform.navigation.model.LaneInfo.Lane.LaneTurn
import net.ixdavel.multiplatform.navigation.model.TurnCommand

object LaneViewEntryProvider {

    /**
     * Returns the views in the same order as laneInfo.lanes; no lanes give an empty list.
     */
    fun createLaneAssistViewEntries(context: Context, turnCommand: TurnCommand,
            laneInfo: LaneInfo): List<View> {
        val laneViewEntries = mutableListOf<View>()
        for (lane in laneInfo.lanes) {
            val laneDrawable = getIcon(turnCommand, lane)
            // Unusable lanes are drawn at a quarter opacity so that the usable ones stand out.
            val alpha = if (lane.usable) 1.0f else 0.25f
            if (laneDrawable != 0) {
                // Inflated without a parent, so the caller must add each view to its own
                // container.
                val icon = LayoutInflater.from(context)
                        .inflate(R.layout.lane_assist_entry, null) as ImageView
                icon.setImageResource(laneDrawable)
                icon.alpha = alpha
                laneViewEntries += icon
            }
        }
        return laneViewEntries
    }

    private fun getIcon(turnCommand: TurnCommand, lane: Lane): Int {
        // Branches are tried from top to bottom, so combined icons win over the generic mapping; a
        // usable lane with THROUGH and LANE_RIGHT under a RIGHT command gets the right-through
        // icon, not the plain right one.
        return when {
            lane.usable && turnCommand == TurnCommand.RIGHT && lane.turns.contains(
                    LaneTurn.THROUGH) && lane.turns.contains(
                    LaneTurn.LANE_RIGHT) -> R.drawable.ic_nav_right_through_use_right
            lane.usable && turnCommand == TurnCommand.LEFT && lane.turns.contains(
                    LaneTurn.THROUGH) && lane.turns.contains(
                    LaneTurn.LANE_LEFT) -> R.drawable.ic_nav_left_through_use_left
            // An unusable lane that allows going straight plus a left or right turn is shown as
            // straight, for example turns [LANE_LEFT, THROUGH].
            !lane.usable && lane.turns.contains(LaneTurn.THROUGH) && (lane.turns.contains(
                    LaneTurn.LANE_LEFT) || lane.turns.contains(
                    LaneTurn.LANE_RIGHT)) -> R.drawable.ic_nav_straight_01
            else -> {
                // Usable lanes show the maneuver that the command asks for and ignore their own
                // turns; unusable lanes show their first listed turn, and an empty turn list gives
                // null and so the unknown icon.
                return when (if (lane.usable) getLaneTurnByTurnCommand(turnCommand) else if (lane.turns.isNotEmpty()) lane.turns.first() else null) {
                    LaneTurn.THROUGH       -> R.drawable.ic_nav_straight_01
                    LaneTurn.LANE_LEFT     -> R.drawable.ic_nav_left_01
                    LaneTurn.LANE_RIGHT    -> R.drawable.ic_nav_right_01
                    LaneTurn.LANE_UTURN    -> R.drawable.ic_nav_uturn_left_01
                    LaneTurn.LANE_SLIGHT_LEFT -> R.drawable.ic_nav_slight_left_01
                    LaneTurn.LANE_SLIGHT_RIGHT-> R.drawable.ic_nav_slight_right_01
                    LaneTurn.MERGE_TO_LEFT -> R.drawable.ic_nav_slight_left_01
                    LaneTurn.MERGE_TO_RIGHT-> R.drawable.ic_nav_slight_right_01
                    else                -> R.drawable.ic_nav_lane_unknown
                }
            }
        }
    }

    /**
     * Several commands share one lane turn: RAMPEXIT and RAMPRIGHT both map to MERGE_TO_RIGHT,
     * which is drawn as slight right; unlisted commands give UNKNOWN.
     */
    private fun getLaneTurnByTurnCommand(turnCommand: TurnCommand) = when (turnCommand) {
        TurnCommand.STRAIGHT -> LaneTurn.THROUGH
        TurnCommand.GATE_THROUGH -> LaneTurn.THROUGH
        TurnCommand.PARKING_EXIT -> LaneTurn.THROUGH

        TurnCommand.LEFT       -> LaneTurn.LANE_LEFT
        TurnCommand.RIGHT      -> LaneTurn.LANE_RIGHT
        TurnCommand.SLIGHTLEFT -> LaneTurn.LANE_SLIGHT_LEFT
        TurnCommand.SLIGHTRIGHT-> LaneTurn.LANE_SLIGHT_RIGHT
        TurnCommand.RAMPRIGHT  -> LaneTurn.MERGE_TO_RIGHT
        TurnCommand.RAMPEXIT   -> LaneTurn.MERGE_TO_RIGHT
        TurnCommand.RAMPLEFT   -> LaneTurn.MERGE_TO_LEFT
        TurnCommand.UTURN      -> LaneTurn.LANE_UTURN
        else                   -> LaneTurn.UNKNOWN
    }
}
