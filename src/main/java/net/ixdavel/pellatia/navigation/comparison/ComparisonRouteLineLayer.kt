/*
 * Shows the current route's deltas as an outline and fill line under a given reference line layer,
 * and stores each delta's label in its feature for ComparisonRouteInfoLayer. It subscribes to the
 * navigation SDK on construction. Projection and route changes move to the main thread and call
 * updateSource, which filters the deltas, skips work when the result equals the last applied list,
 * and otherwise rebuilds the features. appliedRouteDeltas is state shared by updateSource and
 * clearAll, and stopping navigation clears everything.
 */
package net.ixdavel.pellatia.navigation.comparison

import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.Route.RouteDelta
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.core.utils.R as UtilsR
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.navigation.map.RouteLayerFactory
import net.ixdavel.pellatia.persistence.PreferenceManager

class ComparisonRouteLineLayer(
    private val referenceLineLayerId: String,
    private val navigationSdk: NavigationSdk
) : MapboxLayer(referenceLineLayerId), OnRouteProjector.OnRouteProjectorListener,
    NavigationEventHandler.OnNavigationStoppedListener {

    override fun initSources() {
        addSource(ROUTE_DELTA_SOURCE)
    }

    override fun initLayers() {
        val routeDeltaOutlineLayer = RouteLayerFactory.createOutlineLayer(
            ROUTE_DELTA_OUTLINE_LAYER, ROUTE_DELTA_SOURCE
        )
            .withProperties(PropertyFactory.lineColor(ResourceUtils.getColor(context, R.color.delta_route_outline)))

        addLayerBelow(routeDeltaOutlineLayer, referenceLineLayerId)

        val routeDeltaFillLayer = RouteLayerFactory
            .createFillLayer(ROUTE_DELTA_LAYER, ROUTE_DELTA_SOURCE)
            .withProperties(PropertyFactory.lineColor(ResourceUtils.getColor(context, R.color.delta_route_fill)))

        addLayerAbove(routeDeltaFillLayer, ROUTE_DELTA_OUTLINE_LAYER)
    }

    init {
        navigationSdk.onRouteProjector.addOnRouteProjectorListener(this)
        navigationSdk.navigationEventHandler.addOnNavigationStoppedListener(this)
    }

    private var appliedRouteDeltas = emptyList<RouteDelta>()

    private fun updateSource(routeDeltas: List<RouteDelta>) {
        if (!isInitialized) return

        val filteredRouteDeltas = filterDeltas(routeDeltas)
        // Comparing with the last applied list avoids rewriting the source on each projection
        // update when the deltas have not changed.
        if (filteredRouteDeltas == appliedRouteDeltas) return

        if (filteredRouteDeltas.isEmpty()) {
            clearAll()
            return
        }

        appliedRouteDeltas = filteredRouteDeltas

        val features = filteredRouteDeltas
            .map {
                val geometry = MapboxEntityConverter.toLineString(it.polyline)
                val feature = Feature.fromGeometry(geometry)
                // ComparisonRouteInfoLayer reads the "text" key for its labels.
                feature.addStringProperty("text", getLabel(it))
                return@map feature
            }

        updateSource(ROUTE_DELTA_SOURCE, features)
    }

    private fun filterDeltas(routeDeltas: List<RouteDelta>): List<RouteDelta> {
        return routeDeltas
            .filter {
                // A delta is kept if it is longer than 200 m, or at any length when the
                // show-filtered-deltas setting is on; a delta of exactly 200 m is dropped while
                // the setting is off.
                it.distance > Length.fromMeters(DELTA_MIN_LENGTH_METERS)
                        || PreferenceManager.getBoolean(R.string.key_settings_show_filtered_route_deltas)
            }
            .filter {
                // Keeps only deltas that start at or after the current waypoint index; with no
                // navigation state or progress, the bound is 0.
                it.startIndex >= (navigationSdk.navigationState?.routeProgress?.currentWaypointIndex ?: 0)
            }
    }

    private fun getLabel(routeDelta: RouteDelta): String {
        // Under 30 s the label is the plain slower text, from 30 s up to but not including 60 s it
        // reads as one minute, and from 60 s on it uses inWholeMinutes with the matching plural;
        // for example, 20 s gives the slower text and 45 s gives "+ 1".
        return if (routeDelta.deltaDuration < Duration.fromSeconds(30)) {
            context.getString(R.string.route_delta_slower)
        } else if (routeDelta.deltaDuration < Duration.fromMinutes(1)) {
            "+ 1 ${context.resources.getQuantityString(UtilsR.plurals.minute, 1)}"
        } else {
            "+ ${routeDelta.deltaDuration.inWholeMinutes()} ${context.resources.getQuantityString(
                UtilsR.plurals.minute,
                routeDelta.deltaDuration.inWholeMinutes().toInt()
            )}"
        }
    }

    override fun onNavigationStopped() {
        clearAll()
    }

    override fun clearAll() {
        super.clearAll()
        // Resetting appliedRouteDeltas means a later list equal to the cleared one is drawn again
        // instead of being skipped by the equality check.
        appliedRouteDeltas = emptyList()
    }

    override fun onProjectionChanged(projectedLocation: OnRouteProjector.ProjectedLocation) {
        // updateSource runs on the main thread.
        MainScope().launch {
            // The deltas come from the navigation state, not from projectedLocation; with no state
            // or route, the list is empty and updateSource clears the layer.
            val routeDeltas = navigationSdk.navigationState?.route?.routeDeltas ?: emptyList()

            updateSource(routeDeltas)
        }
    }

    override fun onRouteChanged(route: Route?) {
        MainScope().launch {
            // A null route gives an empty list, which clears the layer.
            val routeDeltas = route?.routeDeltas ?: emptyList()

            updateSource(routeDeltas)
        }
    }

    companion object {
        private const val DELTA_MIN_LENGTH_METERS: Double = 200.0

        const val ROUTE_DELTA_SOURCE: String = "route-delta-source"
        private const val ROUTE_DELTA_OUTLINE_LAYER: String = "route-delta-outline-layer"
        private const val ROUTE_DELTA_LAYER: String = "route-delta-layer"
    }
}
