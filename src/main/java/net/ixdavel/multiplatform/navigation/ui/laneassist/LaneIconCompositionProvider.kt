/*
 * Turns each lane of a LaneInfo into a LaneIconComposition, keeping lane order. For each lane a
 * turn is picked using the turn command and mapped to a LaneIcon. It is kept as the used icon only
 * if the lane is usable, and the lane's other mapped turns form the remaining list.
 */
package net.ixdavel.multiplatform.navigation.ui.laneassist

import net.ixdavel.multiplatform.navigation.model.LaneInfo
import net.ixdavel.multiplatform.navigation.model.TurnCommand

object LaneIconCompositionProvider {
    fun getLaneIconCompositions(
        laneInfo: LaneInfo,
        turnCommand: TurnCommand? = null
    ): List<LaneIconComposition> {
        return laneInfo.lanes.map { getLaneIconComposition(it, turnCommand) }
    }

    fun getLaneIconComposition(
        lane: LaneInfo.Lane,
        turnCommand: TurnCommand? = null
    ): LaneIconComposition {
        val usableLaneTurn = getUsableLaneTurn(lane.turns, turnCommand)
        // Several turns share one icon: MERGE_TO_LEFT and LANE_SLIGHT_LEFT both give SLIGHT_LEFT.
        val use = usableLaneTurn?.let(::convertLaneTurn)?.let { icon ->
            if (lane.usable) icon else null
        }

        // Filtering compares icons, so every turn with the used icon's icon is dropped, and
        // nothing is dropped when use is null. Example: turns [LANE_LEFT, THROUGH] with command
        // LEFT on a usable lane give use LEFT and remaining [THROUGH].
        val remaining = lane.turns
            .map(::convertLaneTurn)
            .filterNot { it == use }
        return LaneIconComposition(use = use, remaining = remaining)
    }

    // Prefers the lane turn matching the turn command, otherwise falls back to the lane's first turn
    private fun getUsableLaneTurn(
        laneTurns: List<LaneInfo.Lane.LaneTurn>,
        turnCommand: TurnCommand?
    ): LaneInfo.Lane.LaneTurn? {
        // A matched turn the lane lacks is discarded. For example, command RIGHT on a lane with
        // only THROUGH falls back to THROUGH.
        val laneTurnHeuristic = when (turnCommand) {
            TurnCommand.STRAIGHT, TurnCommand.RAMPSTRAIGHT -> LaneInfo.Lane.LaneTurn.THROUGH
            TurnCommand.LEFT -> LaneInfo.Lane.LaneTurn.LANE_LEFT
            TurnCommand.SLIGHTLEFT, TurnCommand.RAMPLEFT -> LaneInfo.Lane.LaneTurn.LANE_SLIGHT_LEFT
            TurnCommand.RIGHT -> LaneInfo.Lane.LaneTurn.LANE_RIGHT
            TurnCommand.SLIGHTRIGHT, TurnCommand.RAMPRIGHT -> LaneInfo.Lane.LaneTurn.LANE_SLIGHT_RIGHT
            else -> null
        }
            ?.takeIf(laneTurns::contains)
        return laneTurnHeuristic ?: laneTurns.firstOrNull()
    }

    private fun convertLaneTurn(laneTurn: LaneInfo.Lane.LaneTurn): LaneIcon {
        // Only five icons come out of this mapping, so SHARP_LEFT and SHARP_RIGHT never appear in
        // a composition built here.
        return when (laneTurn) {
            LaneInfo.Lane.LaneTurn.LANE_LEFT -> LaneIcon.LEFT
            LaneInfo.Lane.LaneTurn.MERGE_TO_LEFT,
            LaneInfo.Lane.LaneTurn.LANE_SLIGHT_LEFT -> LaneIcon.SLIGHT_LEFT
            LaneInfo.Lane.LaneTurn.MERGE_TO_RIGHT,
            LaneInfo.Lane.LaneTurn.LANE_SLIGHT_RIGHT -> LaneIcon.SLIGHT_RIGHT
            LaneInfo.Lane.LaneTurn.LANE_RIGHT -> LaneIcon.RIGHT
            else -> LaneIcon.THROUGH
        }
    }
}
