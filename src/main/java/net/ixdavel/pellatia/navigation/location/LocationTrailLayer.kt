/*
 * Draws a fading trail of recent positions as circles on a Mapbox map while navigation runs. Each
 * location update passes through canAddProbe, which accepts a fix only once navigation state and
 * this layer are initialized and the fix lies more than 8 m from the newest entry. Accepted fixes
 * go to the front of an in-memory list. Every change copies the list, builds features inside
 * executeAsync and posts the source update back, skipping it if a reset happened in between.
 * Stopping navigation clears the list, bumps the generation counter and empties the source.
 */
package net.ixdavel.pellatia.navigation.location

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circlePitchAlignment
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider
import net.ixdavel.pellatia.android.utils.ColorUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.navigation.map.route.RouteDrawingType
import net.ixdavel.pellatia.persistence.PreferenceManager

class LocationTrailLayer(
    private val navigationSdk: NavigationSdk,
    private val routeDetachStateProvider: RouteDetachStateProvider,
    private val referenceLayer: String
) : MapboxLayer(
    referenceLayer
), LocationProvider.LocationUpdateListener {
    /**
     * Newest entry sits at index 0. drawProbeTrail copies the list before building features, so
     * the async build never reads it while it changes.
     */
    private val trail = ArrayList<TrailEntry>()

    /**
     * reset increments this, and each draw captures it. A posted update applies only if the value
     * is unchanged, so a build still in flight when navigation stops cannot repaint the cleared
     * trail. Volatile makes the increment visible to the posted check.
     */
    @Volatile
    private var drawGeneration = 0

    /**
     * Recomputed on every read, so a change in detach state or preference takes effect on the next
     * draw. Detached wins over the stored appearance setting.
     */
    private val routeDrawingType: RouteDrawingType
        get() = when {
            routeDetachStateProvider.detached ->
                RouteDrawingType.DETACHED
            else -> {
                val appearanceSelection =
                    PreferenceManager.getInt(R.string.key_settings_route_appearance_selection)
                RouteDrawingType.byValue(appearanceSelection)
            }
        }

    /**
     * Radius grows linearly with zoom, from 1 at zoom 13 to 5 at zoom 18. For example, zoom 15.5
     * gives 3.
     */
    private val circleRadiusExp: Expression = Expression.interpolate(
        Expression.linear(), Expression.zoom(),
        stop(13.0f, 1.0f),
        stop(18.0f, 5.0f)
    )

    init {
        // Without this listener the trail from a finished navigation would remain on the map and
        // in memory.
        navigationSdk.navigationEventHandler.addOnNavigationStoppedListener(
            object : NavigationEventHandler.OnNavigationStoppedListener {
                override fun onNavigationStopped() {
                    reset()
                }
            })
    }

    private fun reset() {
        trail.clear()
        drawGeneration++
        post { clearSource(PROBE_TRAIL_SOURCE) }
    }

    /**
     * Redraws whatever trail is already held once the map is ready.
     */
    override fun onMapReady() {
        super.onMapReady()
        drawProbeTrail()
    }

    override fun initLayers() {
        val probeTrailLayer = CircleLayer(PROBE_TRAIL_LAYER, PROBE_TRAIL_SOURCE)
        probeTrailLayer.minZoom = MIN_ZOOM_LEVEL

        // Fill, stroke and opacity are read from per-feature properties set in
        // createFeatureCollection. Only the radius and stroke width are shared by all circles.
        probeTrailLayer.withProperties(
            circleColor(get(CIRCLE_COLOR)),
            circleStrokeColor(get(CIRCLE_STROKE_COLOR)),
            circleOpacity(get(OPACITY)),
            circleRadius(circleRadiusExp),
            circlePitchAlignment(Property.CIRCLE_PITCH_ALIGNMENT_MAP),
            circleStrokeWidth(CIRCLE_STROKE_WIDTH),
            circleStrokeOpacity(get(OPACITY))
        )

        // Inserted below the reference layer, so the trail draws underneath it.
        addLayerBelow(probeTrailLayer, referenceLayer)
    }

    /**
     * In detached mode the stroke is the detached fill color passed through darkenColor with 0.7.
     * In rainbow mode the stroke comes from the entry's speed with CIRCLE_STROKE_COLOR_RATIO,
     * while getCircleColor uses 1.0 for the fill.
     */
    private fun getCircleStrokeColor(trail: TrailEntry, routeDrawingType: RouteDrawingType): String =
        when (routeDrawingType) {
            RouteDrawingType.DETACHED ->
                ColorUtils.getColorString(
                    ColorUtils.darkenColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.location_trail_detached_fill
                        ),
                        0.7f
                    )
                )
            RouteDrawingType.PLAIN ->
                ColorUtils.getColorString(
                    ResourceUtils.getColor(
                        context,
                        R.color.route_outline_color
                    )
                )
            RouteDrawingType.RAINBOW ->
                net.ixdavel.multiplatform.navigation.ui.map.route.feature.ColorUtils
                    .convertSpeedToColor(trail.speed, CIRCLE_STROKE_COLOR_RATIO)
        }

    /**
     * Fill counterpart of getCircleStrokeColor, using the same three drawing types.
     */
    private fun getCircleColor(trail: TrailEntry, routeDrawingType: RouteDrawingType): String =
        when (routeDrawingType) {
            RouteDrawingType.DETACHED ->
                ColorUtils.getColorString(
                    ResourceUtils.getColor(
                        context,
                        R.color.location_trail_detached_fill
                    )
                )
            RouteDrawingType.PLAIN ->
                ColorUtils.getColorString(
                    ResourceUtils.getColor(
                        context,
                        R.color.route_fill_color
                    )
                )
            RouteDrawingType.RAINBOW ->
                net.ixdavel.multiplatform.navigation.ui.map.route.feature.ColorUtils
                    .convertSpeedToColor(trail.speed, 1.0f)
        }

    override fun initSources() {
        // The source is created empty and is filled later by updateSource in drawProbeTrail.
        addSource(
            PROBE_TRAIL_SOURCE, GeoJsonOptions()
                .withMinZoom(SOURCE_MIN_ZOOM)
                .withTolerance(SOURCE_TOLERANCE)
        )
    }

    override fun onLocationUpdated(location: Location) {
        // Rejected fixes cause no redraw, so a stationary device leaves the trail untouched.
        if (canAddProbe(location)) {
            addProbeToTrail(location)
            drawProbeTrail()
        }
    }

    private fun drawProbeTrail() {
        // Copying here fixes the contents for the background build, so later additions or a reset
        // cannot change it mid-iteration.
        val trail = ArrayList(this.trail)
        val generation = drawGeneration
        executeAsync {
            val featureCollection = createFeatureCollection(trail)
            post {
                // Generation mismatch means reset ran after this draw started, so the stale
                // collection is dropped.
                if (generation == drawGeneration) {
                    updateSource(PROBE_TRAIL_SOURCE, featureCollection)
                }
            }
        }
    }

    private fun addProbeToTrail(location: Location) {
        // A missing speed is stored as zero, which feeds the rainbow colors. onRoute records the
        // detach state at the moment of capture.
        trail.add(
            0, TrailEntry(location.latLng, location.speed
                ?: Speed.ZERO, !routeDetachStateProvider.detached)
        )

        // The check runs after insertion, so the list never exceeds 23 entries. For example, size
        // 23 plus one gives 24, and the oldest entry is then removed, back to 23.
        if (trail.size >= MAX_TRAIL_LENGTH) {
            trail.removeAt(trail.size - 1)
        }
    }

    private fun canAddProbe(location: Location): Boolean {
        val navigationState = navigationSdk.navigationState
        // Returns false until navigation state exists and is initialized and this layer is
        // initialized, so no probes are collected before then.
        if (navigationState == null || !navigationState.initialized || !isInitialized) {
            return false
        }

        if (trail.isEmpty()) {
            return true
        }

        // The gap is measured only against the newest entry. It must be strictly greater than 8 m,
        // so a fix exactly 8 m away is rejected.
        val distanceToLastLocation = Geodesy.pointToPointDistance(location.latLng, trail[0].latLng)
        return distanceToLastLocation > Length.fromMeters(MAX_PROBE_DISTANCE_METERS)
    }

    private fun createFeatureCollection(trail: List<TrailEntry>): FeatureCollection {
        val features = ArrayList<Feature>()

        for (i in trail.indices) {
            val trailEntry = trail[i]

            val marker = MapboxEntityConverter.convertToFeature(trailEntry.latLng)
            // decrease the opacity the further the marker is in the past
            marker.addNumberProperty(OPACITY, (trail.size - i * 1.0f) / trail.size)

            // routeDrawingType is read per marker, so every point is colored by the current mode
            // rather than the mode at capture time.
            marker.addStringProperty(CIRCLE_COLOR, getCircleColor(trailEntry, routeDrawingType))
            marker.addStringProperty(
                CIRCLE_STROKE_COLOR,
                getCircleStrokeColor(trailEntry, routeDrawingType)
            )
            features.add(marker)
        }

        return FeatureCollection.fromFeatures(features)
    }

    /**
     * One accepted fix: its position, its speed (zero when none was reported), and whether the
     * route was attached when it was recorded.
     */
    data class TrailEntry(val latLng: LatLng, val speed: Speed, val onRoute: Boolean)

    private companion object {
        const val PROBE_TRAIL_SOURCE = "location-trail-source"
        const val PROBE_TRAIL_LAYER = "location-trail-layer"

        const val SOURCE_MIN_ZOOM = 12
        const val SOURCE_TOLERANCE = 1.5f
        const val MIN_ZOOM_LEVEL = 11.0f
        /**
         * Works as a bound on list size with the >= check in addProbeToTrail, giving at most 23
         * points.
         */
        const val MAX_TRAIL_LENGTH = 24
        const val MAX_PROBE_DISTANCE_METERS = 8.0

        const val CIRCLE_COLOR = "circle-color"
        const val CIRCLE_STROKE_COLOR = "circle-stroke-color"
        const val CIRCLE_STROKE_WIDTH = 1f
        const val OPACITY = "opacity"
        const val CIRCLE_STROKE_COLOR_RATIO = 0.7f
    }
}
