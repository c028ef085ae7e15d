/*
 * Draws a short turn arrow around the next route milestone while navigating. On each map location
 * update during navigation, it builds a path that reaches up to half the arrow length before and
 * after the milestone waypoint. It turns that path into a line feature, plus a point feature
 * carrying the heading of the last segment. Both features go into one GeoJSON source: the work
 * runs inside `executeAsync`, and the source update is handed to `post`. Four layers read that
 * source: a white line with a grey outline, and an arrow-head icon with its outline icon. The
 * source is cleared when navigation starts or stops.
 */
package net.ixdavel.pellatia.navigation.turncommands

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.expressions.Expression.eq
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.Property.LINE_CAP_ROUND
import com.mapbox.mapboxsdk.style.layers.Property.LINE_JOIN_ROUND
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotate
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotationAlignment
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.pellatia.dev.R
import kotlin.math.abs

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.location.MapLocationProvider
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer

/**
 * `initLayers` positions layers relative to one another by ID, so the order of the add calls
 * matters: the fill line must exist before the layers placed above or below it.
 */
class TurnArrowLayer(
    private val navigationStateProvider: NavigationStateProvider,
    private val geodesy: Geodesy
) : MapboxLayer(), MapLocationProvider.MapLocationUpdateListener,
    NavigationEventHandler.OnNavigationStartedListener,
    NavigationEventHandler.OnNavigationStoppedListener {

    // region Initialization

    override fun initSources() {
        // One source feeds all four layers; it holds both the line feature and the optional point
        // feature.
        addSource(TURN_ARROW_SOURCE)
    }

    override fun addImages() {
        // These names must match the `iconImage` values used by the two symbol layers.
        addImageResource("arrow-head", R.drawable.ic_turn_arrow_head)
        addImageResource("arrow-head-outline", R.drawable.ic_turn_arrow_head_outline)
    }

    override fun initLayers() {
        // Turn Arrow
        LineLayer("turn-arrow-layer", TURN_ARROW_SOURCE).apply {
            // Width grows linearly with zoom. For example, at zoom 16 it is 11 × 0.4 = 4.4, at
            // zoom 20 it is 24 × 0.4 = 9.6, and at zoom 18 it is 7.0. The `minZoom` of 12.5 hides
            // it when zoomed out further.
            withProperties(
                lineWidth(
                    interpolate(
                        linear(),
                        zoom(),
                        stop(1f, 1 * WIDTH_REDUCTION),
                        stop(16f, 11 * WIDTH_REDUCTION),
                        stop(20f, 24 * WIDTH_REDUCTION)
                    )
                ),
                lineCap(LINE_CAP_ROUND),
                lineJoin(LINE_JOIN_ROUND),
                lineColor("#ffffff")
            )
        }.also { turnArrowLayer ->
            turnArrowLayer.minZoom = 12.5f
            // Sits directly above `route-layer`, which must already be in the style for this call
            // to place it.
            addLayerAbove(turnArrowLayer, "route-layer")
        }

        // Uses factor 0.5 against the fill's 0.4 (5.5 vs 4.4 at zoom 16), so the wider grey line
        // drawn underneath shows as a border.
        LineLayer("turn-arrow-outline-layer", TURN_ARROW_SOURCE).withProperties(
            lineWidth(
                interpolate(
                    linear(),
                    zoom(),
                    stop(1f, 1 * WIDTH_REDUCTION_OUTLINE),
                    stop(16f, 11 * WIDTH_REDUCTION_OUTLINE),
                    stop(20f, 24 * WIDTH_REDUCTION_OUTLINE)
                )
            ),
            lineCap(LINE_CAP_ROUND),
            lineColor("#999999")
        ).also { turnArrowOutlineLayer ->
            turnArrowOutlineLayer.minZoom = 12.5f
            // References `turn-arrow-layer`, so it must run after that layer has been added.
            addLayerBelow(turnArrowOutlineLayer, "turn-arrow-layer")
        }

        // Icon sizes are 0.9 of the outline icon's (0.45 vs 0.5 at zoom 16), so the outline icon
        // shows around the head.
        SymbolLayer("turn-arrow-head-layer", TURN_ARROW_SOURCE).apply {
            withProperties(
                iconImage("arrow-head"),
                iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP),
                iconAllowOverlap(true),
                iconSize(interpolate(
                    linear(),
                    zoom(),
                    stop(1f, ARROW_HEAD_SIZE_STEPS[0] * 0.9f),
                    stop(16f, ARROW_HEAD_SIZE_STEPS[1] * 0.9f),
                    stop(20f, ARROW_HEAD_SIZE_STEPS[2] * 0.9f)
                )),
                iconIgnorePlacement(true),
                iconRotate(get("heading"))
            )
            // Only the feature tagged `type = point` is drawn as an icon; the line feature has no
            // such property. Map rotation alignment plus the `heading` property keeps the head
            // pointing along the last path segment.
            setFilter(eq(get("type"), literal("point")))
        }.also { arrowHeadLayer ->
            arrowHeadLayer.minZoom = 12.5f
            addLayerAbove(arrowHeadLayer, "turn-arrow-layer")
        }

        // Arrow Head Outline
        SymbolLayer("turn-arrow-head-outline-layer", TURN_ARROW_SOURCE).apply {
            withProperties(
                iconImage("arrow-head-outline"),
                iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP),
                iconAllowOverlap(true),
                iconSize(interpolate(
                    linear(),
                    zoom(),
                    stop(1f, ARROW_HEAD_SIZE_STEPS[0]),
                    stop(16f, ARROW_HEAD_SIZE_STEPS[1]),
                    stop(20f, ARROW_HEAD_SIZE_STEPS[2])
                )),
                iconIgnorePlacement(true),
                iconRotate(get("heading"))
            )
            setFilter(eq(get("type"), literal("point")))
        }.also { arrowHeadOutlineLayer ->
            arrowHeadOutlineLayer.minZoom = 12.5f
            // Resulting order from bottom to top: head outline, line outline, line fill, head.
            addLayerBelow(arrowHeadOutlineLayer, "turn-arrow-outline-layer")
        }
    }

    // endregion

    // region Location Update

    override fun onMapLocationUpdated(location: Location) {
        // Failures are logged here instead of reaching the location provider.
        try {
            // Outside navigation, nothing is redrawn; the arrow stays as it was last set or
            // cleared.
            if (navigationStateProvider.navigationState.currentlyNavigating) {
                updateTurnArrows()
            }
        } catch (e: Exception) {
            GMLog.e(TAG, e)
        }
    }

    private fun updateTurnArrows() = executeAsync {
        // The path may be empty; the line feature is still added, but the head is skipped below.
        val turnArrowPolyLine = getArrowPath()
        val features =
            mutableListOf(Feature.fromGeometry(MapboxEntityConverter.toLineString(turnArrowPolyLine)))

        // A heading needs two points, so it is computed from the second-to-last point to the last
        // one.
        if (turnArrowPolyLine.size > 1) {
            val arrowHeadFeature =
                MapboxEntityConverter.convertToFeature(turnArrowPolyLine.last()).apply {
                    addNumberProperty(
                        "heading", geodesy.getHeading(
                            turnArrowPolyLine[turnArrowPolyLine.size - 2],
                            turnArrowPolyLine.last()
                        )
                    )
                    addStringProperty("type", "point")
                }
            features.add(arrowHeadFeature)
        }

        post {
            updateSource(TURN_ARROW_SOURCE, FeatureCollection.fromFeatures(features))
        }
    }

    // The arrow is made of the route part before the next milestone and the part after it,
    // each trimmed to half of the arrow length.
    private fun getArrowPath(): List<LatLng> {
        // Without route progress, no path is produced.
        val routeProgress = navigationStateProvider.navigationState.routeProgress ?: return emptyList()
        try {
            val nextMilestoneTurnCommand = routeProgress.nextMilestone?.turnInfo?.turnCommand
            // U-turns and the destination get no arrow. A missing milestone gives a `null`
            // command, which matches neither entry, so the arrow is still built.
            if (INVALID_TURN_COMMANDS.any { it == nextMilestoneTurnCommand }) return emptyList()

            val waypoints = routeProgress.route.waypoints

            // Both halves include the milestone waypoint. With waypoints A B C D E and index 2,
            // the pre-turn list is [C, B, A], trimmed from C and reversed so it ends at C. The
            // post-turn list is [C, D, E], trimmed from C. The joined path therefore contains C
            // twice, next to each other.
            val preTurnIndex = routeProgress.nextMilestoneIndex
            // Reversing makes `trim` measure backwards from the milestone, not from the route
            // start.
            val preTurnWaypoints = waypoints.subList(0, preTurnIndex + 1).reversed()
            val preTurnTrimmed = trim(
                preTurnWaypoints.map { it.latLng },
                Length.fromMeters(ARROW_LENGTH_METERS / 2)
            ).reversed().toMutableList()

            val postTurnWaypoints =
                waypoints.subList(preTurnIndex, waypoints.size)
            val postTurnTrimmed = trim(
                postTurnWaypoints.map { it.latLng },
                Length.fromMeters(ARROW_LENGTH_METERS / 2)
            )

            preTurnTrimmed.addAll(postTurnTrimmed)

            return preTurnTrimmed
        } catch (e: Exception) {
            // Any failure here, such as an index outside the waypoint list in `subList`, yields an
            // empty path.
            return emptyList()
        }
    }

    // Follows the line until the given distance is reached, cutting the last segment at that distance.
    private fun trim(line: List<LatLng>, distance: Length): List<LatLng> {
        // The first point is always kept; an empty line returns an empty list. If the whole line
        // is no longer than `distance`, it is returned unchanged.
        val list = mutableListOf<LatLng>()
        var currLen: Length = Length.ZERO
        for ((index, latLng) in line.withIndex()) {
            if (index == 0) {
                list.add(latLng)
            } else {
                val stepDistance = geodesy.pointToPointDistance(list.last(), latLng)
                // Example with distance 20 m and steps of 12 m then 15 m: 12 + 15 = 27 > 20, so a
                // point 20 − 12 = 8 m from B toward C is added. A step landing exactly on 20 m is
                // kept whole.
                if (currLen + stepDistance > distance) {
                    list.add(
                        geodesy.shiftByPolarInDegrees(
                            list.last(),
                            Length.fromMeters(abs(currLen.meters() - distance.meters())),
                            geodesy.getHeading(list.last(), latLng)
                        )
                    )
                    return list
                }
                list.add(latLng)
                currLen += stepDistance
            }
        }
        return list
    }

    // endregion

    // region Navigation

    override fun onNavigationStarted(routable: Routable) {
        // Removes any arrow left over from an earlier route.
        clearSource(TURN_ARROW_SOURCE)
    }

    override fun onNavigationStopped() {
        // Removes the arrow once navigation ends, since updates stop outside navigation.
        clearSource(TURN_ARROW_SOURCE)
    }

    // endregion

    companion object {
        private val INVALID_TURN_COMMANDS = arrayOf(
            TurnCommand.UTURN,
            TurnCommand.DESTINATION
        )
        /**
         * Icon scales at zoom stops 1, 16 and 20, in that order.
         */
        private val ARROW_HEAD_SIZE_STEPS = floatArrayOf(0.1f, 0.5f, 1f)
        /**
         * Total arrow span; each side of the milestone gets 20 m.
         */
        private const val ARROW_LENGTH_METERS = 40.0
        private const val WIDTH_REDUCTION_OUTLINE = 0.5f
        private const val WIDTH_REDUCTION = 0.4f
        private const val TURN_ARROW_SOURCE = "turn-arrow-source"
        private const val TAG = "TurnArrowLayer"
    }
}
