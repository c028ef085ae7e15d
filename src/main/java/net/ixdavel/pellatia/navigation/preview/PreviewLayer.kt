/*
 * Draws a route preview on the map: the route fill with its outline, features at the first and
 * last waypoints, a dotted curve from the last waypoint to the destination, and markers for the
 * stops and for a start location that is not a UserStartLocation. Assigning a preview rebuilds the
 * markers at once. The route is redrawn only when its hash changes, by starting an asynchronous
 * FeatureCreationJob and cancelling any earlier one. The job reports to onFinished, whose body is
 * deferred through post and drops the result if the preview was closed meanwhile. Closing the
 * preview resets the state, cancels the job and clears every source.
 */
package net.ixdavel.pellatia.navigation.preview

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.feature.map.R as MapR
import net.ixdavel.pellatia.map.utils.MapUtils
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory
import net.ixdavel.pellatia.mapbox.utils.MarkerUtils
import net.ixdavel.pellatia.navigation.destination.DestinationLayer
import net.ixdavel.pellatia.navigation.map.RouteLayerFactory
import net.ixdavel.pellatia.navigation.map.route.FeatureCreationJob
import net.ixdavel.pellatia.navigation.map.route.RouteDrawingType
import net.ixdavel.pellatia.navigation.map.route.RouteFeatureCreatorProvider
import net.ixdavel.pellatia.persistence.PreferenceManager

