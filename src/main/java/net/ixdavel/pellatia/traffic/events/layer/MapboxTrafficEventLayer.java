/*
 * Renders traffic events on a Mapbox map as icons and as coloured, dashed road-section lines.
 * Events are split into one GeoJSON source per priority (0, 1, 2) and a separate source for the
 * selected event. Setup runs through the base class hooks: addImages registers one icon per event
 * type, and initSources creates the four sources. initLayers stacks symbol, background, dashed and
 * hitbox line layers, each with a minimum zoom that depends on priority. drawTrafficEvents turns
 * events into features and posts the source updates, and selecting an event hides every other
 * event. Taps are matched against the priority layers and reported to the listener by event id.
 */
package net.ixdavel.pellatia.traffic.events.layer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.traffic.R;
import net.ixdavel.pellatia.traffic.events.TrafficEvent;
import net.ixdavel.pellatia.traffic.events.TrafficEventRepository;

import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.linear;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;
import static com.mapbox.mapboxsdk.style.layers.Property.ICON_ANCHOR_BOTTOM;
import static com.mapbox.mapboxsdk.style.layers.Property.LINE_CAP_ROUND;
import static com.mapbox.mapboxsdk.style.layers.Property.LINE_JOIN_ROUND;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineDasharray;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;

/**
 * Draws markers for traffic events on the map,
 * as well as lines for the affected road sections.
 */
public class MapboxTrafficEventLayer extends MapboxLayer implements TrafficEventLayer {


    /**
     * Each priority has its own source, symbol layer and line layer id. The background and hitbox
     * line layers reuse the line id with BACKGROUND_PREFIX or HITBOX_PREFIX prepended, which is
     * how onSingleTap rebuilds their ids when it queries them.
     */
    public static final String TRAFFIC_EVENT_PRIORITY_0_LINE_LAYER = "traffic-event-priority-0-line-layer";
    public static final String TRAFFIC_EVENT_PRIORITY_0_SOURCE = "traffic-event-priority-0-source";
    public static final String TRAFFIC_EVENT_PRIORITY_0_SYMBOL_LAYER = "traffic-event-priority-0-layer";
    public static final String TRAFFIC_EVENT_PRIORITY_1_LINE_LAYER = "traffic-event-priority-1-line-layer";
    public static final String TRAFFIC_EVENT_PRIORITY_1_SOURCE = "traffic-event-priority-1-source";
    public static final String TRAFFIC_EVENT_PRIORITY_1_SYMBOL_LAYER = "traffic-event-priority-1-layer";
    public static final String TRAFFIC_EVENT_PRIORITY_2_LINE_LAYER = "traffic-event-priority-2-line-layer";
    public static final String TRAFFIC_EVENT_PRIORITY_2_SOURCE = "traffic-event-priority-2-source";
    public static final String TRAFFIC_EVENT_PRIORITY_2_SYMBOL_LAYER = "traffic-event-priority-2-layer";
    public static final String TRAFFIC_EVENT_SELECTED_LINE_LAYER = "traffic-event-selected-line-layer";
    public static final String TRAFFIC_EVENT_SELECTED_SOURCE = "traffic-event-selected-source";
    public static final String TRAFFIC_EVENT_SELECTED_SYMBOL_LAYER = "traffic-event-selected-layer";
    /**
     * This layer is not added by this class; initLineLayers positions each background line layer
     * directly below it.
     */
    private static final String ROUTE_LAYER = "route-outline-layer";
    /**
     * Feature property holding the event id. It is written on both icon and line features and read
     * back in onSingleTap to report which event was tapped.
     */
    private static final String TRAFFIC_EVENT_ID = "traffic-event-id";
    private static final String BACKGROUND_PREFIX = "background-";
    private static final String HITBOX_PREFIX = "hitbox-";
    private static final String DEFAULT_LINE_COLOR = "#8439f7";
    private static final String DEFAULT_BACKGROUND_LINE_COLOR = "#000000";
    /**
     * Dash and gap lengths for the dashed line. Mapbox scales these by the line width, so at width
     * 8 a dash is 4 pixels and a gap is 14.
     */
    private static final Float[] LINE_DASH_ARRAY = new Float[]{0.5f, 1.75f};
    /**
     * Keys of per-feature properties that the line layers read through get() expressions, so each
     * event's colours are fixed when its feature is created rather than per layer.
     */
    private static final String PROPERTY_COLOR = "color";
    private static final String PROPERTY_BACKGROUND_COLOR = "background-color";
    private static final String PROPERTY_TYPE = "type";
    private final TrafficEventRepository trafficEventRepository;
    private final BaseApplication.ThemeProvider themeProvider;
    private final LayerFactory layerFactory;
    private TrafficEventLayerListener trafficEventLayerListener;
    /**
     * Id of the event drawn alone on the selected source. Null or empty means there is no
     * selection, and all events are drawn by priority.
     */
    public String selectedTrafficEventId = null;

