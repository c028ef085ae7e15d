/*
 * Describes one route maneuver: its waypoint and index, turn info, optional lane info, remaining
 * time and distance, and distance from the previous maneuver.
 */
package net.ixdavel.multiplatform.navigation.model

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length

data class Maneuver(
        @Deprecated("Will be removed in the future. Only here for backwards compatibility")
        val waypoint: Route.Waypoint,
        val waypointIndex: Int,
        val turnInfo: TurnInfo,
        val laneInfo: LaneInfo?,
        val remainingTravelTime: Duration,
        val remainingDistance: Length,
        val distanceFromPreviousManeuver: Length
) {
        /**
         * Read from the deprecated waypoint on every access, so it still depends on that field.
         */
        val latLng: LatLng
                get() = waypoint.latLng
}
