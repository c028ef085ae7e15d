/*
 * Defines how route waypoints become map polyline features, each a point list plus a property map
 * keyed by the constants below.
 */
package net.ixdavel.multiplatform.navigation.ui.map.route.feature

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Route

interface RouteFeatureCreator {
    /**
     * Create features based on the given waypoints of a route.
     */
    @Throws(Exception::class)
    fun createFeatures(waypoints: List<Route.Waypoint>): List<RouteFeature>

    data class RouteFeature(val polyline: List<LatLng>, val properties: Map<String, Any>) {
        init {
            // A feature needs at least two points to form a line; fewer points throw a plain
            // Exception.
            if (polyline.count() <= 1) {
                throw Exception("Polyline must be longer than 1")
            }
        }
    }

    companion object {
        const val FILL_COLOR = "fill-color"
        const val OUTLINE_COLOR = "outline-color"
    }
}