    public MapboxTrafficEventLayer(TrafficEventRepository trafficEventRepository, BaseApplication.ThemeProvider themeProvider,
                                   LayerFactory layerFactory) {
        this.trafficEventRepository = trafficEventRepository;
        this.themeProvider = themeProvider;
        this.layerFactory = layerFactory;
    }

    @Override
    protected void addImages() {
        // The theme is read once here, so icons only follow a theme change when images are added
        // again. Each image is registered under its TrafficEvent.Type name, the same string
        // createSymbol stores in the 'icon' property. ACCIDENT and NONE share the one attention
        // bitmap.
        boolean isDarkTheme = themeProvider.isDarkThemeActive();
        addImage(TrafficEvent.Type.ROADWORKS.name(), ResourceUtils.getBitmapFromDrawableResource(getContext(), isDarkTheme ? net.ixdavel.pellatia.traffic.R.drawable.ic_traffic_event_construction_dark : net.ixdavel.pellatia.traffic.R.drawable.ic_traffic_event_construction));
        addImage(TrafficEvent.Type.CLOSED.name(), ResourceUtils.getBitmapFromDrawableResource(getContext(), isDarkTheme ? net.ixdavel.pellatia.traffic.R.drawable.ic_traffic_event_blocked_dark : net.ixdavel.pellatia.traffic.R.drawable.ic_traffic_event_blocked));
        addImage(TrafficEvent.Type.TRAFFIC_JAM.name(), ResourceUtils.getBitmapFromDrawableResource(getContext(), isDarkTheme ? net.ixdavel.pellatia.traffic.R.drawable.ic_traffic_event_jam_dark : net.ixdavel.pellatia.traffic.R.drawable.ic_traffic_event_jam));
        Bitmap bitmap = ResourceUtils.getBitmapFromDrawableResource(getContext(), isDarkTheme ? net.ixdavel.pellatia.traffic.R.drawable.ic_traffic_event_attention_dark : net.ixdavel.pellatia.traffic.R.drawable.ic_traffic_event_attention);
        addImage(TrafficEvent.Type.ACCIDENT.name(), bitmap);
        addImage(TrafficEvent.Type.NONE.name(), bitmap);
    }

    // Any priority other than 0 and 2 uses the zoom level of priority 1
    private float getZoomLevelByPriority(int priority) {
        // Thresholds come from dimension resources read through the context on each call.
        // initLayers derives both symbol and line layer thresholds from them.
        switch (priority) {
            case 0: {
                return ResourceUtils.getFloat(getContext(), R.dimen.traffic_layer_priority_0_min_zoom);
            }
            case 2: {
                return ResourceUtils.getFloat(getContext(), R.dimen.traffic_layer_priority_2_min_zoom);
            }
            default: {
                return ResourceUtils.getFloat(getContext(), R.dimen.traffic_layer_priority_1_min_zoom);
            }
        }
    }

