/*
 * Draws direction arrows along the active route on a Mapbox map. The icon, the GeoJSON source and
 * the symbol layer are registered through the addImages, initSources and initLayers overrides,
 * with the layer placed below the reference layer. Once the instance is constructed, the SDK's
 * route-update, start and stop events drive the source contents. Each route update builds line
 * features inside executeAsync and then hands them to updateSource through post. Navigation start
 * and stop both empty the source.
 */
package net.ixdavel.pellatia.navigation.maneuver

import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconPadding
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotationAlignment
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolAvoidEdges
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolPlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolSpacing
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter.toLineString
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer

class DirectionArrowLayer(
    navigationSdk: NavigationSdk,
    private val referenceLayer: String
) :
    MapboxLayer(referenceLayer),
    NavigationEventHandler.OnRouteUpdateListener,
    NavigationEventHandler.OnNavigationStartedListener,
    NavigationEventHandler.OnNavigationStoppedListener {

    /**
     * Registration happens once, when the instance is constructed, so events start arriving from
     * then on.
     */
    init {
        navigationSdk.addOnRouteUpdateListener(this)
        navigationSdk.addOnNavigationStoppedListener(this)
        navigationSdk.addOnNavigationStartedListener(this)
    }

    override fun addImages() {
        addImageResource(
            DIRECTION_ARROW_ICON,
            R.drawable.ic_direction_arrow
        )
    }

    override fun initLayers() {
        addLayerBelow(
            LayerFactory.create(DIRECTION_ARROW_LAYER, DIRECTION_ARROW_SOURCE),
            referenceLayer
        )
    }

    /**
     * Tolerance 1 lets the source simplify line geometry before the arrows are placed along it.
     */
    override fun initSources() {
        addSource(
            DIRECTION_ARROW_SOURCE,
            GeoJsonOptions().withTolerance(1f).withMinZoom(11)
        )
    }

    override fun onRouteUpdated(route: Route) {
        // Features are built inside executeAsync, but the source is only changed inside post, so
        // updateSource runs wherever post schedules it.
        executeAsync {
            // One line per route delta plus one line through all waypoints
            val deltaLineStrings: List<Feature> =
                route.routeDeltas.map { delta ->
                    Feature.fromGeometry(toLineString(delta.polyline))
                }
            // The list is copied to a mutable one so that the waypoint line can be appended.
            val lineStrings = deltaLineStrings.toMutableList()

            val waypoints = route.waypoints.map { waypoint -> waypoint.latLng }
            // With 3 route deltas this gives 4 features, and with no deltas the waypoint line
            // alone remains.
            lineStrings.add(Feature.fromGeometry(toLineString(waypoints)))
            post {
                updateSource(DIRECTION_ARROW_SOURCE, lineStrings)
            }
        }
    }

    /**
     * Clearing on start removes arrows left from an earlier route until the first route update of
     * the new session arrives.
     */
    override fun onNavigationStarted(routable: Routable) {
        clearSource(DIRECTION_ARROW_SOURCE)
    }

    override fun onNavigationStopped() {
        clearSource(DIRECTION_ARROW_SOURCE)
    }

    object LayerFactory {
        fun create(layerId: String, sourceId: String): SymbolLayer {
            // Line placement with spacing 250 repeats the icon along every line feature. Map
            // rotation alignment turns each arrow with the line. Icon size is interpolated
            // linearly: at zoom 9.9 it is 0, at 10 it is 0.4, at 13.5 it is 0.6, at 17 it is 0.8
            // and at 20 it is 1.0.
            val symbolLayer = SymbolLayer(layerId, sourceId).withProperties(
                symbolPlacement(Property.SYMBOL_PLACEMENT_LINE),
                symbolSpacing(250f),
                symbolAvoidEdges(true),
                iconIgnorePlacement(false),
                iconPadding(2f),
                iconSize(
                    interpolate(
                        linear(),
                        zoom(),
                        stop(9.9f, 0f),
                        stop(10f, 0.4f),
                        stop(17f, 0.8f),
                        stop(20f, 1.0f)
                    )
                ),
                iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP),
                iconImage(DIRECTION_ARROW_ICON),
                textField("")
            )
            // Below zoom 10 the layer is not drawn at all, which matches the icon size reaching 0
            // at 9.9.
            symbolLayer.minZoom = 10f
            return symbolLayer
        }
    }

    /**
     * These ids must match across addImageResource, addSource, addLayerBelow, updateSource and
     * clearSource, or the layer would point at a missing icon or source.
     */
    private companion object {
        const val DIRECTION_ARROW_LAYER = "direction-arrow-layer"
        const val DIRECTION_ARROW_ICON = "direction-arrow"
        const val DIRECTION_ARROW_SOURCE = "direction-arrow-source"
    }
}
