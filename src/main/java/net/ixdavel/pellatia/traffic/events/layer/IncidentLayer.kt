/*
 * Draws traffic incidents from a vector tile source on a Mapbox map and hands tapped incidents to
 * listeners as TrafficEvent objects. initSources, addImages and initLayers create the source, the
 * icon images and the layers. For each priority 0 to 2 there is an icon, line, outline and wide
 * hit-box layer showing active incidents that are not traffic jams, plus hidden focused icon, line
 * and outline layers. onMapClick queries the icon and hit-box layers at the tap point and converts
 * the first hit. setSelectedTrafficEvent swaps the overview layers for focused layers filtered to
 * one id, and clearSelectedTrafficEvent swaps back.
 */
package net.ixdavel.pellatia.traffic.events.layer

import android.graphics.Color

import com.google.gson.Gson
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.all
import com.mapbox.mapboxsdk.style.expressions.Expression.any
import com.mapbox.mapboxsdk.style.expressions.Expression.color
import com.mapbox.mapboxsdk.style.expressions.Expression.eq
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.neq
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.switchCase
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.Property.LINE_CAP_ROUND
import com.mapbox.mapboxsdk.style.layers.Property.LINE_JOIN_ROUND
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.TileSet

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils.getColor
import net.ixdavel.pellatia.android.utils.ResourceUtils.getFloat
import net.ixdavel.pellatia.core.utils.FormatUtils.convertTo
import net.ixdavel.pellatia.feature.trafficevents.R
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory
import net.ixdavel.pellatia.traffic.events.TrafficEvent

/**
 * trafficEventUrl is the tile URL template. referenceLineLayerId and referenceSymbolLayerId name
 * the layers that the outline and icon layers are inserted below.
 */