    @Override
    protected void initSources() {
        // One source per priority plus one for the selected event. drawTrafficEvents fills all
        // four on every redraw, so these ids must match the ones it updates.
        addSource(TRAFFIC_EVENT_PRIORITY_0_SOURCE);
        addSource(TRAFFIC_EVENT_PRIORITY_1_SOURCE);
        addSource(TRAFFIC_EVENT_PRIORITY_2_SOURCE);
        addSource(TRAFFIC_EVENT_SELECTED_SOURCE);
    }

    @Override
    protected void initLayers() {
        // The order matters here. The priority-0 line layer must exist before
        // initSelectedLineLayer runs, because that method anchors above
        // TRAFFIC_EVENT_PRIORITY_0_LINE_LAYER.
        initSymbolLayer(TRAFFIC_EVENT_PRIORITY_2_SYMBOL_LAYER, TRAFFIC_EVENT_PRIORITY_2_SOURCE, getZoomLevelByPriority(2));
        initSymbolLayer(TRAFFIC_EVENT_PRIORITY_1_SYMBOL_LAYER, TRAFFIC_EVENT_PRIORITY_1_SOURCE, getZoomLevelByPriority(1));
        initSymbolLayer(TRAFFIC_EVENT_PRIORITY_0_SYMBOL_LAYER, TRAFFIC_EVENT_PRIORITY_0_SOURCE, getZoomLevelByPriority(0));
        // Lines start later than icons by a priority-specific offset. With a threshold of 10,
        // priority-2 lines appear at 11 and are fully opaque at 12, while priority-0 lines appear
        // at 12 and are fully opaque at 13.
        initLineLayers(TRAFFIC_EVENT_PRIORITY_2_LINE_LAYER, TRAFFIC_EVENT_PRIORITY_2_SOURCE, getZoomLevelByPriority(2) + 1.0f);
        initLineLayers(TRAFFIC_EVENT_PRIORITY_1_LINE_LAYER, TRAFFIC_EVENT_PRIORITY_1_SOURCE, getZoomLevelByPriority(1) + 1.5f);
        initLineLayers(TRAFFIC_EVENT_PRIORITY_0_LINE_LAYER, TRAFFIC_EVENT_PRIORITY_0_SOURCE, getZoomLevelByPriority(0) + 2.0f);
        // The selected event's line and icon show from zoom 5, whatever its priority.
        initSelectedLineLayer(TRAFFIC_EVENT_SELECTED_LINE_LAYER, TRAFFIC_EVENT_SELECTED_SOURCE, 5);
        initSymbolLayer(TRAFFIC_EVENT_SELECTED_SYMBOL_LAYER, TRAFFIC_EVENT_SELECTED_SOURCE, 5f);
    }

    /**
     * Works like initLineLayers, but without a hitbox and placed above the priority-0 dashed line
     * instead of below the route layer. The dashed layer sits directly on its solid background
     * band.
     */
    private void initSelectedLineLayer(String layerId, String sourceId, int minZoom) {
        LineLayer lineLayer = createDefaultLineLayer(layerId, sourceId, minZoom);
        lineLayer.setProperties(lineDasharray(LINE_DASH_ARRAY),
                lineColor(get(PROPERTY_COLOR)));

        LineLayer backgroundLineLayer = createDefaultLineLayer(BACKGROUND_PREFIX + layerId, sourceId, minZoom);
        backgroundLineLayer.setProperties(lineColor(get(PROPERTY_BACKGROUND_COLOR)));

        addLayerAbove(backgroundLineLayer, TRAFFIC_EVENT_PRIORITY_0_LINE_LAYER);
        addLayerAbove(lineLayer, backgroundLineLayer.getId());
    }

