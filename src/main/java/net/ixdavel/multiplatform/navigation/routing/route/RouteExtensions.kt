/*
 * Extensions telling whether a route starts with real coordinates and whether a waypoint carries a
 * usable turn command.
 */
package net.ixdavel.multiplatform.navigation.routing.route

import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.TurnCommand

fun Route.isFullRoute(): Boolean {
    return if (this.waypoints.isEmpty()) {
        false
    } else !(this.waypoints[0].latLng.longitude.isNaN() || this.waypoints[0].latLng.latitude.isNaN())
}
/**
 * A null waypoint or turn info gives false, as do suppressed turns and the five listed commands.
 */
fun Route.Waypoint?.isTurnCommand(): Boolean = this?.turnInfo?.let {
    !it.suppressed
            && it.turnCommand != TurnCommand.NONE
            && it.turnCommand != TurnCommand.UNKNOWN
            && it.turnCommand != TurnCommand.ROUNDABOUTENTRY
            && it.turnCommand != TurnCommand.ROUNDABOUTEXIT
            && it.turnCommand != TurnCommand.ROUNDABOUTSTRAIGHT
} ?: false
