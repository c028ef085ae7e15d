/*
 * Converts turn information into drawable resource ids. It asks ManeuverIconProvider for the
 * abstract icon and then maps each icon kind to one drawable. Callers such as
 * ManeuverMapIconCreator can pass a TurnInfo directly, or they can pass an icon kind they already
 * have.
 */
package net.ixdavel.multiplatform.navigation.ui.maneuver

import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.ui.R
import net.ixdavel.multiplatform.navigation.ui.maneuver.ManeuverIconProvider.ManeuverIcon

class ManeuverResourceProvider {
    /**
     * A null turnInfo resolves to UNKNOWN and therefore to the unknown-turn drawable.
     */
    fun getResourceByTurnInfo(turnInfo: TurnInfo?): Int {
        return getResourceByManeuverIcon(ManeuverIconProvider.getManeuverIcon(turnInfo))
    }

    /**
     * The when has no else branch, so adding an icon kind to the enum stops compilation until it
     * is mapped here. DEPART_STRAIGHT is reached only through a direct call to this method,
     * because getManeuverIcon never yields it.
     */
    fun getResourceByManeuverIcon(maneuverIcon: ManeuverIcon): Int {
        return when (maneuverIcon) {
            ManeuverIcon.ARRIVE_STRAIGHT -> R.drawable.ic_turn_arrive_straight
            ManeuverIcon.CONTINUE_LEFT -> R.drawable.ic_turn_continue_left
            ManeuverIcon.CONTINUE_SHARP_LEFT -> R.drawable.ic_turn_continue_sharp_left
            ManeuverIcon.CONTINUE_SHARP_RIGHT -> R.drawable.ic_turn_continue_sharp_right
            ManeuverIcon.CONTINUE_SLIGHT_LEFT -> R.drawable.ic_turn_continue_slight_left
            ManeuverIcon.CONTINUE_SLIGHT_RIGHT -> R.drawable.ic_turn_continue_slight_right
            ManeuverIcon.CONTINUE_STRAIGHT -> R.drawable.ic_turn_continue_straight
            ManeuverIcon.CONTINUE_RIGHT -> R.drawable.ic_turn_continue_right
            ManeuverIcon.DEPART_STRAIGHT -> R.drawable.ic_turn_depart_straight
            ManeuverIcon.END_OF_ROAD_LEFT -> R.drawable.ic_turn_end_of_road_left
            ManeuverIcon.END_OF_ROAD_RIGHT -> R.drawable.ic_turn_end_of_road_right
            ManeuverIcon.FORK_SLIGHT_LEFT -> R.drawable.ic_turn_fork_slight_left
            ManeuverIcon.FORK_SLIGHT_RIGHT -> R.drawable.ic_turn_fork_slight_right
            ManeuverIcon.RAMP_LEVEL_DOWN -> R.drawable.ic_turn_ramp_down
            ManeuverIcon.RAMP_LEVEL_UP -> R.drawable.ic_turn_ramp_up
            // All roundabout variants, including the generic one, use the right-hand-traffic
            // rotary drawables.
            ManeuverIcon.ROUNDABOUT_LEFT -> R.drawable.ic_turn_rotary_rht_left
            ManeuverIcon.ROUNDABOUT_RIGHT -> R.drawable.ic_turn_rotary_rht_right
            ManeuverIcon.ROUNDABOUT_SHARP_LEFT -> R.drawable.ic_turn_rotary_rht_sharp_left
            ManeuverIcon.ROUNDABOUT_SHARP_RIGHT -> R.drawable.ic_turn_rotary_rht_sharp_right
            ManeuverIcon.ROUNDABOUT_SLIGHT_LEFT -> R.drawable.ic_turn_rotary_rht_slight_left
            ManeuverIcon.ROUNDABOUT_SLIGHT_RIGHT -> R.drawable.ic_turn_rotary_rht_slight_right
            ManeuverIcon.ROUNDABOUT_STRAIGHT -> R.drawable.ic_turn_rotary_rht_straight
            ManeuverIcon.ROUNDABOUT_RHT -> R.drawable.ic_turn_rotary_rht
            ManeuverIcon.UTURN_RHT -> R.drawable.ic_turn_uturn_rht
            ManeuverIcon.UNKNOWN -> R.drawable.ic_nav_unknown_turn
        }
    }
}
