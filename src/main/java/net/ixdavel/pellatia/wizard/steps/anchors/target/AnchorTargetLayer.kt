/*
 * Draws the wizard's anchors, stops and connecting curves on a Mapbox map from one GeoJSON source,
 * and four layers filter that source by the "type" property. Each updateSources call rebuilds the
 * whole feature collection. It holds a 72-vertex circle polygon per anchor, a point per stop,
 * curve segments between consecutive line points, and a label point per anchor. The label text
 * size is recomputed on every camera move and after every update. It uses each anchor's radius and
 * the meters per pixel at the current device latitude. Map clicks hit-test the anchor fill layer
 * and report the clicked anchor's list index.
 */
package net.ixdavel.pellatia.wizard.steps.anchors.target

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
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.map.utils.MapUtils
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory

class AnchorTargetLayer(
    private val locationRepository: LocationRepository,
    private val layerFactory: LayerFactory,
    referenceLineLayerId: String,
    private val referenceSymbolLayerId: String
) : MapboxLayer(referenceLineLayerId) {

    companion object {
        private const val ANCHOR_SOURCE = "anchor-source"

        private const val PROPERTY_TYPE = "type"
        private const val PROPERTY_INDEX = "index"
        private const val PROPERTY_TEXT = "text"
        private const val PROPERTY_RADIUS = "radius"

        private const val INDEX_LAYER = "index-layer"
        private const val STOP_LAYER = "stop-layer"
        private const val ANCHOR_AREA_LAYER = "anchor-area-layer"
        private const val ANCHOR_STROKE_LAYER = "anchor-stroke-layer"

        private const val CIRCLE_VERTEX_COUNT = 72

        private const val ICON_STOP = "stop-icon"
        private const val ICON_DESTINATION = "destination-icon"
    }

    var onAnchorClickListener: OnAnchorClickListener? = null

    override fun addImages() {
        addImageResource(ICON_STOP, R.drawable.ic_anchor_stop)
        addImageResource(ICON_DESTINATION, R.drawable.ic_anchor_destination)
    }

    override fun onCameraMove() {
        super.onCameraMove()
        updateCircleSize()
    }

    private fun updateCircleSize() {
        val mapboxMapDelegate = mapboxMapDelegate ?: return

        // The latitude comes from the device location, not from each anchor. Without a location,
        // the label sizes stay as they were.
        val location = locationRepository.location ?: return
        val latLng = location.latLng ?: return

        // Scales the index label text with the anchor radius in meters, using the meters per pixel
        // at the current latitude so the label keeps its size relative to the circle on the map.
        val distancePerPixel = mapboxMapDelegate.getMetersPerPixelAtLatitude(latLng.latitude) ?: return
        // The text size is 40% of the circle's on-screen radius. For example, a 50 m radius at 2
        // m/px gives 50 * 0.4 / 2 = 10 px.
        val scale = 0.4f

        val radius: Expression = Expression.product(
            Expression.get(PROPERTY_RADIUS),
            Expression.literal(scale / distancePerPixel)
        )

        // The expression is evaluated per feature, so each label scales with its own anchor's
        // radius property.
        mapboxMapDelegate.setProperty(INDEX_LAYER, "text-size", radius)
    }

    override fun initLayers() {
        // Icon overlap is allowed so stop and destination icons are not hidden by collision. The
        // icon name is read per feature from "icon".
        layerFactory.createSymbolLayer(STOP_LAYER, ANCHOR_SOURCE, 5.0f)
            .withProperties(
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconImage(Expression.get("icon"))
            )
            .apply {
                this.setFilter(Expression.eq(Expression.get(PROPERTY_TYPE), Expression.literal("stop")))
                addLayerAbove(this, referenceSymbolLayerId)
            }

        // The fill color is read from each anchor feature's "color" property, which updateSources
        // sets to the primary color.
        FillLayer(ANCHOR_AREA_LAYER, ANCHOR_SOURCE)
            .apply {
                this.setMinZoom(5.0f)
                this.withProperties(
                    PropertyFactory.fillOpacity(0.25f),
                    PropertyFactory.fillColor(Expression.get("color"))
                )
            }
            .apply {
                this.setFilter(Expression.eq(Expression.get(PROPERTY_TYPE), Expression.literal("anchor")))
                addLayerAbove(this, referenceLayerId)
            }

        LineLayer(ANCHOR_STROKE_LAYER, ANCHOR_SOURCE)
            .apply {
                setMinZoom(5.0f)
                withProperties(
                    PropertyFactory.lineColor(ResourceUtils.getColorString(context, R.color.primary)),
                    PropertyFactory.lineWidth(1.0f)
                )
            }
            .apply {
                // Strokes the anchor outlines and draws the connection lines.
                this.setFilter(
                    Expression.any(
                        Expression.eq(Expression.get(PROPERTY_TYPE), Expression.literal("anchor")),
                        Expression.eq(Expression.get(PROPERTY_TYPE), Expression.literal("line"))
                    )
                )
                addLayerAbove(this, ANCHOR_AREA_LAYER)
            }

        // The white label text with a primary-colored halo shows the anchor's 1-based number at
        // its center point.
        SymbolLayer(INDEX_LAYER, ANCHOR_SOURCE)
            .withProperties(
                PropertyFactory.textHaloWidth(1.0f),
                PropertyFactory.textHaloColor(ResourceUtils.getColorString(context, R.color.primary)),
                PropertyFactory.textColor("#ffffff"),
                PropertyFactory.textField(Expression.get(PROPERTY_TEXT))
            )
            .apply {
                setMinZoom(5.0f)
                setFilter(Expression.eq(Expression.get(PROPERTY_TYPE), Expression.literal("index")))
                addLayerAbove(this, ANCHOR_AREA_LAYER)
            }
    }

    override fun initSources() {
        addSource(ANCHOR_SOURCE)
    }

    /**
     * The source is fully replaced, so passing empty lists clears everything. The line needs at
     * least two points to draw anything.
     */
    fun updateSources(anchors: List<Tour.Anchor>, stops: List<LatLng>, line: List<LatLng> = emptyList()) {
        val features = arrayListOf<Feature>()

        features.addAll(anchors.mapIndexed { index, anchor ->
            val nameNumber = index + 1
            Feature.fromGeometry(createCirclePolygon(anchor.latLng, anchor.radius)).apply {
                addStringProperty(PROPERTY_TYPE, "anchor")
                addStringProperty(PROPERTY_TEXT, nameNumber.toString())
                // This 0-based index matches the position in the anchors list and is what
                // onMapClick reports. The displayed text is 1-based.
                addNumberProperty(PROPERTY_INDEX, index)
                addStringProperty("color", ResourceUtils.getColorString(context, R.color.primary))
            }
        })

        features.addAll(createStopFeature(stops))

        if (line.size > 1) {
            // Draws n points as n-1 curved segments: 3 points give segments 0–1 and 1–2.
            for (i in 1 until line.size) {
                val start = line[i - 1]
                val end = line[i]
                val bezierCurved = MapUtils.createBezierCurve(start, end)
                val mapboxCurve = MapboxEntityConverter.convert(bezierCurved)
                val lineFeature = createConnectionLine(mapboxCurve)
                features.add(lineFeature)
            }
        }

        // Creation of centroid point used to create text
        features.addAll(anchors.mapIndexed { index, anchor ->
            val nameNumber = index + 1
            Feature.fromGeometry(
                MapboxEntityConverter.convertToPoint(anchor.latLng)
            ).apply {
                addStringProperty(PROPERTY_TEXT, nameNumber.toString())
                addStringProperty(PROPERTY_TYPE, "index")
                // The radius in meters feeds the text-size expression built in updateCircleSize.
                addNumberProperty(PROPERTY_RADIUS, anchor.radius.meters())
            }
        })

        val featureCollection = FeatureCollection.fromFeatures(features)
        updateSource(ANCHOR_SOURCE, featureCollection)
        // Sizes the new labels right away instead of waiting for the next camera move.
        updateCircleSize()
    }

    private fun createConnectionLine(points: List<Point>): Feature {
        val lineString = LineString.fromLngLats(points)
        return Feature.fromGeometry(lineString).apply {
            addStringProperty(PROPERTY_TYPE, "line")
        }
    }

    private fun createStopFeature(stops: List<LatLng>) = stops.mapIndexed { index, stop ->
        Feature.fromGeometry(MapboxEntityConverter.convertToPoint(stop)).apply {
            this.addStringProperty(PROPERTY_TYPE, "stop")
            // The last stop gets the destination icon, so a single stop is drawn as the
            // destination.
            val icon = if (index == stops.lastIndex) ICON_DESTINATION else ICON_STOP
            this.addStringProperty("icon", icon)
        }
    }

    override fun onMapClick(latLng: LatLng): Boolean {
        val mapboxMapDelegate = mapboxMapDelegate

        if (mapboxMapDelegate != null) {
            // Only the fill layer is queried, so a click counts as an anchor hit only inside an
            // anchor's circle. If circles overlap, the first returned feature wins.
            val features = mapboxMapDelegate.queryFeatures(listOf(ANCHOR_AREA_LAYER), latLng)

            if (onAnchorClickListener != null && features.isNotEmpty()) {
                val feature = features.first()
                // The fill layer shows only "anchor" features, and all of them carry an index, so
                // the property is present here.
                val indexProperty = feature.getProperty(PROPERTY_INDEX).asInt
                onAnchorClickListener?.onAnchorClicked(indexProperty)

                return true
            }
        }

        // Clicks outside any anchor, or with no listener set, fall through to the base layer's
        // handling.
        return super.onMapClick(latLng)
    }

    /**
     * Approximates the circle with 72 vertices spaced 5 degrees apart (0, 5, …, 355). Each vertex
     * is the center shifted by the radius at that angle.
     */
    private fun createCirclePolygon(center: LatLng, radius: Length): Polygon {
        val coordinates = ArrayList<Point>()

        for (i in 0 until CIRCLE_VERTEX_COUNT) {
            val angle = i * (360.0 / CIRCLE_VERTEX_COUNT)
            val shiftedPos = Geodesy.shiftByPolarInDegrees(center, radius, angle)
            val point = MapboxEntityConverter.convertToPoint(shiftedPos)
            coordinates.add(point)
        }

        return Polygon.fromLngLats(mutableListOf<List<Point>>(coordinates))
    }

    interface OnAnchorClickListener {
        fun onAnchorClicked(index: Int)
    }
}
