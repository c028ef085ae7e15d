/*
 * Maps a turn instruction to an abstract icon kind that ManeuverResourceProvider later turns into
 * a drawable. getManeuverIcon switches on the turn command, and most commands map straight to one
 * icon. Left and right turns also look at the end-of-street flag. Numbered roundabout exits go
 * through getRoundaboutIcon, which first folds the turn angle into [-180, 180] with convertTo180
 * and then picks a band from the constants. The object keeps no state, so any thread may call it.
 */
package net.ixdavel.multiplatform.navigation.ui.maneuver

import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo

object ManeuverIconProvider {
    /**
     * The band edges below are 22.5, 67.5 and 112.5 degrees, and the same values negated on the
     * left side.
     */
    private const val FULL_CIRCLE_DEGREES = 360f
    private const val ROUND_ABOUT_SLIGHT_TURN_ANGLE_DEGREES = FULL_CIRCLE_DEGREES / 16f
    private const val ROUND_ABOUT_TURN_ANGLE_DEGREES = FULL_CIRCLE_DEGREES * 3f / 16f
    private const val ROUND_ABOUT_SHARP_TURN_ANGLE_DEGREES = FULL_CIRCLE_DEGREES * 5f / 16f

    enum class ManeuverIcon {
        UNKNOWN,
        ARRIVE_STRAIGHT,
        CONTINUE_LEFT,
        CONTINUE_SHARP_LEFT,
        CONTINUE_SHARP_RIGHT,
        CONTINUE_SLIGHT_LEFT,
        CONTINUE_SLIGHT_RIGHT,
        CONTINUE_STRAIGHT,
        CONTINUE_RIGHT,
        DEPART_STRAIGHT,
        END_OF_ROAD_LEFT,
        END_OF_ROAD_RIGHT,
        FORK_SLIGHT_LEFT,
        FORK_SLIGHT_RIGHT,
        RAMP_LEVEL_DOWN,
        RAMP_LEVEL_UP,
        ROUNDABOUT_LEFT,
        ROUNDABOUT_RIGHT,
        ROUNDABOUT_SHARP_LEFT,
        ROUNDABOUT_SHARP_RIGHT,
        ROUNDABOUT_SLIGHT_LEFT,
        ROUNDABOUT_SLIGHT_RIGHT,
        ROUNDABOUT_STRAIGHT,
        ROUNDABOUT_RHT,
        UTURN_RHT,
    }

