/*
 * Draws a short turn arrow on the map around the route's next maneuver, reaching up to 20 m before
 * and 20 m after the maneuver waypoint. One GeoJSON source feeds four layers: a white line for the
 * shaft, a wider grey line as its outline, and two rotated icons for the head and its outline,
 * which pick out only the tip point feature. On each location update while navigation is active,
 * the path is rebuilt in an async task and compared with the last path sent. It is pushed to the
 * source only when it changed. Starting or stopping navigation, or detaching from the route,
 * clears the drawing and the remembered path.
 */
package net.ixdavel.pellatia.navigation.maneuver

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotate
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import kotlin.math.abs

/**
 * Listens for location updates and navigation start and stop. The shaft layer is inserted below
 * referenceLayer, and the other three layers are placed relative to the shaft layers.
 */
class TurnArrowLayer(
    private val navigationSdk: NavigationSdk,
    private val routeDetachStateProvider: RouteDetachStateProvider,
    private val referenceLayer: String
) : MapboxLayer(referenceLayer),
        LocationProvider.LocationUpdateListener,
        NavigationEventHandler.OnNavigationStartedListener,
        NavigationEventHandler.OnNavigationStoppedListener {

    /**
     * The string constants tie together the source id, the layer ids used for relative placement,
     * the icon names used by addImages, and the colours.
     */
    private companion object {
        @Deprecated("")
        private const val TURN_ARROW_SOURCE = "turn-arrow-source"

        @Deprecated("")
        private const val TURN_ARROW_LAYER = "turn-arrow-layer"

        @Deprecated("")
        private const val TURN_ARROW_OUTLINE_LAYER =
            "turn-arrow-outline-layer"

        @Deprecated("")
        private const val TURN_ARROW_HEAD_LAYER =
            "turn-arrow-head-layer"

        @Deprecated("")
        private const val TURN_ARROW_HEAD_OUTLINE_LAYER =
            "turn-arrow-head-outline-layer"

        @Deprecated("")
        private const val ARROW_HEAD_ICON = "arrow-head"

        @Deprecated("")
        private const val ARROW_HEAD_OUTLINE_ICON =
            "arrow-head-outline"

        @Deprecated("")
        private const val TURN_ARROW_COLOR = "#ffffff"

        @Deprecated("")
        private const val TURN_ARROW_OUTLINE_COLOR = "#999999"
        /**
         * Base line widths at zoom 1, 16 and 20, scaled by WIDTH_REDUCTION for the shaft and
         * WIDTH_REDUCTION_OUTLINE for the outline.
         */
        private const val LINE_WIDTH_MIN = 1f
        private const val LINE_WIDTH_MIDDLE = 11f
        private const val LINE_WIDTH_MAX = 25f
        private const val LINE_ZOOM_STOP_MIN = 1f
        private const val LINE_ZOOM_STOP_MIDDLE = 16f
        private const val LINE_ZOOM_STOP_MAX = 20f

        @Deprecated("")
        private const val ARROW_LENGTH_METERS = 40.0

        @Deprecated("")
        private const val WIDTH_REDUCTION = 0.4f

        @Deprecated("")
        private const val WIDTH_REDUCTION_OUTLINE = 0.5f
        /**
         * Icon scale at zoom 1, 16 and 20; the head outline uses these values as they are and the
         * head uses 90% of them.
         */
        private val ARROW_HEAD_SIZE_STEPS =
            floatArrayOf(0.1f, 0.5f, 1f)

        /**
         * Maneuvers whose turn command is in this list get no arrow at all.
         */
        private val INVALID_TURN_COMMANDS = arrayOf(
            TurnCommand.UTURN, TurnCommand.DESTINATION
        )
    }

    /**
     * Path last written to the source; updateTurnArrows compares against it to skip redundant
     * updates, and clearAll resets it.
     */
    private var lastArrowPath: List<LatLng> = emptyList()

    override fun addImages() {
        addImageResource(
            ARROW_HEAD_ICON,
            R.drawable.ic_turn_arrow_head
        )
        addImageResource(
            ARROW_HEAD_OUTLINE_ICON,
            R.drawable.ic_turn_arrow_head_outline
        )
    }

    override fun initSources() {
        // The source has a minimum zoom of 12 and all four layers start at 12.5; the tolerance of
        // 1 sets how much GeoJSON geometry is simplified.
        addSource(TURN_ARROW_SOURCE, GeoJsonOptions().withMinZoom(12).withTolerance(1f))
    }

    /**
     * Shaft widths come out as 0.4, 4.4 and 10 at zoom 1, 16 and 20. The outline widths are 0.5,
     * 5.5 and 12.5, so at zoom 20 the outline shows 1.25 beyond each side of the shaft.
     */
    override fun initLayers() {
        //Turn arrow
        val turnArrowLayer = LineLayer(TURN_ARROW_LAYER, TURN_ARROW_SOURCE)
            .withProperties(
                PropertyFactory.lineWidth(
                    interpolate(
                        linear(), zoom(),
                        stop(LINE_ZOOM_STOP_MIN, LINE_WIDTH_MIN * WIDTH_REDUCTION),
                        stop(LINE_ZOOM_STOP_MIDDLE, LINE_WIDTH_MIDDLE * WIDTH_REDUCTION),
                        stop(LINE_ZOOM_STOP_MAX, LINE_WIDTH_MAX * WIDTH_REDUCTION)
                    )
                ),
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                PropertyFactory.lineColor(TURN_ARROW_COLOR)
            )
        turnArrowLayer.minZoom = 12.5f
        // Order of adding matters: each later layer is placed relative to one added before it, so
        // the shaft goes first. The stack from the bottom ends up as head outline, shaft outline,
        // shaft, head.
        addLayerBelow(turnArrowLayer, referenceLayer)

        //Turn arrow outline
        val turnArrowOutlineLayer =
            LineLayer(TURN_ARROW_OUTLINE_LAYER, TURN_ARROW_SOURCE).withProperties(
                PropertyFactory.lineWidth(
                    interpolate(
                        linear(), zoom(),
                        stop(LINE_ZOOM_STOP_MIN, LINE_WIDTH_MIN * WIDTH_REDUCTION_OUTLINE),
                        stop(LINE_ZOOM_STOP_MIDDLE, LINE_WIDTH_MIDDLE * WIDTH_REDUCTION_OUTLINE),
                        stop(LINE_ZOOM_STOP_MAX, LINE_WIDTH_MAX * WIDTH_REDUCTION_OUTLINE)
                    )
                ),
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineColor(TURN_ARROW_OUTLINE_COLOR)
            )
        turnArrowOutlineLayer.minZoom = 12.5f
        // Sitting under the narrower shaft, the wider grey line shows only as a rim along both
        // sides.
        addLayerBelow(turnArrowOutlineLayer, TURN_ARROW_LAYER)

        //Turn arrow head
        val turnArrowHeadLayer =
            SymbolLayer(TURN_ARROW_HEAD_LAYER, TURN_ARROW_SOURCE).withProperties(
                PropertyFactory.iconImage(ARROW_HEAD_ICON),
                PropertyFactory.iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconSize(
                    interpolate(
                        linear(), zoom(),
                        stop(1f, ARROW_HEAD_SIZE_STEPS[0] * 0.9f),
                        stop(16f, ARROW_HEAD_SIZE_STEPS[1] * 0.9f),
                        stop(20f, ARROW_HEAD_SIZE_STEPS[2] * 0.9f)
                    )
                ),
                PropertyFactory.iconIgnorePlacement(true),
                iconRotate(Expression.get("heading"))
            ).apply {
                // Only the tip feature carries type "point", so this filter stops the line feature
                // from being drawn as an icon.
                setFilter(Expression.eq(Expression.get("type"), Expression.literal("point")))
                minZoom = 12.5f
            }
        // Drawn above the shaft, so the head sits over the end of the line.
        addLayerAbove(turnArrowHeadLayer, TURN_ARROW_LAYER)

        //Turn arrow head outline
        val turnArrowHeadOutlineLayer =
            SymbolLayer(TURN_ARROW_HEAD_OUTLINE_LAYER, TURN_ARROW_SOURCE).withProperties(
                PropertyFactory.iconImage(ARROW_HEAD_OUTLINE_ICON),
                PropertyFactory.iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconSize(
                    interpolate(
                        linear(), zoom(),
                        stop(1f, ARROW_HEAD_SIZE_STEPS[0]),
                        stop(16f, ARROW_HEAD_SIZE_STEPS[1]),
                        stop(20f, ARROW_HEAD_SIZE_STEPS[2])
                    )
                ),
                PropertyFactory.iconIgnorePlacement(true),
                iconRotate(Expression.get("heading"))
            ).apply {
                setFilter(Expression.eq(Expression.get("type"), Expression.literal("point")))
                minZoom = 12.5f
            }
        // Below the shaft outline, and 10% larger than the head icon at every zoom stop, so it
        // frames the head.
        addLayerBelow(turnArrowHeadOutlineLayer, TURN_ARROW_OUTLINE_LAYER)
    }

    override fun onLocationUpdated(location: Location) {
        // Errors are logged here instead of being thrown back into the location provider's
        // callback.
        try {
            if (navigationSdk.navigationActive) {
                updateTurnArrows()
            }
        } catch (exception: Exception) {
            GMLog.e(exception)
        }
    }

    private fun updateTurnArrows() {
        // While detached, the arrow is cleared on the main thread. Because clearAll also resets
        // lastArrowPath, the arrow is redrawn as soon as tracking resumes.
        if (routeDetachStateProvider.detached) {
            post { clearAll() }
            return
        }

        executeAsync {
            val arrowPath = getArrowPath()
            // List equality compares the points pairwise, so an unchanged path causes no source
            // update.
            if (arrowPath == lastArrowPath) return@executeAsync
            lastArrowPath = arrowPath
            // The line feature is always first and is drawn by both line layers.
            val features: MutableList<Feature> = mutableListOf(
                Feature.fromGeometry(MapboxEntityConverter.toLineString(arrowPath))
            )

            // A heading needs two points: the head sits on the last point and points along the
            // final segment. The "type" property is what the head layers' filters match.
            if (arrowPath.size > 1) {
                val beforeTip: LatLng = arrowPath[arrowPath.size - 2]
                val tip = arrowPath.last()
                val arrowHeadFeature = MapboxEntityConverter.convertToFeature(tip)
                arrowHeadFeature.addNumberProperty("heading", Geodesy.getHeading(beforeTip, tip))
                arrowHeadFeature.addStringProperty("type", "point")
                features.add(arrowHeadFeature)
            }

            val sourceFeatureCollection =
                FeatureCollection.fromFeatures(features)
            updateSource(TURN_ARROW_SOURCE, sourceFeatureCollection)
        }
    }

    /**
     * Returns an empty path if there is no navigation state or route progress, if the next
     * maneuver is a U-turn or the destination, or if any step throws. One example is subList
     * failing when waypointIndex + 1 exceeds the waypoint count.
     */
    private fun getArrowPath(): List<LatLng> {
        val navigationState = navigationSdk.navigationState
                ?: return emptyList()

        val routeProgress = navigationState.routeProgress ?: return emptyList()

        try {
            // No turn arrow for u-turns or the destination
            if (INVALID_TURN_COMMANDS.any { it == routeProgress.nextManeuver.turnInfo.turnCommand }) {
                return emptyList()
            }

            // Waypoints from the start up to and including the maneuver are reversed so that trim
            // measures 20 m backward from the maneuver. With maneuver index 5, the list 5, 4, ...,
            // 0 is trimmed and then reversed again, so it runs toward the maneuver.
            var arrowPathBack: List<LatLng> = routeProgress.route.waypoints
                    .subList(0, routeProgress.nextManeuver.waypointIndex + 1)
                    .reversed()
                    .map { it.latLng }
            arrowPathBack = trim(arrowPathBack, Length.fromMeters(ARROW_LENGTH_METERS / 2)).reversed()

            // Starts at the maneuver waypoint, so that point ends the back part and also begins
            // the front part. The route's final waypoint is included.
            val arrowPathFront = trim(
                    routeProgress.route.waypoints
                            .subList(routeProgress.nextManeuver.waypointIndex,
                                    routeProgress.route.waypoints.size)
                            .map { it.latLng },
                    Length.fromMeters(ARROW_LENGTH_METERS / 2))
            // Each half is at most 20 m, so the arrow is at most 40 m long. It is shorter when the
            // maneuver lies near the start or end of the route.
            val result = arrowPathBack.toMutableList()
            result.addAll(arrowPathFront)
            return result
        } catch (e: Exception) {
            return emptyList()
        }
    }

    /**
     * Keeps the start of line up to the given distance. The segment that crosses the limit is cut
     * with an interpolated end point. An empty line gives an empty result, a single point gives
     * that point, and a line shorter than distance comes back whole.
     */
    private fun trim(line: List<LatLng>, distance: Length): List<LatLng> {
        val result = mutableListOf<LatLng>()

        var overallDistance = Length.ZERO
        for (point in line.withIndex()) {
            if (point.index == 0) {
                result.add(point.value)
            } else {
                val segmentDistance = Geodesy.pointToPointDistance(result.last(), point.value)
                val newOverallDistance = overallDistance.plus(segmentDistance)

                if (newOverallDistance > distance) {
                    // Example with distance 20 m and segments of 8 m and 15 m: after the first
                    // segment, overallDistance is 8. The second gives 23 > 20, so a point 12 m
                    // from the last kept point, heading toward the next one, is added, making 20 m
                    // in total. overallDistance never exceeds distance here, so the abs value
                    // equals the remaining length.
                    result.add(Geodesy.shiftByPolarInDegrees(
                        result.last(),
                        Length.fromMeters(abs((overallDistance.inMeters() - distance.inMeters()))),
                        Geodesy.getHeading(result.last(), point.value)))
                    break
                } else {
                    result.add(point.value)

                    overallDistance = newOverallDistance
                }
            }
        }

        return result
    }

    override fun onNavigationStarted(routable: Routable) {
        // A new route starts without the previous route's arrow, and the remembered path is reset.
        clearAll()
    }

    override fun onNavigationStopped() {
        // Removes the arrow once navigation ends; location updates no longer redraw it because
        // navigation is inactive.
        clearAll()
    }

    override fun clearAll() {
        super.clearAll()
        // Resetting here ensures the next computed path is written even if it equals the one shown
        // before clearing.
        lastArrowPath = emptyList()
    }
}