class PreviewLayer(
    private val routeFeatureCreatorProvider: RouteFeatureCreatorProvider,
    private val layerFactor: LayerFactory,
    private val appThemeProvider: AppThemeProvider,
    private val referenceLineLayerId: String,
    private val referenceSymbolLayerId: String
) : MapboxLayer(referenceLineLayerId), PreviewListener, FeatureCreationJob.Listener {


    // ///////
    // Model //
    // ///////

    data class MarkerViewModel(
        val latLng: LatLng,
        val label: String,
        val iconName: String,
        val entity: Routable? = null
    )


    // ///////
    // State //
    // ///////

    private var preview: Preview? = null
        set(value) {
            // Markers are rebuilt on every assignment, but the route is redrawn only when its hash
            // differs from the previous one. For example, sending a preview again with the same
            // route only refreshes the markers. A null preview or null route removes the route
            // sources instead.
            val old = preview
            field = value
            updateMarkers()
            if (old?.previewRouteDate?.route?.hash != preview?.previewRouteDate?.route?.hash) {
                preview?.previewRouteDate?.route?.let { drawRoute(it) } ?: removeRoute()
            }
        }

    /**
     * This is evaluated on each access, so markers rebuilt after a theme switch pick up the
     * matching colour.
     */
    private val destinationTextColor: String
        get() = if (appThemeProvider.isDarkThemeActive) {
            ResourceUtils.getColorString(context, R.color.destination_map_icon_text_night)
        } else {
            ResourceUtils.getColorString(context, R.color.destination_map_icon_text)
        }

    private val stopTextColor: String
        get() = if (appThemeProvider.isDarkThemeActive) {
            ResourceUtils.getColorString(context, MapR.color.map_text_night)
        } else {
            ResourceUtils.getColorString(context, MapR.color.map_text)
        }

    private var featureCreationJob: FeatureCreationJob? = null

    /**
     * onFinished checks this flag to discard job results that arrive after closing. Setting it to
     * false also clears start and destination.
     */
    private var previewActive = false
        set(value) {
            field = value
            if (!value) {
                start = null
                destination = null
            }
        }

    private var start: Routable? = null
    private var destination: Routable? = null
    /**
     * This is read from preferences each time drawRoute runs, so a changed setting only affects
     * the next job.
     */
    private val routeDrawingType: RouteDrawingType
        get() = RouteDrawingType.byValue(
            PreferenceManager.getInt(R.string.key_settings_route_appearance_selection)
        )


    // ///////////////
    // Layer Setup //
    // ///////////////

    override fun addImages() {
        // The !! makes a missing drawable throw here, during image setup.
        addImage(
            DESTINATION_ICON,
            ResourceUtils.getBitmapFromDrawableResource(context, R.drawable.ic_destination)!!
        )

        addImage(
            STOP_ICON,
            ResourceUtils.getBitmapFromDrawableResource(context, MapR.drawable.ic_marker_default)!!
        )

        // Creates numbered icons for stops 1 through 16, named through getIconName. For example, 3
        // gives "preview-start-icon_3".
        for (i in 1..16) {
            addImage(
                getIconName(i),
                MarkerUtils.createMarkerIcon(
                    context,
                    MapR.drawable.ic_marker_default_plain,
                    i.toString()
                )
            )
        }
    }

    override fun initSources() {
        addSource(PREVIEW_ROUTE_SOURCE)
        addSource(END_OF_PREVIEW_ROUTE_SOURCE)
        addSource(PREVIEW_DESTINATION_LINE_SOURCE)
        addSource(PREVIEW_MARKER_SOURCE)
    }

    /**
     * Order matters: the route fill layer must exist before the outline, end-of-route and
     * destination-line layers are placed relative to PREVIEW_ROUTE_LAYER.
     */
    override fun initLayers() {
        initRouteLayer()
        initRouteOutlineLayer()
        initEndOfRouteLayer()
        initDestinationLineLayers()
        initMarkerLayer()
    }

    private fun initRouteLayer() {
        val fillLayer =
            RouteLayerFactory.createFillLayer(PREVIEW_ROUTE_LAYER, PREVIEW_ROUTE_SOURCE)
        // The fill is kept below the layer with referenceLineLayerId.
        addLayerBelow(fillLayer, referenceLineLayerId)
    }

    private fun initRouteOutlineLayer() {
        addLayerBelow(
            RouteLayerFactory.createOutlineLayer(PREVIEW_ROUTE_OUTLINE_LAYER, PREVIEW_ROUTE_SOURCE),
            PREVIEW_ROUTE_LAYER
        )
    }

    private fun initMarkerLayer() {
        // Text colour is read per feature from the "text-color" property written in updateMarkers.
        // Icon size rises linearly from 0.65 at zoom 5 to 1.2 at zoom 16, so zoom 10.5 gives
        // 0.925.
        val markerLayer = layerFactor.createSymbolLayer(
            PREVIEW_MARKER_LAYER,
            PREVIEW_MARKER_SOURCE,
            MARKER_MIN_ZOOM_LEVEL
        )
            .withProperties(
                iconAllowOverlap(true),
                textAllowOverlap(true),
                PropertyFactory.textColor(get("text-color")),
                iconSize(
                    interpolate(
                        linear(),
                        zoom(),
                        stop(5f, 0.65f),
                        stop(16f, 1.2f)
                    )
                )
            )

        // The markers stay below the layer with referenceSymbolLayerId.
        addLayerBelow(markerLayer, referenceSymbolLayerId)
    }

    private fun initDestinationLineLayers() {
        addLayerAbove(
            DestinationLayer.LineLayerFactory.createDottedLine(
                PREVIEW_DESTINATION_LINE_LAYER,
                PREVIEW_DESTINATION_LINE_SOURCE
            ),
            PREVIEW_ROUTE_LAYER
        )
    }

    private fun initEndOfRouteLayer() {
        addLayerAbove(
            RouteLayerFactory.createEndOfRouteCircleLayer(
                END_OF_PREVIEW_ROUTE_LAYER,
                END_OF_PREVIEW_ROUTE_SOURCE
            ),
            PREVIEW_ROUTE_LAYER
        )
    }


    // ///////////////////////
    // PreviewListener impl //
    // ///////////////////////

    override fun onPreviewUpdated(preview: Preview) {
        // Exceptions from the preview setter are logged and swallowed. Because previewActive is
        // set afterwards, a throwing setter leaves the flag unchanged.
        try {
            this.preview = preview
            previewActive = true
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    override fun onPreviewClosed() {
        // The flag is cleared first so that a job finishing later discards its result. clearAll
        // then cancels the job and empties the sources.
        previewActive = false
        preview = null
        clearAll()
    }


    // ///////////////////////////////////////
    // FeatureCreationJob.Listener callbacks //
    // ///////////////////////////////////////

    override fun onFinished(route: Route, featureCollections: List<FeatureCollection>) = post {
        // If the preview closed while the job ran, the stale result is cleared instead of drawn.
        if (!previewActive) {
            clearAll()
            return@post
        }

        updateMarkers()
        updateDestinationLine(route)
        // Only the first feature collection from the job feeds the route source.
        updateRouteDataSource(featureCollections[0])
        // first() and last() throw if the route has no waypoints.
        val features = listOf(
            MapboxEntityConverter.convertToFeature(route.waypoints.first().latLng),
            MapboxEntityConverter.convertToFeature(route.waypoints.last().latLng)
        )
        val featureCollection = FeatureCollection.fromFeatures(features)
        updateSource(
            END_OF_PREVIEW_ROUTE_SOURCE,
            featureCollection
        )
    }

    override fun onFailed(exception: Exception) {
        // Only the route and destination-line sources are cleared. The markers and the
        // end-of-route features stay as they were.
        removeRoute()
    }


    // /////////
    // Updates //
    // /////////

    private fun createMarkerViewModel(preview: Preview): List<MarkerViewModel> {
        // Stops A, B, C give icons _1, _2 and the destination icon.
        val stops = preview.stops
        // The last stop is shown with the destination icon, all others are numbered
        val result = stops.mapIndexed { index, stop ->
            MarkerViewModel(
                stop.latLng,
                LabelParser.parseTitle(stop),
                if (index == stops.lastIndex) DESTINATION_ICON else getIconName(index + 1)
                , stop
            )
        }.toMutableList()

        // Only start locations that are not a UserStartLocation get a marker. It is appended after
        // the stops and uses the plain STOP_ICON.
        preview.startLocation.let {
            if (it !is UserStartLocation) {
                result.add(
                    MarkerViewModel(
                        it.latLng,
                        LabelParser.parseTitle(it.label),
                        STOP_ICON
                    )
                )
            }
        }

        return result
    }

    private fun updateMarkers() {
        // With no preview, an empty collection is written, which clears the markers.
        val markers =
            preview?.let { createMarkerViewModel(it) } ?: listOf()

        val features = mutableListOf<Feature>()
        markers.forEach { marker ->
            val feature =
                Feature.fromGeometry(Point.fromLngLat(marker.latLng.longitude, marker.latLng.latitude))
            feature.addStringProperty("icon", marker.iconName)
            feature.addStringProperty("text", marker.label)
            feature.addStringProperty(
                "text-color",
                when (marker.iconName) {
                    DESTINATION_ICON -> destinationTextColor
                    else -> stopTextColor
                }
            )
            features.add(feature)
        }
        updateSource(
            PREVIEW_MARKER_SOURCE,
            FeatureCollection.fromFeatures(features)
        )
    }

    private fun updateRouteDataSource(featureCollection: FeatureCollection) {
        updateSource(
            PREVIEW_ROUTE_SOURCE,
            featureCollection
        )
    }

    /**
     * Draws a Bezier curve from the route's last waypoint to the destination, bridging the gap
     * where the route ends before reaching it.
     */
    private fun updateDestinationLine(route: Route) = updateSource(
        PREVIEW_DESTINATION_LINE_SOURCE,
        FeatureCollection.fromFeature(
            Feature.fromGeometry(
                MapboxEntityConverter.toLineString(
                    MapUtils.createBezierCurve(
                        route.waypoints.last().latLng,
                        route.destination.latLng
                    )
                )
            )
        )
    )


    // ///////////////
    // Route mgmt. //
    // ///////////////

    private fun drawRoute(route: Route) {
        // Cancelling first keeps an older job from reporting over the new route. The new job is
        // started and then remembered so it can be cancelled later.
        cancelCurrentJob()
        FeatureCreationJob(
            routeFeatureCreatorProvider.getRouteFeatureCreator(routeDrawingType),
            route,
            this
        ).also { executeAsync(it) }
            .also { featureCreationJob = it }
    }

    private fun cancelCurrentJob() {
        featureCreationJob?.cancel()
        featureCreationJob = null
    }

    private fun removeRoute() {
        // The marker and end-of-route sources are left untouched here.
        clearSource(PREVIEW_DESTINATION_LINE_SOURCE)
        clearSource(PREVIEW_ROUTE_SOURCE)
    }

    override fun clearAll() {
        // Any pending job is cancelled before the base class empties the sources.
        cancelCurrentJob()
        super.clearAll()
    }


    // ///////////
    // Helpers //
    // ///////////

    private fun getIconName(index: Int) = "$STOP_ICON" + "_$index"


    companion object {

        /**
         * Minimum zoom passed to the marker symbol layer.
         */
        const val MARKER_MIN_ZOOM_LEVEL = 3f

        /**
         * Also serves as the prefix for the numbered stop icon names.
         */
        const val STOP_ICON = "preview-start-icon"
        const val DESTINATION_ICON = "preview-destination-icon"

        private const val PREVIEW_ROUTE_SOURCE = "preview-route-polygon-source"
        private const val PREVIEW_ROUTE_LAYER = "preview-route-layer"
        private const val PREVIEW_ROUTE_OUTLINE_LAYER = "preview-route-outline-layer"

        private const val END_OF_PREVIEW_ROUTE_SOURCE = "end-of-preview-route-source"
        private const val END_OF_PREVIEW_ROUTE_LAYER = "end-of-preview-route-layer"

        private const val PREVIEW_DESTINATION_LINE_SOURCE = "preview-destination-line-source"
        private const val PREVIEW_DESTINATION_LINE_LAYER = "preview-destination-line-layer"

        private const val PREVIEW_MARKER_SOURCE = "preview-marker-source"
        private const val PREVIEW_MARKER_LAYER = "preview-marker-layer"
    }
}