    /**
     * A null turnInfo makes the when subject null, so the else branch returns UNKNOWN. Commands
     * not listed, such as NONE, also return UNKNOWN. No branch returns DEPART_STRAIGHT.
     */
    fun getManeuverIcon(turnInfo: TurnInfo?): ManeuverIcon {
        return when (turnInfo?.turnCommand) {
            TurnCommand.STRAIGHT, TurnCommand.RAMPSTRAIGHT, TurnCommand.GATE_THROUGH, TurnCommand.PARKING_EXIT ->
                ManeuverIcon.CONTINUE_STRAIGHT
            TurnCommand.LEFT ->
                if (turnInfo.endOfStreet) {
                    ManeuverIcon.END_OF_ROAD_LEFT
                } else {
                    ManeuverIcon.CONTINUE_LEFT
                }

            TurnCommand.RIGHT ->
                if (turnInfo.endOfStreet) {
                    ManeuverIcon.END_OF_ROAD_RIGHT
                } else {
                    ManeuverIcon.CONTINUE_RIGHT
                }

            TurnCommand.SLIGHTLEFT -> ManeuverIcon.CONTINUE_SLIGHT_LEFT
            TurnCommand.SHARPLEFT -> ManeuverIcon.CONTINUE_SHARP_LEFT
            TurnCommand.SLIGHTRIGHT -> ManeuverIcon.CONTINUE_SLIGHT_RIGHT
            TurnCommand.SHARPRIGHT -> ManeuverIcon.CONTINUE_SHARP_RIGHT
            TurnCommand.RAMPRIGHT, TurnCommand.RAMPEXIT -> ManeuverIcon.FORK_SLIGHT_RIGHT
            TurnCommand.RAMPLEFT -> ManeuverIcon.FORK_SLIGHT_LEFT
            TurnCommand.RAMP_DOWN -> ManeuverIcon.RAMP_LEVEL_DOWN
            TurnCommand.RAMP_UP -> ManeuverIcon.RAMP_LEVEL_UP
            TurnCommand.ROUNDABOUTSTRAIGHT -> ManeuverIcon.ROUNDABOUT_STRAIGHT
            TurnCommand.ROUNDABOUTENTRY -> ManeuverIcon.ROUNDABOUT_RHT
            TurnCommand.UTURN -> ManeuverIcon.UTURN_RHT
            TurnCommand.ROUNDABOUTEXIT,
            TurnCommand.ROUNDABOUTEXIT1,
            TurnCommand.ROUNDABOUTEXIT2,
            TurnCommand.ROUNDABOUTEXIT3,
            TurnCommand.ROUNDABOUTEXIT4,
            TurnCommand.ROUNDABOUTEXIT5,
            TurnCommand.ROUNDABOUTEXIT6,
            TurnCommand.ROUNDABOUTEXIT7,
            TurnCommand.ROUNDABOUTEXIT8,
            TurnCommand.ROUNDABOUTEXIT9,
            TurnCommand.ROUNDABOUTEXIT10,
            -> getRoundaboutIcon(turnInfo.turnAngle)
            TurnCommand.DESTINATION -> ManeuverIcon.ARRIVE_STRAIGHT
            else -> ManeuverIcon.UNKNOWN
        }
    }

    /**
     * A null angle falls through to the generic ROUNDABOUT_RHT icon. Each band's lower edge is
     * exclusive and its upper edge inclusive, so -22.5 maps to STRAIGHT and 22.5 to SLIGHT_RIGHT.
     * For example, 270 becomes -90, which is below -67.5 but not below -112.5, so it gives
     * ROUNDABOUT_LEFT. A NaN angle fails every comparison and ends at SHARP_RIGHT.
     */
    private fun getRoundaboutIcon(angle: Float?): ManeuverIcon {
        angle?.let {
            val angle180 = convertTo180(it)
            return when {
                angle180 < -ROUND_ABOUT_SHARP_TURN_ANGLE_DEGREES -> ManeuverIcon.ROUNDABOUT_SHARP_LEFT
                angle180 < -ROUND_ABOUT_TURN_ANGLE_DEGREES -> ManeuverIcon.ROUNDABOUT_LEFT
                angle180 < -ROUND_ABOUT_SLIGHT_TURN_ANGLE_DEGREES -> ManeuverIcon.ROUNDABOUT_SLIGHT_LEFT
                angle180 < ROUND_ABOUT_SLIGHT_TURN_ANGLE_DEGREES -> ManeuverIcon.ROUNDABOUT_STRAIGHT
                angle180 < ROUND_ABOUT_TURN_ANGLE_DEGREES -> ManeuverIcon.ROUNDABOUT_SLIGHT_RIGHT
                angle180 < ROUND_ABOUT_SHARP_TURN_ANGLE_DEGREES -> ManeuverIcon.ROUNDABOUT_RIGHT
                else -> ManeuverIcon.ROUNDABOUT_SHARP_RIGHT
            }
        } ?: return ManeuverIcon.ROUNDABOUT_RHT
    }

    // Normalizes an angle into the range [-180, 180].
    private fun convertTo180(angle: Float): Float {
        // Each recursion step shifts by one full turn. For example, 540 becomes 180, which stays
        // as is because the bounds are inclusive. The recursion depth grows with the size of the
        // input.
        return if (angle > FULL_CIRCLE_DEGREES / 2) {
            convertTo180(angle - FULL_CIRCLE_DEGREES)
        } else if (angle < -FULL_CIRCLE_DEGREES / 2) {
            convertTo180(angle + FULL_CIRCLE_DEGREES)
        } else {
            angle
        }
    }
}