    /**
     * Builds three layers per priority: a solid band coloured from background-color, the dashed
     * line coloured from color directly above it, and a hitbox. Each background is inserted
     * directly below ROUTE_LAYER. Because initLayers calls this for priorities 2, 1 and 0 in turn,
     * each later pair lands above the earlier ones, leaving priority 0 on top.
     */
    private void initLineLayers(String layerId, String sourceId, float minZoom) {
        LineLayer lineLayer = createDefaultLineLayer(layerId, sourceId, minZoom);
        lineLayer.setProperties(lineDasharray(LINE_DASH_ARRAY),
                lineColor(get(PROPERTY_COLOR)));

        LineLayer backgroundLineLayer = createDefaultLineLayer(BACKGROUND_PREFIX + layerId, sourceId, minZoom);
        backgroundLineLayer.setProperties(lineColor(get(PROPERTY_BACKGROUND_COLOR)));

        LineLayer hitboxLineLayer = new LineLayer(HITBOX_PREFIX + layerId, sourceId);
        hitboxLineLayer.setMinZoom(minZoom);
        hitboxLineLayer.setProperties(lineCap(LINE_CAP_ROUND), lineOpacity(1.0f), lineColor(Color.RED), lineWidth(40f), lineJoin(LINE_JOIN_ROUND));
        addLayerBelow(backgroundLineLayer, ROUTE_LAYER);
        addLayerAbove(lineLayer, backgroundLineLayer.getId());
        addLayerAt(hitboxLineLayer, 0);
    }

    private LineLayer createDefaultLineLayer(String layerId, String sourceId, float minZoom) {
        // Opacity ramps linearly from 0 at minZoom to 1 one level higher, so lines fade in instead
        // of appearing abruptly. Width ramps through 1, 5 and 12 at zooms 1, 16 and 20; at zoom 18
        // that gives 5 + (2/4) * 7 = 8.5. Callers overwrite the lineColor set here with their own.
        LineLayer lineLayer = new LineLayer(layerId, sourceId);
        lineLayer.setMinZoom(minZoom);
        lineLayer.setProperties(
                lineCap(Property.LINE_CAP_ROUND),
                lineOpacity(interpolate(linear(), zoom(),
                        stop(lineLayer.getMinZoom(), 0f),
                        stop(lineLayer.getMinZoom() + 1f, 1f))),
                lineWidth(interpolate(linear(), zoom(),
                        stop(1f, 1f),
                        stop(16f, 5f),
                        stop(20f, 12f))),
                lineJoin(Property.LINE_JOIN_ROUND),
                lineColor(get(PROPERTY_COLOR)));
        return lineLayer;
    }

    private void initSymbolLayer(String layerId, String sourceId, float minZoom) {
        // The layer factory creates the layer and its base settings. Anchoring icons at the bottom
        // puts their lower edge on the event position. Icon size scales with zoom from 0.4 at zoom
        // 5, to 1 at 15, to 1.3 at 20; for example, it is 0.7 at zoom 10.
        SymbolLayer symbolLayer = layerFactory.createSymbolLayer(layerId, sourceId, minZoom);
        symbolLayer.setProperties(
                iconAnchor(ICON_ANCHOR_BOTTOM),
                iconSize(interpolate(linear(), zoom(),
                        stop(5f, 0.4f),
                        stop(15f, 1f),
                        stop(20f, 1.3f))));
        addLayer(symbolLayer);
    }

    @Override
    public void onSurfaceCreated() {
        // drawTrafficEvents ignores calls made before initialisation, so the repository's current
        // events first appear here, once the base class has set up the surface.
        super.onSurfaceCreated();
        drawTrafficEvents(trafficEventRepository.getTrafficEvents());
    }

