/*
 * Draws road traffic from a vector-tile source as four line layers: an absolute pair coloured by
 * each road's `currentSpeed` and a relative pair coloured by its `speedRatio`, each pair being a
 * thin fill line over a wider, darker outline. The source and layers are built in `initSources`
 * and `initLayers`. `updateVisibility` then shows at most one pair. It runs once from `onMapReady`
 * and again on every preference change. Both pairs are inserted below `referenceLayer`, so traffic
 * always draws underneath that layer.
 */
package net.ixdavel.pellatia.navigation.traffic

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.sources.TileSet
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.android.utils.ColorUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.navigation.map.route.RouteDrawingType
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider

class TrafficLayer(
    private val appThemeProvider: AppThemeProvider,
    private val trafficSourceUrl: String,
    private val referenceLayer: String,
) : MapboxLayer(referenceLayer), PreferenceProvider.OnPellatiaPreferenceChangeListener {



    override fun initLayers() {
        // Colour is interpolated linearly between 200 integer stops (0 to 199), so a speed of 50.5
        // blends the colours for 50 and 51, and any speed above 199 keeps the colour of 199.
        val absoluteTrafficSpeedLineLayer = createLineLayer(
            ABSOLUTE_TRAFFIC_SPEED_LAYER,
            Expression.interpolate(
                Expression.linear(),
                Expression.get(CURRENT_SPEED),
                *getAbsoluteSpeedToColorStops()
            )
        )
        addLayerBelow(absoluteTrafficSpeedLineLayer, referenceLayer)

        // The outline uses the same speed stops, darkened. Its width (1 to 4 across zoom 1 to 20)
        // overrides the 0.5 to 2 set in `createLineLayer`, so the outline shows as a border around
        // the fill line.
        val absoluteTrafficSpeedLineOutlineLayer = createLineLayer(
            ABSOLUTE_TRAFFIC_SPEED_OUTLINE_LAYER,
            Expression.interpolate(
                Expression.linear(),
                Expression.get(CURRENT_SPEED),
                *getAbsoluteOutlineColorStops()
            )
        )
        // Placed below `ABSOLUTE_TRAFFIC_SPEED_LAYER`, which is why that layer is added first.
        addLayerBelow(
            absoluteTrafficSpeedLineOutlineLayer.withProperties(
                lineWidth(
                    Expression.interpolate(
                        Expression.linear(), Expression.zoom(),
                        Expression.stop(1f, 1f),
                        Expression.stop(20f, 4f)
                    )
                )
            ),
            ABSOLUTE_TRAFFIC_SPEED_LAYER
        )

        // A step expression, not an interpolation. A ratio below 0 uses the green default, 0 to
        // under 0.3 is red, 0.3 to under 0.8 is yellow, and 0.8 and above is green, so a ratio of
        // 0.5 draws yellow.
        val relativeTrafficSpeedLineLayer = createLineLayer(
            RELATIVE_TRAFFIC_SPEED_LAYER,
            Expression.step(
                Expression.get(SPEED_RATIO),
                Expression.color(
                    ResourceUtils.getColor(
                        context,
                        R.color.traffic_color_green
                    )
                ),
                *getRelativeSpeedToColorStops()
            )
        )
        addLayerBelow(relativeTrafficSpeedLineLayer, referenceLayer)

        val relativeTrafficSpeedLineOutlineLayer = createLineLayer(
            RELATIVE_TRAFFIC_SPEED_OUTLINE_LAYER,
            Expression.step(
                Expression.get(SPEED_RATIO),
                Expression.color(
                    ResourceUtils.getColor(
                        context,
                        R.color.traffic_color_green
                    )
                ),
                *getRelativeOutlineColorStops()
            )
        )
        // The outline goes beneath its own fill layer, just as in the absolute pair.
        addLayerBelow(
            relativeTrafficSpeedLineOutlineLayer
                .withProperties(
                    lineWidth(
                        Expression.interpolate(
                            Expression.linear(), Expression.zoom(),
                            Expression.stop(1f, 1f),
                            Expression.stop(20f, 4f)
                        )
                    )
                ), RELATIVE_TRAFFIC_SPEED_LAYER
        )
    }

    /**
     * Applies the stored preferences once the map is ready, so the initial visibility does not
     * wait for a preference change.
     */
    override fun onMapReady() {
        super.onMapReady()
        updateVisibility()
    }

    override fun initSources() {
        // The source itself has minimum zoom 8, matching the layers, so no tiles are used below
        // zoom 8. With maximum zoom 14, the map overscales zoom-14 tiles when zoomed in further.
        val trafficSource = TileSet("", trafficSourceUrl)
        trafficSource.maxZoom = 14f
        trafficSource.minZoom = MIN_ZOOM_LEVEL
        addSource(TRAFFIC_SOURCE, trafficSource)
    }

    /**
     * Shared setup for all four layers. Only the colour expression differs, and the outline layers
     * override the width afterwards.
     */
    private fun createLineLayer(layer: String, coloringExpression: Expression): LineLayer {
        val lineLayer = LineLayer(layer, TRAFFIC_SOURCE)
        lineLayer.setMinZoom(MIN_ZOOM_LEVEL)
        lineLayer.setSourceLayer("traffic")
        // Width grows from 0.5 to 2 between zoom 1 and 20. The offset moves lines sideways, to the
        // right of their drawing direction: 0 at zoom 1, 1 at 14 and 11 at 18. At zoom 16 that is
        // 1 + (2/4) × 10 = 6.
        lineLayer.setProperties(
            lineCap(Property.LINE_CAP_ROUND),
            lineWidth(
                Expression.interpolate(
                    Expression.linear(),
                    Expression.zoom(),
                    Expression.stop(1f, 0.5f),
                    Expression.stop(20f, 2f)
                )
            ),
            lineOffset(
                Expression.interpolate(
                    Expression.linear(),
                    Expression.zoom(),
                    Expression.stop(1f, 0f),
                    Expression.stop(14f, 1f),
                    Expression.stop(18f, 11f)
                )
            ),
            lineJoin(Property.LINE_JOIN_ROUND),
            lineColor(coloringExpression)
        )
        // Only features whose `roadclass` is 10 or lower are drawn.
        lineLayer.setFilter(Expression.lte(Expression.get("roadclass"), Expression.literal(10)))
        return lineLayer
    }

    /**
     * Any key change triggers a recompute, even keys that are unrelated to traffic.
     */
    override fun onPreferenceChanged(key: String?) {
        updateVisibility()
    }

    /**
     * With coloring off, all four layers are hidden. With coloring on and the rainbow route style
     * selected, only the absolute pair shows. With coloring on and any other style, only the
     * relative pair shows.
     */
    private fun updateVisibility() {
        val trafficColoringEnabled =
            PreferenceManager.getBoolean(
                R.string.key_settings_map_traffic_coloring,
                false
            )
        // An unset appearance preference reads as 0, and that value is compared with
        // `RouteDrawingType.RAINBOW.value`.
        val rainbowRouteSelected =
            PreferenceManager.getInt(R.string.key_settings_route_appearance_selection, 0) ==
                    RouteDrawingType.RAINBOW.value

        val showTrafficColoring = trafficColoringEnabled && rainbowRouteSelected

        if (showTrafficColoring) {
            showLayer(ABSOLUTE_TRAFFIC_SPEED_LAYER)
            showLayer(ABSOLUTE_TRAFFIC_SPEED_OUTLINE_LAYER)
        } else {
            hideLayer(ABSOLUTE_TRAFFIC_SPEED_LAYER)
            hideLayer(ABSOLUTE_TRAFFIC_SPEED_OUTLINE_LAYER)
        }

        val showSimpleTraffic = trafficColoringEnabled && !rainbowRouteSelected

        if (showSimpleTraffic) {
            showLayer(RELATIVE_TRAFFIC_SPEED_LAYER)
            showLayer(RELATIVE_TRAFFIC_SPEED_OUTLINE_LAYER)
        } else {
            hideLayer(RELATIVE_TRAFFIC_SPEED_LAYER)
            hideLayer(RELATIVE_TRAFFIC_SPEED_OUTLINE_LAYER)
        }
    }

    /**
     * Read only while the stop arrays are built in `initLayers`. A theme switch afterwards leaves
     * the outline colours as they were.
     */
    private fun getOutlineDarkFactor(): Float {
        return if (appThemeProvider.isDarkThemeActive) {
            0.15f
        } else {
            0.75f
        }
    }

    /**
     * The thresholds 0, 0.3 and 0.8 must stay in step with `getRelativeOutlineColorStops`, and
     * they must stay ascending for the step expression.
     */
    private fun getRelativeSpeedToColorStops(): Array<Expression.Stop> {
        return listOf(
            Expression.stop(
                0f,
                Expression.color(
                    ResourceUtils.getColor(
                        context,
                        R.color.route_traffic_color_red_map
                    )
                )
            ),
            Expression.stop(
                0.3f,
                Expression.color(
                    ResourceUtils.getColor(
                        context,
                        R.color.route_traffic_color_yellow_map
                    )
                )
            ),
            Expression.stop(
                0.8f,
                Expression.color(
                    ResourceUtils.getColor(
                        context,
                        R.color.traffic_color_green
                    )
                )
            )
        ).toTypedArray<Expression.Stop>()
    }

    /**
     * Uses the same three thresholds and colours as the fill stops, each darkened with the
     * theme-dependent factor.
     */
    private fun getRelativeOutlineColorStops(): Array<Expression.Stop> {
        return listOf(
            Expression.stop(
                0f,
                Expression.color(
                    ColorUtils.darkenColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.route_traffic_color_red_map
                        ), getOutlineDarkFactor()
                    )
                )
            ),
            Expression.stop(
                0.3f,
                Expression.color(
                    ColorUtils.darkenColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.route_traffic_color_yellow_map
                        ), getOutlineDarkFactor()
                    )
                )
            ),
            Expression.stop(
                0.8f,
                Expression.color(
                    ColorUtils.darkenColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.traffic_color_green
                        ), getOutlineDarkFactor()
                    )
                )
            )
        ).toTypedArray<Expression.Stop>()
    }

    /**
     * Produces one stop per integer speed from 0 to `MAXIMUM_EXPECTED_SPEED` − 1, in ascending
     * order as the interpolation requires.
     */
    private fun getAbsoluteSpeedToColorStops(): Array<Expression.Stop> {
        return (0 until MAXIMUM_EXPECTED_SPEED)
            .map {
                Expression.stop(
                    Expression.literal(it),
                    Expression.color(ColorUtils.speedToColor(it))
                )
            }
            .toTypedArray()
    }

    /**
     * Mirrors `getAbsoluteSpeedToColorStops` stop for stop, so the fill and outline colours line
     * up at every speed.
     */
    private fun getAbsoluteOutlineColorStops(): Array<Expression.Stop> {
        return (0 until MAXIMUM_EXPECTED_SPEED)
            .map {
                Expression.stop(
                    Expression.literal(it), Expression.color(
                        ColorUtils.darkenColor(
                            ColorUtils.speedToColor(
                                it
                            ), getOutlineDarkFactor()
                        )
                    )
                )
            }
            .toTypedArray()
    }

    private companion object {
        /**
         * Sets the number of speed stops. Raising it lengthens both absolute expressions and
         * extends the range of speeds before colours stop changing.
         */
        const val MAXIMUM_EXPECTED_SPEED = 200

        const val ABSOLUTE_TRAFFIC_SPEED_LAYER = "absolute-traffic-speed-layer"

        const val ABSOLUTE_TRAFFIC_SPEED_OUTLINE_LAYER = "absolute-traffic-speed-outline-layer"

        const val RELATIVE_TRAFFIC_SPEED_LAYER = "relative-traffic-speed-layer"

        const val RELATIVE_TRAFFIC_SPEED_OUTLINE_LAYER = "relative-traffic-speed-outline-layer"

        const val TRAFFIC_SOURCE = "traffic-source"

        /**
         * Shared by the source and every layer.
         */
        const val MIN_ZOOM_LEVEL = 8f

        /**
         * These are feature property names read from the tile data.
         */
        const val CURRENT_SPEED = "currentSpeed"

        const val SPEED_RATIO = "speedRatio"
    }
}
