/*
 * Defines how route waypoints become a list of polylines, each pairing its points with a colour
 * string.
 */
package net.ixdavel.multiplatform.ui.route.polyline

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Route

interface PolylineCreator {
    data class Polyline(
            val latLngs: List<LatLng>,
            val color: String
    ) : Freezable() {
        /**
         * Freezes each instance as the last step of construction, after both properties are set.
         */
        init {
            freezeObject()
        }
    }

    fun create(waypoints: List<Route.Waypoint>): List<Polyline>
}
