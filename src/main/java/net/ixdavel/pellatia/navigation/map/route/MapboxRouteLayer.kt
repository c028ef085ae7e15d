/*
 * Draws the active navigation route on a Mapbox map from two GeoJSON line sources and one point
 * source for the route's end. Each location update picks a projected position, keeps only the
 * remaining waypoints and starts a RefreshFeatureCreationJob asynchronously. The job reports back
 * through onFinished or onFailed, which upload its feature collections to the line sources. The
 * second line source is re-uploaded only when its hash changes, and that hash is reset on map
 * readiness and on every clear. Stopping navigation, changing the destination and a failed job all
 * clear the layer.
 */
package net.ixdavel.pellatia.navigation.map.route

import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector
import net.ixdavel.multiplatform.navigation.projection.remainingWaypoints
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.routable.OnCurrentDestinationChangedListener
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.navigation.map.RouteLayerFactory
import net.ixdavel.pellatia.persistence.PreferenceManager

class MapboxRouteLayer(
    private val routeFeatureCreatorProvider: RouteFeatureCreatorProvider,
    private val navigationSdk: NavigationSdk,
    private val detachStateProvider: RouteDetachStateProvider,
    private val referenceLayer: String
) : MapboxLayer(referenceLayer), LocationProvider.LocationUpdateListener, FeatureCreationJob.Listener, NavigationEventHandler.OnNavigationStoppedListener, OnCurrentDestinationChangedListener {

    /**
     * Most recent job started by onLocationUpdated; cancelCurrentJob cancels it and drops the
     * reference, and the job's canceled check then keeps its result from being delivered.
     */
    private var featureCreationJob: FeatureCreationJob? = null

    /**
     * Hash code of the last drawn remaining route part.
     * Used to skip updating the source when the remaining route has not changed.
     */
    private var lastDrawnRouteHash: Int? = null

    /**
     * Source and layer IDs; each fill layer and its outline layer read the same source, so one
     * upload restyles both.
     */
    companion object {
        const val FIRST_PART_ROUTE_SOURCE = "first-part-route-source"
        const val SECOND_PART_ROUTE_SOURCE = "second-part-route-source"
        const val END_OF_ROUTE_SOURCE = "end-of-route-source"
        const val ROUTE_LAYER = "route-layer"
        const val REMAINING_ROUTE_LAYER = "remaining-route-layer"
        const val REMAINING_ROUTE_OUTLINE_LAYER = "remaining-route-outline-layer"
        const val ROUTE_OUTLINE_LAYER = "route-outline-layer"
        const val END_OF_ROUTE_LAYER = "end-of-route-layer"
    }

    /**
     * Registers in the constructor, so clearing on stop or on a destination change works from the
     * first event.
     */
    init {
        navigationSdk.addOnNavigationStoppedListener(this)
        navigationSdk.addOnCurrentDestinationChangedListener(this)
    }

    /**
     * Read again on every location update, so changes to the detach state or the setting apply to
     * the next job; a stored value other than 0, 1 or 2 makes byValue throw.
     */
    private val routeDrawingType: RouteDrawingType
        get() {
            return if (detachStateProvider.detached) {
                RouteDrawingType.DETACHED
            } else {
                RouteDrawingType.byValue(
                    PreferenceManager.getInt(
                        R.string.key_settings_route_appearance_selection,
                        0
                    )
                )
            }
        }

    /**
     * A freshly readied map has empty sources, so the hash is forgotten to force the next
     * second-part upload instead of skipping it as unchanged.
     */
    override fun onMapReady() {
        super.onMapReady()
        lastDrawnRouteHash = null
    }

    /**
     * Both line sources are simplified by GeoJSON tolerance; the end-of-route source uses default
     * options.
     */
    override fun initSources() {
        addSource(
            FIRST_PART_ROUTE_SOURCE,
            GeoJsonOptions().withTolerance(.6f)
        )
        addSource(
            SECOND_PART_ROUTE_SOURCE,
            GeoJsonOptions().withTolerance(.6f)
        )
        addSource(
            END_OF_ROUTE_SOURCE
        )
    }

    /**
     * Order matters: each addLayerBelow call anchors on a layer added earlier, so the fill layers
     * must exist before the outlines. The result, top to bottom, is ROUTE_LAYER,
     * REMAINING_ROUTE_LAYER, ROUTE_OUTLINE_LAYER, REMAINING_ROUTE_OUTLINE_LAYER, all below
     * referenceLayer.
     */
    override fun initLayers() {
        initFillLayer()
        initOutlineLayers()
        initEndOfRouteLayer()
    }

    private fun initOutlineLayers() {
        addLayerBelow(
            RouteLayerFactory.createOutlineLayer(
                ROUTE_OUTLINE_LAYER,
                FIRST_PART_ROUTE_SOURCE
            ),
            REMAINING_ROUTE_LAYER
        )
        addLayerBelow(
            RouteLayerFactory.createOutlineLayer(
                REMAINING_ROUTE_OUTLINE_LAYER,
                SECOND_PART_ROUTE_SOURCE
            ),
            ROUTE_OUTLINE_LAYER
        )
    }

    private fun initFillLayer() {
        addLayerBelow(
            RouteLayerFactory.createFillLayer(
                ROUTE_LAYER, FIRST_PART_ROUTE_SOURCE
            ), referenceLayer
        )
        addLayerBelow(
            RouteLayerFactory.createFillLayer(
                REMAINING_ROUTE_LAYER, SECOND_PART_ROUTE_SOURCE
            ),
            ROUTE_LAYER
        )
    }

    private fun initEndOfRouteLayer() {
        // Anchored above ROUTE_LAYER so the end markers are not hidden by the route lines.
        addLayerAbove(
            RouteLayerFactory.createEndOfRouteCircleLayer(
                END_OF_ROUTE_LAYER,
                END_OF_ROUTE_SOURCE
            ), ROUTE_LAYER
        )
    }

    private fun cancelCurrentJob() {
        featureCreationJob?.cancel()
        featureCreationJob = null
    }

    override fun clearAll() {
        // Deferred with post; inside it, the job is cancelled so no late result redraws, and the
        // hash is reset so the next result is always uploaded.
        post {
            super.clearAll()
            cancelCurrentJob()
            lastDrawnRouteHash = null
        }
    }

    /**
     * Returns silently when no projection is available. The job receives a copy of the route
     * holding only the waypoints still ahead, so passed parts disappear from the map.
     */
    override fun onLocationUpdated(location: Location) {
        val projectedLocation = pickCorrectProjection(location) ?: return
        val remainingWaypoints = projectedLocation.remainingWaypoints()
        featureCreationJob = RefreshFeatureCreationJob(
            routeFeatureCreatorProvider.getRouteFeatureCreator(routeDrawingType),
            projectedLocation.route.copy(waypoints = remainingWaypoints),
            this)
        featureCreationJob?.let { executeAsync(it) }
    }

    private fun pickCorrectProjection(location: Location): OnRouteProjector.ProjectedLocation? {
        // When detached, the SDK projector's projection wins. Otherwise, or if it is null, the
        // incoming location is used if it is already projected, else the route progress's location
        // on route; null means no update.
        return (navigationSdk.onRouteProjector.projection?.takeIf { detachStateProvider.detached })
            ?: (location as? OnRouteProjector.ProjectedLocation
                ?: navigationSdk.navigationState?.routeProgress?.locationOnRoute)
    }

    override fun onFinished(route: Route, featureCollections: List<FeatureCollection>) {
        // Late results that arrive after navigation ended are dropped, so they cannot redraw a
        // cleared route.
        if (!navigationSdk.navigationActive) return
        // With two collections, the first goes to the first-part source and the second to the
        // second-part source. With one, the first-part source is cleared and that one goes to the
        // second-part source. With none, both are cleared.
        val highFrequencyFeatures = if (featureCollections.size > 1) featureCollections.first() else null
        val index = if (featureCollections.size > 1) 1 else 0
        val lowFrequencyFeatures = featureCollections.getOrNull(index)

        updateHighFrequencyPart(highFrequencyFeatures)
        updateLowFrequencyPart(lowFrequencyFeatures)
        // Marks the last waypoint, and also the first one while detached; takeIf yields null
        // otherwise and filterNotNull removes it.
        if (route.waypoints.isNotEmpty()) {
            updateSource(
                END_OF_ROUTE_SOURCE,
                FeatureCollection.fromFeatures(
                    listOf(
                        MapboxEntityConverter.convertToFeature(route.waypoints.last().latLng),
                        MapboxEntityConverter.convertToFeature(route.waypoints.first().latLng)
                            .takeIf { detachStateProvider.detached }
                    ).filterNotNull()
                )
            )
        } else {
            clearSource(END_OF_ROUTE_SOURCE)
        }
    }

    private fun updateLowFrequencyPart(featureCollection: FeatureCollection?) {
        if (featureCollection != null) {
            // A null hash forces the upload; a hash equal to the last upload skips it, so
            // unchanged remaining geometry is not re-sent on every location update.
            if (lastDrawnRouteHash == null
                || featureCollection.hashCode() != lastDrawnRouteHash
            ) {
                GMLog.d("Updating low frequency route: old($lastDrawnRouteHash) new(${featureCollection.hashCode()})")
                lastDrawnRouteHash = featureCollection.hashCode()
                updateSource(SECOND_PART_ROUTE_SOURCE, featureCollection)
            } else {
                GMLog.d("Low frequency route did not change")
            }
        } else {
            clearSource(SECOND_PART_ROUTE_SOURCE)
        }
    }

    private fun updateHighFrequencyPart(featureCollection: FeatureCollection?) {
        // Uploaded unconditionally on every result, unlike the second part.
        if (featureCollection != null) {
            updateSource(FIRST_PART_ROUTE_SOURCE, featureCollection)
        } else {
            clearSource(FIRST_PART_ROUTE_SOURCE)
        }
    }

    override fun onFailed(exception: Exception) {
        // Logs and clears everything rather than leaving a stale route on the map.
        GMLog.e(exception)
        clearAll()
    }

    override fun onNavigationStopped() {
        clearAll()
    }

    override fun onCurrentDestinationChanged(destination: Routable?) {
        // Any destination change, including to null, clears the drawn route until the next
        // location update.
        clearAll()
    }
}
