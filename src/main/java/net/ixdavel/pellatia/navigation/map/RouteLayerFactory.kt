/*
 * Builds the Mapbox style layers that draw a route: an outline line layer, a fill line layer and a
 * circle layer for the route's end point. Both line layers take their color per feature from the
 * "outline-color" and "fill-color" properties. They share one zoom-interpolated width curve, and
 * the outline adds a fixed offset so it is wider than the fill at every stop. The factory only
 * creates layers; callers add them to the style, and the outline shows around the fill only when
 * it sits beneath it.
 */
package net.ixdavel.pellatia.navigation.map

import com.mapbox.mapboxsdk.style.expressions.Expression.*
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.*

object RouteLayerFactory {

    private const val CIRCLE_STROKE_COLOR = "#606060"
    private const val CIRCLE_COLOR = "#ffffff"

    // Line widths in pixels, paired in order with the zoom stops below; at zoom 8.5, halfway
    // between stops 1 and 16, the fill is 1 + 0.5 × 10 = 6 px wide.
    private const val LINE_WIDTH_MIN = 1f
    private const val LINE_WIDTH_MIDDLE = 11f
    private const val LINE_WIDTH_MAX = 25f

    private const val LINE_ZOOM_STOP_MIN = 1f
    private const val LINE_ZOOM_STOP_MIDDLE = 16f
    private const val LINE_ZOOM_STOP_MAX = 20f

    // Added to each fill width, so the outline extends 2 px past the fill on each side, e.g. 15 px
    // against 11 px at zoom 16.
    private const val OUTLINE_WIDTH_OFFSET = 4f

    // Outline layer whose color comes from each feature's "outline-color" property, so one layer
    // can show features in different colors.
    fun createOutlineLayer(layerId: String, sourceId: String): LineLayer {
        return LineLayer(layerId, sourceId).withProperties(
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                lineWidth(
                        interpolate(
                                linear(),
                                zoom(),
                                stop(LINE_ZOOM_STOP_MIN, LINE_WIDTH_MIN + OUTLINE_WIDTH_OFFSET),
                                stop(LINE_ZOOM_STOP_MIDDLE, LINE_WIDTH_MIDDLE + OUTLINE_WIDTH_OFFSET),
                                stop(LINE_ZOOM_STOP_MAX, LINE_WIDTH_MAX + OUTLINE_WIDTH_OFFSET)
                        )
                ),
                lineJoin(Property.LINE_JOIN_ROUND),
                lineColor(get("outline-color"))
        )
    }

    // Uses apply with setProperties rather than withProperties, but the result is the same: the
    // fill counterpart of the outline, without the offset.
    fun createFillLayer(layerId: String, sourceId: String): LineLayer {
        return LineLayer(layerId, sourceId).apply {
            setProperties(
                    PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                    lineWidth(
                            interpolate(
                                    linear(),
                                    zoom(),
                                    stop(LINE_ZOOM_STOP_MIN, LINE_WIDTH_MIN),
                                    stop(LINE_ZOOM_STOP_MIDDLE, LINE_WIDTH_MIDDLE),
                                    stop(LINE_ZOOM_STOP_MAX, LINE_WIDTH_MAX)
                            )
                    ),
                    lineJoin(Property.LINE_JOIN_ROUND),
                    lineColor(get("fill-color"))
            )
        }
    }

    // End-of-route marker with fixed colors; beyond its first and last zoom stops, interpolate
    // holds the end values, so the radius is 5 below zoom 10 and 17 above zoom 20.
    fun createEndOfRouteCircleLayer(layerId: String, sourceId: String): CircleLayer {
        return CircleLayer(layerId, sourceId)
                .withProperties(
                        circlePitchAlignment(Property.CIRCLE_PITCH_ALIGNMENT_MAP),
                        circleColor(CIRCLE_COLOR),
                        circleStrokeColor(CIRCLE_STROKE_COLOR),
                        circleStrokeWidth(
                                interpolate(
                                        linear(),
                                        zoom(),
                                        stop(10, 1.5f),
                                        stop(16, 2f),
                                        stop(20, 3f))
                        ),
                        circleRadius(
                                interpolate(
                                        linear(),
                                        zoom(),
                                        stop(10, 5f),
                                        stop(16, 8f),
                                        stop(20, 17f))
                        )
                )
    }

}
