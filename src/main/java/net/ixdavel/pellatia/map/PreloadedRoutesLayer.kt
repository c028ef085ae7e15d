/*
 * Draws the cached routes between consecutive open tour stops as a map line with direction arrows,
 * but only while the navigation SDK reports a navigation state. Construction registers the layer
 * for route cache updates. Map readiness, navigation start and stop, and cache updates all funnel
 * into updateRoutesOnMap, which either redraws or clears. The stroke, fill and arrow layers share
 * one GeoJSON source, so replacing that source's features updates all three at once.
 * Theme-dependent colours and the arrow icon are read when the layers are created.
 */
package net.ixdavel.pellatia.map

import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.courier.navigation.route.RouteCache
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.navigation.maneuver.DirectionArrowLayer
import net.ixdavel.pellatia.navigation.map.RouteLayerFactory

class PreloadedRoutesLayer(
    private val routeCache: RouteCache,
    private val tourRepository: TourRepository,
    private val navigationSdk: NavigationSdk,
    private val themeProvider: AppThemeProvider,
    referenceLayerId: String
) : MapboxLayer(referenceLayerId),
    RouteCache.OnRouteCacheUpdatedListener,
    NavigationEventHandler.OnNavigationStartedListener,
    NavigationEventHandler.OnNavigationStoppedListener {

    private companion object {
        const val PRELOADED_ROUTE_SOURCE = "preloaded-route-source"

        const val PRELOADED_ROUTE_STROKE_LAYER = "preloaded-route-stroke-layer"

        const val PRELOADED_ROUTE_FILL_LAYER = "preloaded-route-fill-layer"

        const val PRELOADED_ROUTE_DIRECTION_ARROW_LAYER = "preloaded-route-direction-arrow-layer"

        const val DIRECTION_ARROW_PRELOADED_ROUTES_ICON_LIGHT = "direction-arrow-preloaded-routes-light"

        const val DIRECTION_ARROW_PRELOADED_ROUTES_ICON_DARK = "direction-arrow-preloaded-routes-dark"
    }


    /**
     * Getter, so the theme is checked on each read; it is read only in initLayers, so the line
     * colour reflects the theme at layer creation.
     */
    private val strokeColor: Int
        get() = ResourceUtils.getColor(
            context,
            if (themeProvider.isDarkThemeActive) R.color.preloaded_route_stroke_dark
            else R.color.preloaded_route_stroke_light
        )
    private val fillColor: Int
        get() = ResourceUtils.getColor(
            context,
            if (themeProvider.isDarkThemeActive) R.color.preloaded_route_fill_dark
            else R.color.preloaded_route_fill_light
        )

    /**
     * Must name one of the two images registered in addImages, or the arrow layer has no icon to
     * draw.
     */
    private val directionArrowIcon: String
        get() = if (themeProvider.isDarkThemeActive) DIRECTION_ARROW_PRELOADED_ROUTES_ICON_DARK
        else DIRECTION_ARROW_PRELOADED_ROUTES_ICON_LIGHT

    init {
        routeCache.addOnRouteCacheUpdatedListener(this)
    }

    /**
     * Draws the current cache contents so routes cached before the map was ready appear without
     * waiting for another update.
     */
    override fun onMapReady() {
        super.onMapReady()
        updateRoutesOnMap()
    }

    override fun initLayers() {
        val outlineRouteLayer = RouteLayerFactory.createOutlineLayer(
            PRELOADED_ROUTE_STROKE_LAYER,
            PRELOADED_ROUTE_SOURCE
        )
            .withProperties(PropertyFactory.lineColor(strokeColor))
        val fillRouteLayer = RouteLayerFactory.createFillLayer(
            PRELOADED_ROUTE_FILL_LAYER,
            PRELOADED_ROUTE_SOURCE
        )
            .withProperties(PropertyFactory.lineColor(fillColor))
        val directionArrowLayer = DirectionArrowLayer.LayerFactory.create(
            PRELOADED_ROUTE_DIRECTION_ARROW_LAYER,
            PRELOADED_ROUTE_SOURCE
        )
            .withProperties(
                PropertyFactory.iconImage(directionArrowIcon)
            )
        // Fill sits below the reference layer, the outline below the fill so it shows as a border,
        // and the arrows above the fill.
        addLayerBelow(fillRouteLayer, referenceLayerId)
        addLayerBelow(outlineRouteLayer, fillRouteLayer.id)
        addLayerAbove(directionArrowLayer, fillRouteLayer.id)
    }

    override fun initSources() {
        addSource(PRELOADED_ROUTE_SOURCE)
    }

    /**
     * Both theme variants are registered, so whichever name directionArrowIcon returns is
     * available.
     */
    override fun addImages() {
        addImageResource(
            DIRECTION_ARROW_PRELOADED_ROUTES_ICON_LIGHT,
            R.drawable.ic_direction_arrow_preloaded_routes_light
        )
        addImageResource(
            DIRECTION_ARROW_PRELOADED_ROUTES_ICON_DARK,
            R.drawable.ic_direction_arrow_preloaded_routes_dark
        )
    }

    override fun onNavigationStarted(routable: Routable) {
        updateRoutesOnMap()
    }

    override fun onNavigationStopped() {
        updateRoutesOnMap()
    }

    /**
     * The routes argument is only logged; the redraw reads routeCache.routes again.
     */
    override fun onRouteCacheUpdated(routes: Map<RouteCache.Section, Route>) {
        GMLog.d("Route cache updated: ${routes.keys.toList().joinToString(", ")}")
        updateRoutesOnMap()
    }

    private fun updateRoutesOnMap() {
        // A null navigation state means no navigation is running, so clearAll removes the drawn
        // routes.
        if (navigationSdk.navigationState != null) {
            drawRoutes(filterRoutes(routeCache.routes))
        } else {
            clearAll()
        }
    }

    private fun drawRoutes(filteredRoutes: List<Route>) {
        // Each route becomes one LineString through its waypoints in order; an empty list still
        // reaches updateSource and empties the source.
        val features = filteredRoutes.mapNotNull { route ->
            val waypoints = route.waypoints.map { waypoint -> waypoint.latLng }
            val lineString = MapboxEntityConverter.toLineString(waypoints)
            Feature.fromGeometry(lineString)
        }

        updateSource(PRELOADED_ROUTE_SOURCE, features)
    }

    // Keeps only the cached routes whose section connects two consecutive open stops.
    private fun filterRoutes(routes: Map<RouteCache.Section, Route>): List<Route> {
        // With no OPEN entry, the list is empty, no sections are built and nothing is drawn.
        val openStops = tourRepository.stops[Tour.Stop.State.OPEN] ?: emptyList()
        // Pairs each stop with its predecessor. For open stops A, B, C, index 0 yields nothing,
        // giving sections A→B and B→C; one stop yields none.
        val sections = openStops.mapIndexedNotNull { index, stop ->
            if (index == 0) null
            else {
                val start = RouteCache.Section.Start(
                    openStops[index - 1].latLng,
                    openStops[index - 1].label
                )
                // The cast throws if an open stop is not Routable.
                val end = RouteCache.Section.End(
                    stop.latLng,
                    stop.label,
                    stop as Routable
                )

                RouteCache.Section(start, end)
            }
        }

        // contains uses equals, so a cached section matches only if it compares equal to one built
        // here from the same coordinates, labels and stop; the result follows the map's order, not
        // the stop order.
        return routes.filter { sections.contains(it.key) }.values.toList()
    }
}
