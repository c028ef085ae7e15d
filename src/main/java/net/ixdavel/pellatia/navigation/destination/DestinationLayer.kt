/*
 * Draws the markers for a navigation's stops and a dotted connector line on a Mapbox map, and
 * keeps them in step with the navigation SDK. The constructor subscribes to six SDK callbacks.
 * Each callback leads to processDestination or clearAll. processDestination reads the current
 * navigation state and replaces the whole flag source with one feature per stop. It then fills or
 * empties the straight and Bezier connector sources. Both connector layers share one dotted-symbol
 * style. onCameraMove shows only one of them at a time, chosen by camera tilt.
 */
package net.ixdavel.pellatia.navigation.destination

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotationAlignment
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolAvoidEdges
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolPlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolSpacing
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.routable.OnCurrentDestinationChangedListener
import net.ixdavel.multiplatform.navigation.routing.routable.OnDestinationsChangedListener
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateInitializedListener
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.map.utils.MapUtils
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory
import net.ixdavel.pellatia.mapbox.utils.MarkerUtils
import net.ixdavel.pellatia.navigation.route.label

/**
 * This class listens to all the different changes in navigation and updates all the route
 * destination icons.
 *
 * @param referenceLineLayerId ID of the layer below which the destination line layers
 * should be placed.
 * @param referenceSymbolLayerId ID of the [SymbolLayer] below which the destination flag
 * layer should be placed.
 */
