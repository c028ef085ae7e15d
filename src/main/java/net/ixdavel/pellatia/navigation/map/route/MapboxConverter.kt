/*
 * Turns a RouteFeature into a GeoJSON line feature. Each polyline point becomes a Point in
 * longitude-then-latitude order.
 */
package net.ixdavel.pellatia.navigation.map.route

import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import net.ixdavel.multiplatform.navigation.ui.map.route.feature.RouteFeatureCreator

object MapboxConverter {

    fun convert(routeFeature: RouteFeatureCreator.RouteFeature): Feature {
        val polyline: List<Point> = routeFeature.polyline.map { Point.fromLngLat(it.longitude, it.latitude) }
        val feature: Feature = Feature.fromGeometry(LineString.fromLngLats(polyline))

        routeFeature.properties.entries.forEach {
            // Numbers and Booleans keep their JSON types, so style expressions can compare them.
            // Every other value is stored as its toString text.
            when (val value = it.value) {
                is Number -> feature.addNumberProperty(it.key, value)
                is Boolean -> feature.addBooleanProperty(it.key, value)
                else -> feature.addStringProperty(it.key, it.value.toString())
            }
        }

        return feature
    }
}
