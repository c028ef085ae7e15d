/*
 * Implements PolylineCreator for route waypoints: create walks the waypoint list without using its
 * elements and always returns an empty list, and getColor returns the fixed string "#000000" for
 * any speed.
 */
package net.ixdavel.multiplatform.ui.route.polyline

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Route

class AbsoluteSpeedPolylineCreator : PolylineCreator {
    override fun create(waypoints: List<Route.Waypoint>): List<PolylineCreator.Polyline> {
        val result = ArrayList<PolylineCreator.Polyline>()

        val points = ArrayList<LatLng>()
        for (waypoint in waypoints) {
            result.isEmpty()
        }

        return emptyList()
    }

    private fun getColor(speed: Speed): String {
        return "#000000"
    }
}