class DestinationLayer(
    private val appThemeProvider: AppThemeProvider,
    private val navigationSdk: NavigationSdk,
    private val layerFactory: LayerFactory,
    private val referenceLineLayerId: String,
    private val referenceSymbolLayerId: String,
) : MapboxLayer(referenceLineLayerId),
    OnDestinationsChangedListener,
    OnCurrentDestinationChangedListener,
    NavigationEventHandler.OnNavigationStoppedListener,
    NavigationEventHandler.OnNavigationStartedListener,
    NavigationEventHandler.OnRouteUpdateListener,
    OnNavigationStateInitializedListener {
    /**
     * Registering here means the layer follows navigation changes from construction on. Every
     * callback below rebuilds from SDK state or clears the sources.
     */
    init {
        navigationSdk.addOnDestinationsChangedListener(this)
        navigationSdk.addOnCurrentDestinationChangedListener(this)
        navigationSdk.addOnNavigationStateInitializedListener(this)
        navigationSdk.addOnNavigationStartedListener(this)
        navigationSdk.addOnNavigationStoppedListener(this)
        navigationSdk.addOnRouteUpdateListener(this)
    }

    companion object {
        // Layers
        const val DESTINATION_FLAG_LAYER = "destination-flag-layer"
        /**
         * The connector is kept in two layers with the same style. onCameraMove shows one and
         * hides the other.
         */
        const val ROUTE_DESTINATION_STRAIGHT_LINE_LAYER =
            "route-destination-straight-line-layer"
        const val ROUTE_DESTINATION_BEZIER_LINE_LAYER =
            "route-destination-bezier-line-layer"

        /**
         * getRoutableFromInfo matches this against each destinationInfo type.
         */
        const val TYPE_DESTINATION = "destination"

        // Sources
        const val DESTINATION_FLAG_SOURCE = "destination-flag-source"
        const val ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE =
            "route-destination-straight-line-source"
        const val ROUTE_DESTINATION_BEZIER_LINE_SOURCE =
            "route-destination-bezier-line-source"

        // Images
        const val DESTINATION_MARKER_ICON = "destination_marker_icon"
        private const val STOP_MARKER_ICON = "stop_marker_icon"
        const val DESTINATION_LINE_CIRCLE = "destination-line-circle"

        const val MIN_ZOOM_LEVEL = 3f
        /**
         * Compared with camera tilt. Above 20 the straight line is shown. At 20 or below,
         * including exactly 20, the Bezier line is shown.
         */
        private const val BEZIER_LINE_MAX_PITCH = 20
    }

    /**
     * Resolves the theme-dependent color to a string and stores it in each feature's "text-color"
     * property, which the flag layer reads. It is evaluated per rebuild, so a theme switch shows
     * after the next processDestination.
     */
    private fun getDestinationTextColor() =
        ResourceUtils.getColorString(
            context,
            if (appThemeProvider.isDarkThemeActive()) {
                R.color.destination_map_icon_text_night
            } else {
                R.color.destination_map_icon_text
            }
        )

    private fun getStopTextColor() =
        ResourceUtils.getColorString(
            context,
            if (appThemeProvider.isDarkThemeActive()) {
                net.ixdavel.pellatia.feature.map.R.color.map_text_night
            } else {
                net.ixdavel.pellatia.feature.map.R.color.map_text
            }
        )

    /**
     * Rebuilt on every read, so it always reflects the repository. Example: repository [A, B, C]
     * with a matching destination info D gives [D, B, C]. An empty repository stays empty, and the
     * info is ignored.
     */
    private val destinations: List<Routable>
        get() {
            val routables = navigationSdk.destinationRepository.destinations.toMutableList()

            // Replace the first destination with the one from the route's destination info, if any
            val routableFromDto = navigationSdk.navigationState?.route.getRoutableFromInfo()
            if (routableFromDto != null && routables.isNotEmpty()) {
                routables.removeAt(0)
                routables.add(0, routableFromDto)
            }
            return routables
        }

    /**
     * For example, index 3 gives "stop_marker_icon_3". These names must match the ones registered
     * in addImages.
     */
    private fun getIconName(index: Int) = STOP_MARKER_ICON + "_" + index

    /**
     * Draws whatever navigation is already active once the map is ready. Otherwise nothing appears
     * until the next SDK event.
     */
    override fun onMapReady() {
        super.onMapReady()
        processDestination()
    }

    /**
     * Empties only the three sources. Layers and images stay registered, so a later
     * processDestination can refill the same sources.
     */
    override fun clearAll() {
        post {
            clearSource(DESTINATION_FLAG_SOURCE)

            clearSource(ROUTE_DESTINATION_BEZIER_LINE_SOURCE)
            clearSource(ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE)
        }
    }

    override fun addImages() {
        addImage(
            DESTINATION_MARKER_ICON,
            R.drawable.ic_destination
        )
        addImage(
            DESTINATION_LINE_CIRCLE,
            R.drawable.ic_destination_line_circle
        )

        // Numbered marker icons for the stops
        for (i in 1 until 17) {
            addImage(
                getIconName(i),
                MarkerUtils.createMarkerIcon(
                    context,
                    net.ixdavel.pellatia.feature.map.R.drawable.ic_marker_default_plain,
                    i.toString()
                )
            )
        }
    }

    override fun initSources() {
        addSource(DESTINATION_FLAG_SOURCE)
        addSource(ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE)
        addSource(ROUTE_DESTINATION_BEZIER_LINE_SOURCE)
    }

    override fun initLayers() {
        initDestinationFlagLayer()
        initDestinationLineLayer()
    }

    private fun initDestinationFlagLayer() {
        // Skips creation if the flag layer already exists, so a repeated initLayers does not add
        // it twice.
        if (hasLayer(DESTINATION_FLAG_LAYER)) return

        val symbolLayer =
            layerFactory.createSymbolLayer(DESTINATION_FLAG_LAYER, DESTINATION_FLAG_SOURCE, MIN_ZOOM_LEVEL)
        // Text color comes from each feature's "text-color". Icon size interpolates linearly from
        // 0.65 at zoom 5 to 1.2 at zoom 16, for example 0.925 at zoom 10.5. It stays at the end
        // values outside that range.
        symbolLayer.withProperties(
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.textColor(Expression.get("text-color")),
            PropertyFactory.iconSize(
                Expression.interpolate(
                    Expression.linear(),
                    Expression.zoom(),
                    Expression.stop(5f, 0.65f),
                    Expression.stop(16f, 1.2f)
                )
            )
        )

        // Placed under referenceSymbolLayerId, so symbols in that layer draw over the flags.
        addLayerBelow(symbolLayer, referenceSymbolLayerId)
    }

    private fun initDestinationLineLayer() {
        // Both connector layers differ only in their source and sit under referenceLineLayerId.
        val symbolLayerStraight =
            LineLayerFactory.createDottedLine(
                ROUTE_DESTINATION_STRAIGHT_LINE_LAYER,
                ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE,
                DESTINATION_LINE_CIRCLE
            )
        addLayerBelow(symbolLayerStraight, referenceLineLayerId)

        val symbolLayerBezier =
            LineLayerFactory.createDottedLine(
                ROUTE_DESTINATION_BEZIER_LINE_LAYER,
                ROUTE_DESTINATION_BEZIER_LINE_SOURCE,
                DESTINATION_LINE_CIRCLE
            )
        addLayerBelow(symbolLayerBezier, referenceLineLayerId)
    }

    /**
     * Central rebuild, run after each navigation event. With no navigation state it clears every
     * source and stops.
     */
    private fun processDestination() {
        // Check if there is navigation
        val navigationState = navigationSdk.navigationState
        if (navigationState == null) {
            // No active route, clear records
            clearAll()
            return
        }

        // Add a marker for each destination in route
        val stops = destinations.toList()

        // The source is replaced in full each time, so removed stops disappear without being
        // tracked.
        val markerFeatureCollection = FeatureCollection.fromFeatures(createMarkerFeatures(stops))
        updateSource(DESTINATION_FLAG_SOURCE, markerFeatureCollection)

        // Draw the line between the end of the route and the first stop
        // when the route's destination is that stop
        val endOfRoute = navigationState.route?.destination?.latLng
        // The connector is drawn only when the route ends at the first stop's position. If the
        // route has no destination and there are no stops, null equals null. updateDestinationLine
        // then receives a null end and clears both lines.
        if (endOfRoute == stops.firstOrNull()?.latLng) {
            // Draw line between the last waypoint of the route and the first stop
            updateDestinationLine(
                navigationState.route?.waypoints?.lastOrNull()?.latLng,
                stops.firstOrNull()?.latLng
            )
        } else {
            // Clean up the destination lines
            clearSource(ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE)
            clearSource(ROUTE_DESTINATION_BEZIER_LINE_SOURCE)
        }
    }

    private fun createMarkerFeatures(
        stops: List<Routable>,
    ): List<Feature> {
        // Example: stops [A, B, C]. A gets stop_marker_icon_1 and B gets stop_marker_icon_2, both
        // in the stop color. C gets the destination icon and color. An earlier stop equal to the
        // last one is also styled as the destination.
        return stops.mapIndexed { markerIndex, stop ->

            MapboxEntityConverter.convertToFeature(stop.latLng).apply {
                // When the title cannot be parsed, the "text" property is left unset, but the
                // marker is still created.
                getTitle(stop)?.let {
                    addStringProperty("text", it)
                }

                // Use destination text color for last destination
                val colorProperty = if (stop == stops.last()) {
                    getDestinationTextColor()
                } else {
                    getStopTextColor()
                }

                addStringProperty("text-color", colorProperty)
                addStringProperty(
                    "icon",
                    // Use destination icon for last stop
                    if (stop == stops.last()) {
                        DESTINATION_MARKER_ICON
                    } else {
                        getIconName(markerIndex + 1)
                    }
                )
            }
        }
    }

    /**
     * Not allowed to throw exception here when getting title fails
     */
    private fun getTitle(stop: Routable): String? {
        // Any exception from LabelParser is reported with the stop's id and position, then null is
        // returned. One bad stop therefore never stops the other markers from rendering.
        return try {
            LabelParser.parseTitle(stop)
        } catch (exception: Exception) {
            GMAnalytics.postError(
                exception,
                mapOf(
                    "id" to stop.id,
                    "latLng" to stop.latLng
                )
            )
            null
        }
    }

    /**
     * Builds a routable for the route's destination from its destination info of type
     * [TYPE_DESTINATION], or returns null if there is none.
     */
    private fun Route?.getRoutableFromInfo(): Routable? {
        // A null route counts as having no info. Only the first info of type TYPE_DESTINATION is
        // used, and the loop breaks even when the route has no destination. The result takes its
        // position from the info and its label from the info, falling back to the route
        // destination's label. Street name and id come from the route destination.
        val destinationInfo = this?.destinationInfo ?: emptyList()
        for (info in destinationInfo) {
            if (info.type == TYPE_DESTINATION) {
                this?.destination?.let { destination ->
                    return object : Routable {
                        override val latLng: LatLng
                            get() = info.location

                        override val label: String?
                            get() = info.label ?: destination.label
                        override val destinationStreetName: String?
                            get() = destination.destinationStreetName
                        override val id: String
                            get() = destination.id
                    }
                }
                break
            }
        }
        return null
    }

    private fun updateDestinationLine(endOfRoute: LatLng?, destination: LatLng?) {
        // With either end missing, both lines are cleared so a stale connector is not left on the
        // map.
        if (endOfRoute == null || destination == null) {
            // Clean up these lines if they are already there
            clearSource(ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE)
            clearSource(ROUTE_DESTINATION_BEZIER_LINE_SOURCE)
            return
        }
        // Both sources are always filled. onCameraMove decides which one is visible.
        updateSource(
            ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE,
            createDestinationLineFeature(endOfRoute, destination)
        )
        updateSource(
            ROUTE_DESTINATION_BEZIER_LINE_SOURCE,
            createDestinationBezierLineFeature(
                endOfRoute,
                destination
            )
        )
    }

    private fun createDestinationLineFeature(
        start: LatLng?,
        end: LatLng?,
    ): FeatureCollection {
        // Null ends give an empty collection. updateDestinationLine already handles nulls, so this
        // branch only matters for other callers.
        return if (start != null && end != null) {
            FeatureCollection.fromFeature(
                Feature.fromGeometry(MapboxEntityConverter.toLineString(start, end))
            )
        } else {
            FeatureCollection.fromFeatures(emptyList())
        }
    }

    private fun createDestinationBezierLineFeature(
        start: LatLng?,
        end: LatLng?,
    ): FeatureCollection {
        // Same null handling as createDestinationLineFeature. The curve points come from
        // MapUtils.createBezierCurve.
        return if (start != null && end != null) {
            FeatureCollection.fromFeature(
                Feature.fromGeometry(
                    MapboxEntityConverter.toLineString(
                        MapUtils.createBezierCurve(
                            start,
                            end
                        )
                    )
                )
            )
        } else {
            FeatureCollection.fromFeatures(emptyList())
        }
    }

    override fun onCameraMove() {
        super.onCameraMove()

        // Without a map delegate, visibility is left unchanged.
        val tilt = mapboxMapDelegate?.getCameraPositionTilt() ?: return

        // Example: a tilt of 30 shows the straight line, and a tilt of 15 shows the Bezier curve.
        if (tilt > BEZIER_LINE_MAX_PITCH) {
            showLayer(ROUTE_DESTINATION_STRAIGHT_LINE_LAYER)
            hideLayer(ROUTE_DESTINATION_BEZIER_LINE_LAYER)
        } else {
            showLayer(ROUTE_DESTINATION_BEZIER_LINE_LAYER)
            hideLayer(ROUTE_DESTINATION_STRAIGHT_LINE_LAYER)
        }
    }

    /**
     * Events
     */
    override fun onCurrentDestinationChanged(destination: Routable?) {
        // The rebuild reads current SDK state, so the callback argument is not used. The same
        // holds for the handlers below.
        post {
            processDestination()
        }
    }

    override fun onNavigationStopped() {
        // Clears without an extra post here, since clearAll posts its own clears.
        clearAll()
    }

    override fun onNavigationStarted(routable: Routable) {
        post {
            processDestination()
        }
    }

    override fun onRouteUpdated(route: Route) {
        post {
            processDestination()
        }
    }

    override fun onNavigationStateInitialized(navigationState: NavigationState) {
        post {
            processDestination()
        }
    }

    override fun onDestinationsChanged(destination: List<Routable>) {
        post {
            processDestination()
        }
    }

    /**
     * Builds dotted connector layers from repeated icons rather than a line stroke.
     */
    object LineLayerFactory {
        fun createDottedLine(
            layerId: String,
            sourceId: String,
            iconImage: String = DESTINATION_LINE_CIRCLE
        ): SymbolLayer {
            // Icons repeat along the line. Spacing is 8 up to zoom 10 and rises to 12 at zoom 18,
            // for example 10 at zoom 14. Size goes from 0.5 at zoom 10 to 1.0 at zoom 20, for
            // example 0.75 at zoom 15. The dots rotate with the map, show text "", and are always
            // drawn despite collisions.
            return SymbolLayer(layerId, sourceId).apply {
                withProperties(
                    symbolPlacement("line"),
                    symbolSpacing(
                        Expression.interpolate(
                            Expression.linear(),
                            Expression.zoom(),
                            Expression.stop(9.9f, 8f),
                            Expression.stop(10f, 8f),
                            Expression.stop(18f, 12f),
                            Expression.stop(18.1f, 12f)
                        )
                    ),
                    symbolAvoidEdges(false),
                    iconIgnorePlacement(true),
                    iconAllowOverlap(true),
                    iconSize(
                        Expression.interpolate(
                            Expression.linear(),
                            Expression.zoom(),
                            Expression.stop(10f, 0.5f),
                            Expression.stop(20f, 1.0f)
                        )
                    ),
                    iconRotationAlignment("map"),
                    iconImage(
                        iconImage
                    ),
                    textField("")
                )
                // Below zoom 10 the layer is not rendered, so the spacing stop at 9.9 has no
                // visible effect.
                minZoom = 10f
            }
        }
    }
}
