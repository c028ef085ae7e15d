/*
 * Two checks on route data: whether a route's first waypoint has a usable position, and whether a
 * waypoint carries a turn that counts as a turn command.
 */
package net.ixdavel.multiplatform.navigation.utils

import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.TurnCommand

@Deprecated("Create and use extensions")
object RouteUtils {

    fun isFullRoute(route: Route): Boolean {
        // Only waypoint 0 is tested. An empty list gives false, and so does a NaN latitude or
        // longitude there.
        return if (route.waypoints.isEmpty()) {
            false
        } else !(java.lang.Double.isNaN(route.waypoints[0].latLng.longitude)
                || java.lang.Double.isNaN(route.waypoints[0].latLng.latitude))
    }

    fun isTurnCommand(waypoint: Route.Waypoint?): Boolean {
        // False for a null waypoint or null turnInfo. NONE, UNKNOWN and the three roundabout
        // entry, exit and straight commands also return false.
        return waypoint?.turnInfo != null
                && waypoint.turnInfo.turnCommand != TurnCommand.NONE
                && waypoint.turnInfo.turnCommand != TurnCommand.UNKNOWN
                && waypoint.turnInfo.turnCommand != TurnCommand.ROUNDABOUTENTRY
                && waypoint.turnInfo.turnCommand != TurnCommand.ROUNDABOUTEXIT
                && waypoint.turnInfo.turnCommand != TurnCommand.ROUNDABOUTSTRAIGHT
    }

}
