/*
 * Draws tour anchors as filled circles with 1-based index labels, stop markers and curved
 * connection lines on a Mapbox map, all from one GeoJSON source, and reports taps on an anchor
 * circle as that anchor's list position. updateSources rebuilds the whole feature collection each
 * time, tagging every feature with a "type" property. The four style layers built in initLayers
 * share that source, and each one filters it by type. The label text size follows each anchor's
 * radius divided by the current meters per pixel, so it is recomputed after pans, zooms and every
 * source update.
 */
package net.ixdavel.pellatia.wizard.anchors.target

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.pellatia.dev.R
import java.util.concurrent.Executor
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.map.utils.MapUtils
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory

/**
 * Layer showing the anchor target areas with their index, the tour stops and the
 * connection lines between them.
 *
 * Tapping an anchor area reports its index to the [OnAnchorClickListener].
 * */
class AnchorTargetLayer(
    executor: Executor,
    private val layerFactory: LayerFactory,
    private val geodesy: Geodesy
) : MapboxLayer() {

    companion object {
        private const val ANCHOR_SOURCE = "anchor-source"
        private const val INDEX_LAYER = "index-layer"
        private const val ANCHOR_AREA_LAYER = "anchor-area-layer"
        private const val ANCHOR_STROKE_LAYER = "anchor-stroke-layer"

        private const val STOP_LAYER = "stop-layer"

        private const val ICON_STOP = "stop-icon"
        private const val ICON_DESTINATION = "destination-icon"

        private const val PROPERTY_TYPE = "type"
        private const val PROPERTY_TEXT = "text"
        private const val PROPERTY_RADIUS = "radius"
        private const val PROPERTY_INDEX = "index"

        /**
         * Number of ring vertices per anchor circle, giving a polar step of 360 / 72 = 5 degrees
         * between vertices.
         */
        private const val CIRCLE_VERTEX_COUNT = 72
    }

    /**
     * Taps on anchor areas are consumed only while this is non-null; otherwise onSingleTap defers
     * to the base class.
     */
    var onAnchorClickListener: OnAnchorClickListener? = null

    override fun addImages() {
        addImageResource(ICON_STOP, R.drawable.ic_anchor_stop)
        addImageResource(ICON_DESTINATION, R.drawable.ic_anchor_destination)
    }

    /**
     * When the map is moved the size of the index have to be updated.
     * */
    override fun onActionPan() {
        super.onActionPan()
        updateCircleSize()
    }

    /**
     * When the zoom changes the size of the index have to be updated.
     * */
    override fun onActionZoom() {
        super.onActionZoom()
        updateCircleSize()
    }

    /**
     * Scales the index text with the anchor radius in meters relative to the current
     * meters per pixel, so the index keeps its size relative to the circle.
     * */
    private fun updateCircleSize() {
        // Does nothing if the map, view or current position is missing. The meters-per-pixel
        // factor is baked into a literal, so it only changes when this method runs again. Example:
        // 2 m/px and a 100 m radius give a text size of 100 × 0.4 / 2 = 20.
        mapboxMap?.let { map ->
            val mapView = mapView ?: return

            val position = mapView.currentPosition ?: return

            val metersPerPixel: Double =
                map.projection.getMetersPerPixelAtLatitude(position.latitude)

            map.style?.getLayerAs<SymbolLayer>(INDEX_LAYER)
                ?.setProperties(
                    PropertyFactory.textSize(
                        Expression.product(
                            Expression.get(PROPERTY_RADIUS),
                            Expression.literal((0.4f / metersPerPixel))
                        )
                    )
                )
        }
    }

    override fun initLayers() {
        // Stop markers pick their image per feature from the "icon" property set in
        // createStopFeature. Overlap is allowed so stops that sit close together are all drawn.
        layerFactory.createSymbolLayer(STOP_LAYER, ANCHOR_SOURCE, 5f)
            .withProperties(
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconImage(Expression.get("icon"))
            ).apply {
                setFilter(Expression.eq(Expression.get(PROPERTY_TYPE), Expression.literal("stop")))
                addLayerAbove(this, "checkpoints-layer")
            }

        // Translucent anchor disc coloured from each feature's "color" property. onSingleTap
        // hit-tests against this layer only, so only the filled area reacts to taps.
        FillLayer(ANCHOR_AREA_LAYER, ANCHOR_SOURCE).apply {
            minZoom = 5f
            withProperties(
                PropertyFactory.fillOpacity(0.25f),
                PropertyFactory.fillColor(Expression.get("color"))
            )
            setFilter(Expression.eq(Expression.get(PROPERTY_TYPE), Expression.literal("anchor")))
        }.apply {
            addLayerAbove(this, STOP_LAYER)
        }

        // Shares one colour and width between anchor outlines and connection lines, because both
        // geometry kinds pass the filter.
        LineLayer(ANCHOR_STROKE_LAYER, ANCHOR_SOURCE).apply {
            minZoom = 5f
            withProperties(
                PropertyFactory.lineColor(ResourceUtils.getColorString(context, R.color.primary)),
                PropertyFactory.lineWidth(1f),
            )
            // Strokes the anchor outlines and draws the connection lines.
            setFilter(
                Expression.any(
                    Expression.eq(Expression.get(PROPERTY_TYPE), Expression.literal("anchor")),
                    Expression.eq(Expression.get(PROPERTY_TYPE), Expression.literal("line"))
                )
            )
        }.apply {
            addLayerAbove(this, ANCHOR_AREA_LAYER)
        }

        // Only "index" point features pass this filter. Their text size is set later by
        // updateCircleSize, not here.
        SymbolLayer(INDEX_LAYER, ANCHOR_SOURCE)
            .withProperties(
                PropertyFactory.textHaloWidth(1f),
                PropertyFactory.textHaloColor(
                    ResourceUtils.getColorString(
                        context,
                        R.color.primary
                    )
                ),
                PropertyFactory.textColor("#ffffff"),
                PropertyFactory.textField(Expression.get(PROPERTY_TEXT)),
            ).apply {
                this.minZoom = 5f
                setFilter(Expression.eq(Expression.get(PROPERTY_TYPE), Expression.literal("index")))
                addLayerAbove(this, ANCHOR_AREA_LAYER)
            }
    }

    override fun initSources() {
        addSource(ANCHOR_SOURCE)
    }

    /**
     * Replaces the entire source contents, so anchors, stops or lines left out of a call disappear
     * from the map. Anchors produce two features each: a polygon that carries the 0-based index
     * for taps, and a point that carries the 1-based label and the radius.
     */
    fun updateSources(
        anchors: List<Tour.Anchor>,
        stops: List<LatLng>,
        line: List<LatLng> = emptyList(),
    ) {
        val features = mutableListOf<Feature>()

        // Every polygon gets the same primary colour, read through the fill layer's "color"
        // expression.
        features.addAll(anchors.mapIndexed { index, anchor ->
            val feature: Feature =
                Feature.fromGeometry(createCirclePolygon(anchor.latLng, anchor.radius))
            feature.addStringProperty(PROPERTY_TYPE, "anchor")
            feature.addStringProperty(PROPERTY_TEXT, (index + 1).toString())
            feature.addNumberProperty(PROPERTY_INDEX, index)
            feature.addStringProperty(
                "color", ResourceUtils.getColorString(context, R.color.primary)
            )
            feature
        })

        features.addAll(createStopFeature(stops))

        // Each consecutive pair of points becomes one Bezier segment, so n points yield n − 1
        // lines. For example, 3 points give 2 curves, while 0 or 1 points give none.
        if (line.size > 1) {
            (1 until line.size).forEach { index ->
                val curve = MapUtils.createBezierCurve(
                    line[index - 1],
                    line[index]
                )
                features.add(
                    createConnectionLine(
                        MapboxEntityConverter.convert(curve)
                    )
                )
            }
        }

        // Label points sit at the anchor centre. They store the radius in meters because the
        // text-size expression multiplies that property by the zoom-dependent factor.
        features.addAll(anchors.mapIndexed { index, anchor ->
            val feature = Feature.fromGeometry(
                MapboxEntityConverter.convertToPoint(
                    anchor.latLng
                )
            )
            feature.addStringProperty(PROPERTY_TEXT, (index + 1).toString())
            feature.addStringProperty(PROPERTY_TYPE, "index")
            feature.addNumberProperty(PROPERTY_RADIUS, anchor.radius.meters())
            feature
        })

        val featureCollection =
            FeatureCollection.fromFeatures(features)

        updateSource(ANCHOR_SOURCE, featureCollection)
        // Re-applies the text size so labels for the new radii are scaled right away, without
        // waiting for a pan or zoom.
        updateCircleSize()
    }

    /**
     * Only the last position gets the destination icon, so a single stop is shown as the
     * destination and an empty list adds nothing.
     */
    private fun createStopFeature(
        tourMarkers: List<LatLng>,
    ): List<Feature> {
        return tourMarkers.mapIndexed { index, latLng ->
            Feature.fromGeometry(MapboxEntityConverter.convertToPoint(latLng)).apply {
                addStringProperty(PROPERTY_TYPE, "stop")
                addStringProperty(
                    "icon",
                    if (index == tourMarkers.lastIndex) ICON_DESTINATION else ICON_STOP
                )
            }
        }
    }

    /**
     * Tagged "line" so that only the stroke layer draws it.
     */
    private fun createConnectionLine(
        points: MutableList<Point>,
    ): Feature {
        val feature = Feature.fromGeometry(LineString.fromLngLats(points))
        feature.addStringProperty(PROPERTY_TYPE, "line")
        return feature
    }

    /**
     * Converts the tap to screen coordinates and asks Mapbox for rendered anchor-area features at
     * that pixel. The first hit's stored 0-based index is passed on, and the tap counts as
     * handled.
     */
    override fun onSingleTap(latLng: LatLng): Boolean {
        mapboxMap?.let { map ->
            val screenPoint = map.projection.toScreenLocation(MapboxEntityConverter.convert(latLng))
            val markerFeatures = map.queryRenderedFeatures(screenPoint, ANCHOR_AREA_LAYER)

            if (onAnchorClickListener != null && markerFeatures.isNotEmpty()) {
                onAnchorClickListener?.onAnchorClicked(
                    markerFeatures.first().getProperty(PROPERTY_INDEX).asInt
                )
                return true
            }
        }

        return super.onSingleTap(latLng)
    }

    /**
     * Approximates a geodesic circle by shifting the centre by the radius at 0, 5, …, 355 degrees.
     * The result is a single-ring polygon with no holes.
     */
    private fun createCirclePolygon(position: LatLng, radius: Length): Polygon =
        (0 until CIRCLE_VERTEX_COUNT).map { index ->
            val polar = 360.0 / CIRCLE_VERTEX_COUNT * index
            geodesy.shiftByPolarInDegrees(position, radius, polar)
        }.map { latLng -> MapboxEntityConverter.convertToPoint(latLng) }.let {
            Polygon.fromLngLats(mutableListOf(it))
        }

    /**
     * Receives the 0-based position of the tapped anchor in the list last passed to updateSources.
     */
    interface OnAnchorClickListener {
        fun onAnchorClicked(index: Int)
    }
}