class IncidentLayer(
        private val trafficEventUrl: String,
        private val appThemeProvider: AppThemeProvider,
        private val layerFactory: LayerFactory,
        private val gson: Gson,
        private val referenceLineLayerId: String,
        private val referenceSymbolLayerId: String
) :
        MapboxLayer(referenceLineLayerId),
        TrafficEventLayer {

    /**
     * Layer ids are built by joining prefixes and names. For example, the priority 1 hit box is
     * hitbox-INCIDENT-line-layer-1 and the focused outline is focused-outline-INCIDENT-line-layer.
     */
    companion object {
        const val FOCUSED_PREFIX = "focused-"
        private const val OUTLINE_PREFIX = "outline-"
        private const val HITBOX_PREFIX = "hitbox-"
        private const val INCIDENT_SOURCE = "INCIDENT-source"
        const val INCIDENT_ICON_LAYER = "INCIDENT-icon-layer"
        const val INCIDENT_LINE_LAYER = "INCIDENT-line-layer"
        /**
         * This is the name of the layer inside each vector tile that every incident layer reads
         * from.
         */
        private const val SOURCE_LAYER = "incidents"
        /**
         * This feature property holds the incident kind, which is compared against ACCIDENT,
         * CLOSURE, ROADWORKS, CONSTRUCTION_WORK and TRAFFIC_JAM.
         */
        private const val TYPE = "type"
    }

    /**
     * These ids must match the ids built in initFocusedSymbolLayer and initFocusedLineLayers, or
     * the show, hide and setFilter calls target layers that were never added.
     */
    private val focusedLayerIds = listOf(
            "$FOCUSED_PREFIX$INCIDENT_ICON_LAYER",
            "$FOCUSED_PREFIX$OUTLINE_PREFIX$INCIDENT_LINE_LAYER",
            "$FOCUSED_PREFIX$INCIDENT_LINE_LAYER"
    )

    /**
     * Nine ids: an icon, line and outline id for each priority 0 to 2, all hidden while an
     * incident is selected. Hit-box layers are left out, so they stay visible and queryable at all
     * times.
     */
    private val overviewLayerIds = mutableListOf<String>().also { list ->
        (0..2).forEach { priority ->
            list.addAll(listOf(
                    "$INCIDENT_ICON_LAYER-$priority",
                    "$INCIDENT_LINE_LAYER-$priority",
                    "$OUTLINE_PREFIX$INCIDENT_LINE_LAYER-$priority"
            ))
        }
    }

    /**
     * Width grows linearly with zoom from 1 at zoom 10 to 5 at zoom 20, giving 3 at zoom 15.
     * outlineWidth doubles this (6 at zoom 15), so the outline beneath shows on both sides of the
     * line.
     */
    private val lineWidth = interpolate(
            linear(),
            zoom(),
            stop(10f, 1f),
            stop(20f, 5f)
    )

    private val outlineWidth = interpolate(
            linear(),
            zoom(),
            stop(10f, 2f),
            stop(20f, 10f)
    )

    /**
     * The theme is read on every access, so colours follow the theme that is active when
     * getLineColor or getOutlineColor builds its expression.
     */
    private val isDarkTheme: Boolean
        get() = appThemeProvider.isDarkThemeActive

    /**
     * Icons keep size 1 up to zoom 15 and then grow to 1.5 at zoom 20, giving 1.25 at zoom 17.5.
     */
    private val iconSizeExpression: Expression = interpolate(
            linear(),
            zoom(),
            stop(15f, 1f),
            stop(20f, 1.5f)
    )

    /**
     * Maps the type to an image name registered in addImages: ACCIDENT or CLOSURE gives CLOSED,
     * ROADWORKS or CONSTRUCTION_WORK gives ROADWORKS, and any other type gives NONE.
     */
    private val iconImageExpression: Expression = switchCase(
            any(
                    eq(get(TYPE), literal("ACCIDENT")),
                    eq(get(TYPE), literal("CLOSURE"))
            ), literal("CLOSED"),
            any(
                    eq(get(TYPE), literal("ROADWORKS")),
                    eq(get(TYPE), literal("CONSTRUCTION_WORK"))
            ), literal("ROADWORKS"),
            literal("NONE")
    )

    /**
     * Construction types get a fill colour that depends on the theme, and every other type gets
     * the general event line colour. The theme is sampled once, when the expression is built
     * during layer setup.
     */
    private fun getLineColor(): Expression {
        return switchCase(
                any(
                        eq(get(TYPE), literal("ROADWORKS")),
                        eq(get(TYPE), literal("CONSTRUCTION_WORK"))
                ), color(
                getColor(context, if (isDarkTheme) R.color.construction_line_fill_dark else R.color.construction_line_fill)
        ),
                color(
                        getColor(context, R.color.traffic_event_line)
                )
        )
    }

    /**
     * Uses the same type split as getLineColor, but for the outline layers drawn beneath the
     * lines.
     */
    private fun getOutlineColor(): Expression {
        return switchCase(
                any(
                        eq(get(TYPE), literal("ROADWORKS")),
                        eq(get(TYPE), literal("CONSTRUCTION_WORK"))
                ),
                color(if (isDarkTheme) getColor(context, R.color.construction_line_outline_dark) else getColor(context, R.color.construction_line_outline)),
                color(getColor(context, R.color.traffic_event_outline))
        )
    }

    /**
     * Tiles are requested only for zoom 10 to 14. Mapbox keeps using the zoom 14 tiles when the
     * map is zoomed further in.
     */
    override fun initSources() {
        val tileSet = TileSet("", trafficEventUrl).apply {
            maxZoom = 14f
            minZoom = 10f
        }
        addSource(INCIDENT_SOURCE, tileSet)
    }

    /**
     * Registers images under the names that iconImageExpression can return, so the icon layers can
     * resolve them.
     */
    override fun addImages() {
        addImageResource("ROADWORKS", R.drawable.ic_traffic_event_construction)
        addImageResource("CLOSED", R.drawable.ic_traffic_event_blocked)
        addImageResource("ACCIDENT", R.drawable.ic_traffic_event_attention)
        addImageResource("NONE", R.drawable.ic_traffic_event_attention)
    }

    /**
     * Icon layers are created first, line layers next and focused layers last. Each group is
     * inserted against the same reference layers, so this call order decides how the groups end up
     * ordered among themselves.
     */
    override fun initLayers() {
        initSymbolLayer(0)
        initSymbolLayer(1)
        initSymbolLayer(2)

        initLineLayers(0)
        initLineLayers(1)
        initLineLayers(2)

        initFocusedSymbolLayer(5f)
        initFocusedLineLayers(5f)
    }

    /**
     * Builds the icon layer for one priority. It is visible from that priority's resource minimum
     * zoom and shows only active incidents of that priority that are not traffic jams.
     */
    private fun initSymbolLayer(priority: Int): SymbolLayer {
        return layerFactory.createSymbolLayer("$INCIDENT_ICON_LAYER-$priority", INCIDENT_SOURCE, getZoomLevelByPriority(priority))
                .apply {
                    sourceLayer = SOURCE_LAYER
                    setFilter(
                            all(
                                    eq(get("priority"), priority),
                                    eq(get("state"), literal("active")),
                                    neq(get(TYPE), literal("TRAFFIC_JAM"))
                            )
                    )
                    setProperties(
                            iconAnchor(Property.ICON_ANCHOR_CENTER),
                            iconSize(iconSizeExpression),
                            iconImage(iconImageExpression)
                    )
                    addLayerBelow(this, referenceSymbolLayerId)
                }
    }

    private fun initLineLayers(priority: Int) {
        val defaultLineLayerId = "$INCIDENT_LINE_LAYER-$priority"
        // Lines start later than the icons of the same priority: 2 zoom levels later for priority
        // 0, 1.5 for priority 1 and 1 for priority 2. For example, with a resource zoom of 12,
        // priority 1 lines start at 13.5.
        val minZoom = getZoomLevelByPriority(priority) + (2f - priority * 0.5f)

        val lineLayer = createDefaultLineLayer(defaultLineLayerId, minZoom).withProperties(
                lineColor(getLineColor()),
                lineWidth(lineWidth)
        ).withFilter(all(
                eq(get("priority"), priority),
                eq(get("state"), literal("active")),
                neq(get(TYPE), literal("TRAFFIC_JAM"))
        ))
        // The outline uses the same filter and minimum zoom as the line, so the two always appear
        // together.
        val outlineLineLayer = createDefaultLineLayer("$OUTLINE_PREFIX$defaultLineLayerId", minZoom).withProperties(
                lineColor(getOutlineColor()),
                lineWidth(outlineWidth)
        ).withFilter(all(
                eq(get("priority"), priority),
                eq(get("state"), literal("active")),
                neq(get(TYPE), literal("TRAFFIC_JAM"))
        ))
        // Wide line at the bottom of the stack, queried in onMapClick to make incidents easier to hit
        val hitBoxLayer = createDefaultLineLayer("$HITBOX_PREFIX$defaultLineLayerId", minZoom).withFilter(all(
                eq(get("priority"), priority),
                eq(get("state"), literal("active")),
                neq(get(TYPE), literal("TRAFFIC_JAM"))
        )).withProperties(
                lineCap(LINE_CAP_ROUND),
                lineOpacity(1f),
                lineColor(Color.RED),
                lineWidth(40f),
                lineJoin(LINE_JOIN_ROUND)
        )

        // The outline goes below the reference line layer and the coloured line goes directly
        // above the outline. The hit box goes to index 0, the bottom of the style, so it lies
        // under everything else drawn.
        addLayerBelow(outlineLineLayer, referenceLineLayerId)
        addLayerAbove(lineLayer, outlineLineLayer.id)
        addLayerAt(hitBoxLayer, 0)
    }

    /**
     * Shared base for every incident line layer. It fades in from opacity 0 at minZoom to 1 half a
     * zoom level later (minZoom 13.5 is fully opaque at 14) and sets default width, offset, joins
     * and caps, which callers may override through withProperties.
     */
    private fun createDefaultLineLayer(layerId: String, minZoom: Float): LineLayer {
        return LineLayer(layerId, INCIDENT_SOURCE).apply {
            sourceLayer = SOURCE_LAYER
            this.minZoom = minZoom
            withProperties(
                    lineOpacity(interpolate(linear(), zoom(), stop(this@apply.minZoom, 0f), stop(this@apply.minZoom + 0.5, 1f))),
                    lineWidth(interpolate(linear(), zoom(), stop(1f, 1f), stop(16f, 5f), stop(20f, 12f))),
                    lineOffset(interpolate(linear(), zoom(), stop(1f, 0f), stop(14f, 1f), stop(18f, 11f))),
                    lineJoin(LINE_JOIN_ROUND),
                    lineCap(LINE_CAP_ROUND),
                    lineColor(this@IncidentLayer.getLineColor())
            )
        }
    }

    /**
     * Priorities 0 and 2 have their own dimension resources. Any other value, including 1, falls
     * back to the priority 1 resource.
     */
    private fun getZoomLevelByPriority(priority: Int): Float {
        val resId = when (priority) {
            0 -> R.dimen.traffic_layer_priority_0_min_zoom
            2 -> R.dimen.traffic_layer_priority_2_min_zoom
            else -> R.dimen.traffic_layer_priority_1_min_zoom
        }
        return getFloat(context, resId)
    }

    /**
     * This layer starts hidden and with no filter. setSelectedTrafficEvent shows it and narrows it
     * to one incident id.
     */
    private fun initFocusedSymbolLayer(minZoom: Float) {
        layerFactory.createSymbolLayer("$FOCUSED_PREFIX$INCIDENT_ICON_LAYER", INCIDENT_SOURCE, minZoom).apply {
            sourceLayer = SOURCE_LAYER
            setProperties(
                    iconAnchor(Property.ICON_ANCHOR_CENTER),
                    iconSize(iconSizeExpression),
                    iconImage(iconImageExpression),
                    visibility(Property.NONE)
            )
            addLayerBelow(this, referenceSymbolLayerId)
        }
    }

    /**
     * Focused lines start at zoom 5 and keep only the active-state filter until a selection sets
     * an id filter. They are stacked the same way as in initLineLayers.
     */
    private fun initFocusedLineLayers(minZoom: Float) {
        val defaultLineLayerId = INCIDENT_LINE_LAYER
        val lineLayer = createDefaultLineLayer("$FOCUSED_PREFIX$defaultLineLayerId", minZoom).withProperties(
                lineColor(getLineColor()),
                lineWidth(lineWidth),
                visibility(Property.NONE)
        ).withFilter(all(
                eq(get("state"), literal("active"))
        ))
        val outlineLineLayer = createDefaultLineLayer("$FOCUSED_PREFIX$OUTLINE_PREFIX$defaultLineLayerId", minZoom).withProperties(
                lineColor(getOutlineColor()),
                lineWidth(outlineWidth),
                visibility(Property.NONE)
        ).withFilter(all(
                eq(get("state"), literal("active"))
        ))

        addLayerBelow(outlineLineLayer, referenceLineLayerId)
        addLayerAbove(lineLayer, outlineLineLayer.id)
    }

    /**
     * Only the icon and hit-box layers are queried, so the wide hit box, not the thin visible
     * line, decides whether a line was tapped. The first returned feature wins. With no delegate,
     * no hit or no listeners, the click goes to the superclass.
     */
    override fun onMapClick(latLng: LatLng): Boolean {
        val features: List<Feature> = mapboxMapDelegate?.queryFeatures(
                listOf(
                        "$INCIDENT_ICON_LAYER-0",
                        "$INCIDENT_ICON_LAYER-1",
                        "$INCIDENT_ICON_LAYER-2",
                        "$HITBOX_PREFIX$INCIDENT_LINE_LAYER-0",
                        "$HITBOX_PREFIX$INCIDENT_LINE_LAYER-1",
                        "$HITBOX_PREFIX$INCIDENT_LINE_LAYER-2"
                ),
                latLng
        ) ?: emptyList()

        val featureClicked: Feature? = features.getOrNull(0)

        if (featureClicked != null && trafficEventLayerListeners.isNotEmpty()) {
            for (listener in trafficEventLayerListeners) {
                // The feature is converted again for each listener, so each listener receives its
                // own TrafficEvent instance.
                listener.onTrafficEventClick(convertFeatureToTrafficEvent(featureClicked))
            }
            // Returning true marks the click as handled.
            return true
        }
        return super.onMapClick(latLng)
    }

    /**
     * Copies feature properties into a new TrafficEvent. content and segment fall back to empty
     * strings, and lastUpdated is passed to convertTo with the pattern yyyy-MM-dd'T'HH:mm.
     */
    private fun convertFeatureToTrafficEvent(feature: Feature): TrafficEvent {
        return TrafficEvent().apply {
            id = feature.getStringProperty("id")
            content = feature.getStringProperty("content").orEmpty()
            segment = feature.getStringProperty("segment").orEmpty()
            priority = feature.getNumberProperty("priority").toInt()
            updatedOn = convertTo(feature.getStringProperty("lastUpdated"), "yyyy-MM-dd'T'HH:mm")
            // roadNumbers is delivered as a quoted, escaped JSON array string
            roadNumber = feature.getProperty("roadNumbers")?.let { jsonElement ->
                var json = jsonElement.toString()
                // Example: a value printed with outer quotes and escaped inner quotes around A1
                // becomes the plain JSON array ["A1"] once those quotes and backslashes are
                // stripped, and its first entry A1 becomes roadNumber.
                json = json.removeSuffix("\"")
                json = json.removePrefix("\"")
                json = json.replace("\\", "")

                // Malformed JSON or an empty array (first() throws) is logged and yields null,
                // which the elvis below turns into an empty roadNumber. A missing property ends
                // the same way.
                try {
                    gson.fromJson(json, emptyList<String>().toTypedArray().javaClass).first()
                } catch (e: Exception) {
                    GMLog.e(e)
                    null
                }
            } ?: ""

            // Only LineString geometry yields coordinates. Any other geometry gives an empty line,
            // and location then becomes null.
            line = (feature.geometry() as? LineString)?.coordinates()?.map {
                LatLng(it.latitude(), it.longitude())
            } ?: emptyList()

            location = line?.firstOrNull()

        }
    }

    /**
     * With no map delegate, nothing changes. Otherwise the three focused layers are shown and
     * filtered to the selected id, and the nine overview layers are hidden. Hit-box layers stay
     * active, so taps still work during focus.
     */
    override fun setSelectedTrafficEvent(trafficEvent: TrafficEvent) {
        mapboxMapDelegate?.run {
            focusedLayerIds.forEach { layerId ->
                showLayer(layerId)
                val inhibitFilter = eq(literal(trafficEvent.id), get("id"))
                setFilter(layerId, inhibitFilter)
            }
            overviewLayerIds.forEach { layerId ->
                hideLayer(layerId)
            }
        }
    }

    /**
     * Reverses setSelectedTrafficEvent by hiding the focused layers and showing the overview
     * layers again.
     */
    override fun clearSelectedTrafficEvent() {
        focusedLayerIds.forEach { layerId -> hideLayer(layerId) }
        overviewLayerIds.forEach { layerId -> showLayer(layerId) }
    }

    /**
     * Listeners are notified in insertion order. The list allows duplicates, so a listener added
     * twice is called twice per click, and remove drops only its first occurrence.
     */
    override val trafficEventLayerListeners: MutableList<TrafficEventLayer.TrafficEventLayerListener> = mutableListOf()

    override fun addTrafficEventLayerListener(trafficEventLayerListener: TrafficEventLayer.TrafficEventLayerListener) {
        trafficEventLayerListeners.add(trafficEventLayerListener)
    }

    override fun removeTrafficEventLayerListener(trafficEventLayerListener: TrafficEventLayer.TrafficEventLayerListener) {
        trafficEventLayerListeners.remove(trafficEventLayerListener)
    }
}
