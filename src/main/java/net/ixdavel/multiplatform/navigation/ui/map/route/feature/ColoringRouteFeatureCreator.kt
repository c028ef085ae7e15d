/*
 * Turns a whole waypoint list into exactly one feature using fixed fill and outline colors. The
 * no-argument constructor supplies default hex strings.
 */
package net.ixdavel.multiplatform.navigation.ui.map.route.feature

import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.ui.map.route.feature.RouteFeatureCreator.RouteFeature

class ColoringRouteFeatureCreator(
    private val fillColor: String,
    private val outlineColor: String
) : RouteFeatureCreator {

    constructor() : this(
        fillColor = "#4b8cc8",
        outlineColor = "#005f97"
    )

    override fun createFeatures(waypoints: List<Route.Waypoint>): List<RouteFeature> {
        // The result is always a one-element list, even for empty input, in which case the feature
        // has no coordinates.
        return listOf(convert(waypoints))
    }

    private fun convert(waypoints: List<Route.Waypoint>): RouteFeature {
        val routeCoordinates = waypoints.map { waypoint -> waypoint.latLng }
        val properties = mapOf(
            "fill-color" to fillColor,
            "outline-color" to outlineColor
        )
        return RouteFeature(routeCoordinates, properties)
    }
}
