/*
 * Draws arrows repeated along the current navigation route on the map. The MapboxLayer hooks
 * register two arrow images and "direction-arrow-source", and add a symbol layer above
 * "route-layer". Navigation events then fill or clear that source. On a route update, the geometry
 * is built inside executeAsync and the source is updated inside post. The source is cleared on
 * both navigation start and stop, so arrows from an earlier route do not linger.
 */
package net.ixdavel.pellatia.navigation.turncommands

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.pellatia.dev.R
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer

class DirectionArrowLayer(
    private val appThemeProvider: AppThemeProvider
) : MapboxLayer(), NavigationEventHandler.OnRouteUpdateListener, NavigationEventHandler.OnNavigationStoppedListener,
    NavigationEventHandler.OnNavigationStartedListener {

    override fun addImages() {
        // Both theme variants are registered, but initLayers picks one of them once, from the
        // theme active when it runs.
        addImageResource("direction-arrow", R.drawable.ic_direction_arrow)
        addImageResource("direction-arrow-dark", R.drawable.ic_direction_arrow_dark)
    }

    override fun initLayers() {
        // With line placement and spacing 250, the icon repeats along the line geometry. Its size
        // is 0 below zoom 9.9, 0.5 at 10 and 1.0 at 17, so zoom 13.5 gives 0.5 + 3.5/7 × 0.5 =
        // 0.75. The empty text field makes each symbol an icon only.
        val directionArrowLayer = SymbolLayer("direction-arrow-layer", "direction-arrow-source")
            .withProperties(
                PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE),
                PropertyFactory.symbolSpacing(250f),
                PropertyFactory.symbolAvoidEdges(true),
                PropertyFactory.iconIgnorePlacement(false),
                PropertyFactory.iconPadding(2f),
                PropertyFactory.iconSize(
                    Expression.interpolate(
                        Expression.linear(),
                        Expression.zoom(),
                        Expression.stop(9.9f, 0.0f),
                        Expression.stop(10f, 0.5f),
                        Expression.stop(17.0f, 1.0f)
                    )
                ),
                PropertyFactory.iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP),
                PropertyFactory.iconImage(if (appThemeProvider.isDarkThemeActive) "direction-arrow-dark" else "direction-arrow"),
                PropertyFactory.textField("")
            )
        // This matches the zoom-10 stop of the size interpolation, so arrows appear at half size
        // rather than growing in from zero.
        directionArrowLayer.minZoom = 10f
        // The arrows are stacked over the "route-layer" line so they stay visible on it.
        addLayerAbove(directionArrowLayer, "route-layer")
    }

    override fun initSources() {
        // This id must match the one given to the SymbolLayer and to every update and clear call.
        addSource("direction-arrow-source")
    }

    override fun onRouteUpdated(route: Route) {
        executeAsync {
            // The whole route becomes one LineString feature, and per-waypoint attributes such as
            // GPS quality are not used.
            val latLngs = route.waypoints.map { it.latLng }
            val lineString = MapboxEntityConverter.toLineString(latLngs)
            val feature = Feature.fromGeometry(lineString)

            post {
                val collection = FeatureCollection.fromFeature(feature)
                updateSource("direction-arrow-source", collection)
            }
        }
    }

    override fun onNavigationStarted(routable: Routable) {
        // Arrows stay hidden from the start of navigation until the first route update fills the
        // source.
        clearSource("direction-arrow-source")
    }

    override fun onNavigationStopped() {
        clearSource("direction-arrow-source")
    }
}