    @Override
    public void drawTrafficEvents(Collection<TrafficEvent> trafficEvents) {
        // Calls made before initialisation are dropped, not queued.
        if (isInitialized()) {
            List<Feature> selectedFeatures = new ArrayList<>();
            // Buckets are created only for priorities 0, 1 and 2, and each event's bucket is
            // looked up by getPriority().
            Map<Integer, List<Feature>> featuresByPriority = new HashMap<>();
            featuresByPriority.put(0, new ArrayList<>());
            featuresByPriority.put(1, new ArrayList<>());
            featuresByPriority.put(2, new ArrayList<>());
            for (TrafficEvent trafficEvent : trafficEvents) {
                // The selected event goes to its own source, whatever its priority. An event
                // without a line contributes only its icon.
                if (StringUtils.equals(trafficEvent.getId(), selectedTrafficEventId)) {
                    selectedFeatures.add(createSymbol(trafficEvent));
                    if (trafficEvent.getLine() != null && !trafficEvent.getLine().isEmpty()) {
                        selectedFeatures.add(createLineFeature(trafficEvent));
                    }
                    continue;
                }
                // While an event is selected, all other events are hidden
                if (StringUtils.isNullOrEmpty(selectedTrafficEventId)) {
                    List<Feature> features = featuresByPriority.get(trafficEvent.getPriority());
                    features.add(createSymbol(trafficEvent));
                    if (trafficEvent.getLine() != null && !trafficEvent.getLine().isEmpty()) {
                        features.add(createLineFeature(trafficEvent));
                    }
                }
            }
            // Features are built on the calling thread, and the source updates are posted. Every
            // source is passed a list each time, including empty ones. For example, with 'a'
            // selected among a, b and c, the selected source gets a's icon and line, and all three
            // priority lists are empty.
            post(() -> {
                updateSource(TRAFFIC_EVENT_SELECTED_SOURCE, selectedFeatures);
                updateSource(TRAFFIC_EVENT_PRIORITY_0_SOURCE, featuresByPriority.get(0));
                updateSource(TRAFFIC_EVENT_PRIORITY_1_SOURCE, featuresByPriority.get(1));
                updateSource(TRAFFIC_EVENT_PRIORITY_2_SOURCE, featuresByPriority.get(2));
            });
        }
    }

    private Feature createSymbol(TrafficEvent trafficEvent) {
        // Point feature at the event position. Its 'icon' property holds the type name that
        // addImages uses as the image key.
        Feature symbolFeature = MapboxEntityConverter.convertToFeature(trafficEvent.getPosition());
        symbolFeature.addStringProperty(TRAFFIC_EVENT_ID, trafficEvent.getId());
        symbolFeature.addStringProperty("icon", trafficEvent.getType().name());
        return symbolFeature;
    }

    private Feature createLineFeature(TrafficEvent trafficEvent) {
        // Line feature carrying the colours read by the line layers' get() expressions, the type
        // name, and a boolean property named ROADWORKS that is true only for roadworks. Callers
        // pass only events whose line is non-empty.
        List<LatLng> line = trafficEvent.getLine();
        Feature feature = Feature.fromGeometry(LineString.fromLngLats(MapboxEntityConverter.convert(line)));
        feature.addStringProperty(TRAFFIC_EVENT_ID, trafficEvent.getId());
        feature.addStringProperty(PROPERTY_COLOR, getLineColor(trafficEvent));
        feature.addStringProperty(PROPERTY_BACKGROUND_COLOR, getBackgroundLineColor(trafficEvent));
        feature.addStringProperty(PROPERTY_TYPE, trafficEvent.getType().name());
        feature.addBooleanProperty(TrafficEvent.Type.ROADWORKS.name(), trafficEvent.getType() == TrafficEvent.Type.ROADWORKS);
        return feature;
    }

    @Override
    public void setTrafficEventLayerListener(TrafficEventLayerListener trafficEventLayerListener) {
        this.trafficEventLayerListener = trafficEventLayerListener;
    }

    @Override
    public void setSelectedTrafficEvent(String selectedTrafficEventId) {
        // Redraws immediately from the repository's current events. A null or empty id brings
        // every event back.
        this.selectedTrafficEventId = selectedTrafficEventId;
        onTrafficEventsUpdated(trafficEventRepository.getTrafficEvents());
    }

    @Override
    public void clearSelectedTrafficEvent() {
        // Passing null clears the selection, so the next redraw shows all events in their priority
        // sources.
        setSelectedTrafficEvent(null);
    }

