package net.ixdavel.multiplatform.navigation.model

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.units.Length

/**
 * A class to represent all information for displaying lane information to the user.
 *
 * @param laneDisplayDistance Length from which lane info should be displayed
 * @param lanes List of available street lanes.
 */
data class LaneInfo(val laneDisplayDistance: Length, val lanes: List<Lane>) : Freezable() {

    /**
     * Frozen on construction. copy() also runs init, so copied instances are frozen too.
     */
    init {
        freezeObject()
    }

    /**
     * A class representing information about a lane that can be used to determine which lane symbol should be
     * used to represent it on the Ui.
     *
     * @param turns enum of allowed directions for this lane
     * @param usable if this lane should be used according to current planned route
     */
    data class Lane(val turns: List<LaneTurn>, val usable: Boolean) : Freezable() {

        /**
         * Each lane is frozen separately from the enclosing LaneInfo.
         */
        init {
            freezeObject()
        }

        /**
         * INVALID and UNKNOWN are separate values and are not merged anywhere here.
         */
        enum class LaneTurn {
            INVALID,
            LANE_LEFT,
            LANE_RIGHT,
            LANE_SLIGHT_LEFT,
            LANE_SLIGHT_RIGHT,
            LANE_UTURN,
            MERGE_TO_LEFT,
            MERGE_TO_RIGHT,
            THROUGH,
            UNKNOWN
        }
    }

}
