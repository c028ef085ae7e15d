/*
 * Splits an ordered waypoint list into runs of equal GPS quality and turns each run into a colored
 * line feature for the map. create walks the waypoints once to build the runs. createFeatures then
 * converts each non-empty run into a LineString feature carrying a fill color, a darkened outline
 * color and a quality label, with colors coming from getColor.
 */
package net.ixdavel.pellatia.navigation.route.geojson

import android.graphics.Color
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.pellatia.android.utils.ColorUtils
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter

class GpsQualityJsonCreator : GeoJsonCreator<List<Route.Waypoint>> {

    override fun create(waypoints: List<Route.Waypoint>): List<Feature> {
        val orderedWaypoints = ArrayList<List<Route.Waypoint>>()
        var lastList = ArrayList<Route.Waypoint>()

        // The first run is registered before the loop, so an empty input leaves one empty list,
        // which the filter below drops, giving no features.
        orderedWaypoints.add(lastList)

        // Start a new segment whenever the GPS quality changes; the waypoint at the
        // change is shared by both segments so the lines stay connected.
        waypoints.forEach { waypoint ->
            if (lastList.isNotEmpty() &&
                lastList.last().gpsQuality != waypoint.gpsQuality
            ) {
                // Example: qualities GOOD, GOOD, POOR for A, B, C give runs [A, B, C] and [C]. C
                // closes the GOOD run and opens the POOR run.
                lastList.add(waypoint)
                lastList = ArrayList()
                lastList.add(waypoint)
                orderedWaypoints.add(lastList)
            } else {
                lastList.add(waypoint)
            }
        }

        return createFeatures(orderedWaypoints.filter { it.isNotEmpty() })
    }

    private fun createFeatures(orderedWaypoints: List<List<Route.Waypoint>>): List<Feature> {
        val features = ArrayList<Feature>()

        orderedWaypoints.forEach { waypoints ->
            val latLngs = waypoints.map { waypoint -> waypoint.latLng }
            val lineString = LineString.fromLngLats(MapboxEntityConverter.convert(latLngs))
            val feature = Feature.fromGeometry(lineString)

            // Only the first waypoint is sure to carry the run's quality, because a run's last
            // waypoint may be the shared point of the next quality.
            val color = getColor(waypoints.first().gpsQuality)
            feature.addStringProperty("color", color)
            // The outline is the fill hex parsed to a color int, passed through darkenColor with
            // 0.5f, and turned back into a string.
            feature.addStringProperty(
                "outline-color",
                ColorUtils.getColorString(ColorUtils.darkenColor(Color.parseColor(color), 0.5f))
            )
            // The label is the enum constant name, for example "BEACON_ONLY".
            feature.addStringProperty("text", waypoints.first().gpsQuality.name)
            feature.addStringProperty("text-color", color)
            features.add(feature)
        }

        return features
    }

    private fun getColor(gpsQuality: Route.Waypoint.GpsQuality): String {
        // The when is used as a String expression, so it must cover every GpsQuality constant; a
        // new constant will not compile until it gets a color here.
        return when (gpsQuality) {
            Route.Waypoint.GpsQuality.GOOD -> "#2ecc71"
            Route.Waypoint.GpsQuality.POOR -> "#f39c12"
            Route.Waypoint.GpsQuality.UNKNOWN -> "#7f8c8d"
            Route.Waypoint.GpsQuality.BEACON_ONLY -> "#3498db"
            Route.Waypoint.GpsQuality.USELESS -> "#e74c3c"
        }
    }
}