    private String getLineColor(TrafficEvent trafficEvent) {
        // CLOSED and ACCIDENT share the closure colour. Any other type, such as NONE, gets the
        // fixed default colour in both themes.
        boolean isDarkTheme = themeProvider.isDarkThemeActive();
        switch (trafficEvent.getType()) {
            case CLOSED:
            case ACCIDENT: {
                return isDarkTheme ? ResourceUtils.getColorString(getContext(), R.color.closure_dark) : ResourceUtils.getColorString(getContext(), R.color.closure);
            }
            case TRAFFIC_JAM: {
                return isDarkTheme ? ResourceUtils.getColorString(getContext(), R.color.traffic_jam_dark) : ResourceUtils.getColorString(getContext(), R.color.traffic_jam);
            }
            case ROADWORKS: {
                return isDarkTheme ? ResourceUtils.getColorString(getContext(), R.color.construction_dark) : ResourceUtils.getColorString(getContext(), R.color.construction);
            }
            default: {
                return DEFAULT_LINE_COLOR;
            }
        }
    }

    private String getBackgroundLineColor(TrafficEvent trafficEvent) {
        // Mirrors getLineColor for the solid band beneath the dashes, and falls back to black for
        // types without a colour of their own.
        boolean isDarkTheme = themeProvider.isDarkThemeActive();
        switch (trafficEvent.getType()) {
            case CLOSED:
            case ACCIDENT: {
                return isDarkTheme ? ResourceUtils.getColorString(getContext(), R.color.closure_background_dark) : ResourceUtils.getColorString(getContext(), R.color.closure_background);
            }
            case TRAFFIC_JAM: {
                return isDarkTheme ? ResourceUtils.getColorString(getContext(), R.color.traffic_jam_background_dark) : ResourceUtils.getColorString(getContext(), R.color.traffic_jam_background);
            }
            case ROADWORKS: {
                return isDarkTheme ? ResourceUtils.getColorString(getContext(), R.color.construction_background_dark) : ResourceUtils.getColorString(getContext(), R.color.construction_background);
            }
            default: {
                return DEFAULT_BACKGROUND_LINE_COLOR;
            }
        }
    }

    @Override
    public void onTrafficEventsUpdated(List<TrafficEvent> trafficEvents) {
        // Repository callback; this redraws with the supplied list, keeping the current selection.
        drawTrafficEvents(trafficEvents);
    }

    @Override
    public void onHighPriorityEventsFound(List<TrafficEvent> trafficEvents) {
    }

    @Override
    public boolean onSingleTap(LatLng position) {
        MapboxMap mapboxMap = getMapboxMap();
        // Without a map, the tap is passed straight to the base class.
        if (mapboxMap != null) {
            PointF screenPoint = mapboxMap.getProjection().toScreenLocation(MapboxEntityConverter.convert(position));
            // Only the priority symbol, dashed line and hitbox layers are queried. Neither the
            // selected layers nor the background bands are included, so a tap on the selected
            // event falls through to super.
            List<Feature> features = mapboxMap.queryRenderedFeatures(screenPoint,
                    TRAFFIC_EVENT_PRIORITY_0_SYMBOL_LAYER, TRAFFIC_EVENT_PRIORITY_1_SYMBOL_LAYER, TRAFFIC_EVENT_PRIORITY_2_SYMBOL_LAYER,
                    TRAFFIC_EVENT_PRIORITY_0_LINE_LAYER, TRAFFIC_EVENT_PRIORITY_1_LINE_LAYER, TRAFFIC_EVENT_PRIORITY_2_LINE_LAYER,
                    HITBOX_PREFIX + TRAFFIC_EVENT_PRIORITY_0_LINE_LAYER, HITBOX_PREFIX + TRAFFIC_EVENT_PRIORITY_1_LINE_LAYER,
                    HITBOX_PREFIX + TRAFFIC_EVENT_PRIORITY_2_LINE_LAYER);
            if (features.size() > 0 && trafficEventLayerListener != null) {
                // The first matched feature decides which event was tapped. With no listener or an
                // empty id, the base class handles the tap; otherwise returning true marks it
                // consumed.
                String trafficEventId = features.get(0).getProperty(TRAFFIC_EVENT_ID).getAsString();
                if (!StringUtils.isNullOrEmpty(trafficEventId)) {
                    trafficEventLayerListener.onTrafficEventClick(trafficEventId);
                    return true;
                }
            }
        }
        return super.onSingleTap(position);
    }
}
