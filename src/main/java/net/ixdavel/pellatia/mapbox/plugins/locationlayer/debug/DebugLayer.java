/*
 * Draws debug markers on a Mapbox map for up to four views of the current position: the raw fix,
 * the filtered fix, the on-route prediction and the on-route projection. The constructor registers
 * the object as a listener with the location repository and the route projector. It then adds
 * three GeoJSON sources and the circle, label and line layers that read them. Each location or
 * projection callback stores the latest state in fields and calls updateDebugLocation. That method
 * rebuilds point and line features from every non-null state and posts the source updates to the
 * given handler. Styling is data-driven: each feature carries its own color, label, anchor and
 * offset properties, which the layers read with get expressions.
 */
package net.ixdavel.pellatia.mapbox.plugins.locationlayer.debug;

import android.graphics.Color;
import android.os.Handler;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;
import net.ixdavel.pellatia.android.utils.ColorUtils;

import static com.mapbox.mapboxsdk.style.expressions.Expression.exponential;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.linear;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circlePitchAlignment;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolPlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;

/**
 * Holds the most recent raw, filtered, predicted and projected locations. All four start null and
 * stay null until the matching callback supplies them, so nothing is drawn for a state that has
 * not arrived yet.
 */
public class DebugLayer
        implements LocationRepository.LocationUpdateListener, OnRouteProjector.OnRouteProjectorListener {
    /**
     * Point features (circles and their labels) go in the first source. The heading-line source
     * holds the line features drawn by the line layer and the line-label layer.
     */
    private static final String DEBUG_LOCATION_SOURCE = "debug-location-source";
    private static final String DEBUG_LOCATION_LINE_SOURCE = "debug-location-line-source";
    private static final String DEBUG_LOCATION_HEADING_LINE_SOURCE = "debug-location-heading-line-source";

    private static final String DEBUG_LOCATION_LAYER = "debug-location-layer";
    private static final String DEBUG_LOCATION_SYMBOL_LAYER = "debug-location-symbol-layer";
    private static final String DEBUG_LOCATION_LINE_LAYER = "debug-location-line-layer";
    private static final String DEBUG_LOCATION_HEADING_LINE_LAYER = "debug-location-heading-line-layer";
    private static final String DEBUG_LOCATION_HEADING_LINE_SYMBOL_LAYER = "debug-location-heading-line-symbol-layer";

    /**
     * Compile-time switches, each gating one block in updateDebugLocation; setting one to false
     * drops that state's point and line features. ENABLE_PROJECTED_SEGMENT only chooses between
     * drawing the route segment or a heading line for the projection.
     */
    private static final boolean ENABLE_RAW = true;
    private static final boolean ENABLE_FILTERED = true;
    private static final boolean ENABLE_PROJECTED = true;
    private static final boolean ENABLE_PREDICTED = true;
    private static final boolean ENABLE_PROJECTED_SEGMENT = true;

    /**
     * These strings reach the map style through feature properties, and COLOR_PROJECTED is also
     * read by Color.parseColor, so they must stay in a form both accept, such as #rrggbb.
     */
    private static final String COLOR_RAW = "#e74c3c";
    private static final String COLOR_FILTERED = "#2980b9";
    private static final String COLOR_PROJECTED = "#9b59b6";
    private static final String COLOR_PREDICTED = "#27ae60";

    private final Geodesy geodesy;

    private final MapboxMap mapboxMap;
    private final LocationRepository locationRepository;
    private final OnRouteProjector onRouteProjector;
    private final Handler handler;

    /**
     * Written by the listener callbacks and read in updateDebugLocation on the callback's thread;
     * only the finished feature lists are handed to the handler.
     */
    private Location raw;
    private Location filtered;
    private OnRouteProjector.ProjectedLocation projected;
    private OnRoutePredictor.PredictedLocation predicted;

    /**
     * initSource and initLayer call mapboxMap.getStyle() directly, so the map's style must already
     * be loaded when this constructor runs.
     */
    public DebugLayer(Geodesy geodesy, MapboxMap mapboxMap, LocationRepository locationRepository,
                      OnRouteProjector onRouteProjector, Handler handler) {
        this.geodesy = geodesy;
        this.mapboxMap = mapboxMap;
        this.locationRepository = locationRepository;
        this.onRouteProjector = onRouteProjector;
        this.handler = handler;
        locationRepository.addLocationUpdateListener(this);
        onRouteProjector.addOnRouteProjectorListener(this);

        // Sources are added before layers because each layer is created against a source id.
        initSource();
        initLayer();
    }

    private void initSource() {
        mapboxMap.getStyle().addSource(new GeoJsonSource(DEBUG_LOCATION_SOURCE));
        mapboxMap.getStyle().addSource(new GeoJsonSource(DEBUG_LOCATION_LINE_SOURCE));
        mapboxMap.getStyle().addSource(new GeoJsonSource(DEBUG_LOCATION_HEADING_LINE_SOURCE));
    }

    /**
     * The order matters: initLineLayer inserts its line layer below DEBUG_LOCATION_LAYER, so the
     * circle layer must already be in the style when it runs.
     */
    private void initLayer() {
        initCircleLayer();
        initTextLayer();
        initLineLayer();
    }

    /**
     * Starts from the shared default style with a minimum zoom of 5. It then replaces the fixed
     * top anchor and offset with per-feature values, so each state's label can sit on its own side
     * of its circle.
     */
    private void initTextLayer() {
        SymbolLayer textLayer = createSymbolLayer(DEBUG_LOCATION_SYMBOL_LAYER, DEBUG_LOCATION_SOURCE, 5f);
        textLayer.withProperties(
                textAnchor(get("anchor")),
                textOffset(get("offset"))
        );

        mapboxMap.getStyle().addLayer(textLayer);
    }

    /**
     * Circles take their fill and stroke colors from each feature's color and strokeColor
     * properties; radius, opacity and stroke width are the same for all. Pitch alignment "map"
     * makes the circles lie flat on a tilted map.
     */
    private void initCircleLayer() {
        CircleLayer circle = new CircleLayer(DEBUG_LOCATION_LAYER, DEBUG_LOCATION_SOURCE);
        applyDefaultStyle(circle);

        circle.withProperties(
                circleColor(get("color")),
                circleOpacity(0.7f),
                circleRadius(7.5f),
                circlePitchAlignment("map"),
                circleStrokeWidth(0.5f),
                circleStrokeColor(get("strokeColor"))
        );

        mapboxMap.getStyle().addLayer(circle);
    }

    /**
     * Two layers read the heading-line source. One is a line layer colored by each feature's
     * line-color. The other is a symbol layer placed along the line that shows its text property,
     * which only the projected route segment sets.
     */
    private void initLineLayer() {
        LineLayer lineLayer = new LineLayer(DEBUG_LOCATION_HEADING_LINE_LAYER, DEBUG_LOCATION_HEADING_LINE_SOURCE);

        lineLayer.setProperties(
                lineWidth(2f),
                lineColor(get("line-color")),
                lineOpacity(0.7f)
        );

        // Placed below the circle layer so a line that starts at a position is drawn under that
        // position's circle.
        mapboxMap.getStyle().addLayerBelow(lineLayer, DEBUG_LOCATION_LAYER);

        SymbolLayer lineTextLayer = new SymbolLayer(DEBUG_LOCATION_HEADING_LINE_SYMBOL_LAYER, DEBUG_LOCATION_HEADING_LINE_SOURCE);
        lineTextLayer.setProperties(
                textField(get("text")),
                textFont(new String[]{"DIN Offc Pro Regular"}),
                textColor(get("line-color")),
                symbolPlacement(Property.SYMBOL_PLACEMENT_LINE)
        );
        mapboxMap.getStyle().addLayer(lineTextLayer);
    }

    /**
     * Rebuilds both feature lists from scratch on every call, so a state that becomes null
     * disappears from the map at the next update. Each enabled, non-null state adds one point
     * feature with its label, colors, anchor and offset, plus one line feature.
     */
    private void updateDebugLocation() {
        List<Feature> features = new ArrayList<>();
        List<Feature> lines = new ArrayList<>();

        if (ENABLE_RAW && raw != null) {
            // An x offset of -1.5 with a right anchor puts the Raw label to the left of its
            // circle. This keeps it apart from the Pro label, which uses the mirrored offset and a
            // left anchor.
            JsonArray offset = new JsonArray();
            offset.add(-1.5f);
            offset.add(0.0f);

            Feature feature = MapboxEntityConverter.convertToFeature(raw.getLatLng());
            feature.addStringProperty("text", "Raw");
            feature.addStringProperty("anchor", Property.TEXT_ANCHOR_RIGHT);
            feature.addStringProperty("color", COLOR_RAW);
            feature.addStringProperty("text-color", COLOR_RAW);
            feature.addStringProperty("strokeColor", "#ff0000");
            feature.addProperty("offset", offset);

            features.add(feature);

            // The heading line runs from the position along raw.getHeading(), with a length of
            // half the speed in km/h taken as meters. At 36 km/h the line is 18 m long, and at
            // speed zero its end equals its start.
            LatLng rawStart = this.raw.getLatLng();
            LatLng rawEnd = geodesy.shiftByPolarInDegrees(
                    this.raw.getLatLng(),
                    Length.Companion.fromMeters(this.raw.getSpeed().kmh() * 0.5),
                    this.raw.getHeading()
            );

            Feature rawLineFeature = Feature.fromGeometry(MapboxEntityConverter.toLineString(rawStart, rawEnd));
            rawLineFeature.addStringProperty("line-color", COLOR_RAW);

            lines.add(rawLineFeature);
        }

        // predicted keeps its last value until another PredictedLocation arrives, so this can draw
        // an older prediction alongside fresh raw and filtered fixes.
        if (ENABLE_PREDICTED && predicted != null) {
            JsonArray offset = new JsonArray();
            offset.add(0.0f);
            offset.add(-1.5f);

            Feature feature = MapboxEntityConverter.convertToFeature(predicted.getLatLng());
            feature.addStringProperty("text", "Pred");
            feature.addProperty("offset", offset);
            feature.addStringProperty("anchor", Property.TEXT_ANCHOR_TOP);
            feature.addStringProperty("color", COLOR_PREDICTED);
            feature.addStringProperty("text-color", COLOR_PREDICTED);
            feature.addStringProperty("strokeColor", "#ffffff");
            features.add(feature);

            LatLng predictedStart = predicted.getLatLng();
            LatLng predictedEnd = geodesy.shiftByPolarInDegrees(
                    predicted.getLatLng(),
                    Length.Companion.fromMeters(predicted.getSpeed().kmh() * 0.5),
                    predicted.getHeading()
            );

            Feature predictedLineFeature = Feature.fromGeometry(MapboxEntityConverter.toLineString(predictedStart, predictedEnd));
            predictedLineFeature.addStringProperty("line-color", COLOR_PREDICTED);

            lines.add(predictedLineFeature);
        }

        if (ENABLE_FILTERED && filtered != null) {
            JsonArray offset = new JsonArray();
            offset.add(0.0f);
            offset.add(-1.5f);

            // Built with Point.fromLngLat directly rather than through the converter, using the
            // same longitude-first order. Fil and Pred share one anchor and offset, so their
            // labels sit in the same spot relative to their circles.
            Feature feature = Feature.fromGeometry(Point.fromLngLat(filtered.getLatLng().getLongitude(), filtered.getLatLng().getLatitude()));
            feature.addStringProperty("text", "Fil");
            feature.addProperty("offset", offset);
            feature.addStringProperty("anchor", Property.TEXT_ANCHOR_TOP);
            feature.addStringProperty("color", COLOR_FILTERED);
            feature.addStringProperty("text-color", COLOR_FILTERED);
            feature.addStringProperty("strokeColor", "#ffffff");
            features.add(feature);

            LatLng filteredStart = filtered.getLatLng();
            LatLng filteredEnd = geodesy.shiftByPolarInDegrees(
                    filtered.getLatLng(),
                    Length.Companion.fromMeters(filtered.getSpeed().kmh() * 0.5),
                    filtered.getHeading()
            );

            Feature filteredLineFeature = Feature.fromGeometry(MapboxEntityConverter.toLineString(filteredStart, filteredEnd));
            filteredLineFeature.addStringProperty("line-color", COLOR_FILTERED);

            lines.add(filteredLineFeature);
        }

        if (ENABLE_PROJECTED && projected != null) {
            JsonArray offset = new JsonArray();
            offset.add(1.5f);
            offset.add(0f);

            Feature feature = Feature.fromGeometry(
                    Point.fromLngLat(projected.getLatLng().getLongitude(),
                            projected.getLatLng().getLatitude()));
            feature.addStringProperty("text", "Pro");
            feature.addStringProperty("anchor", Property.TEXT_ANCHOR_LEFT);
            feature.addStringProperty("color", COLOR_PROJECTED);
            feature.addStringProperty("text-color", COLOR_PROJECTED);
            feature.addStringProperty("strokeColor", "#2222FF");
            feature.addProperty("offset", offset);

            features.add(feature);

            // When the projection has a route segment, the segment is drawn and labeled with its
            // index instead of a heading line. Without a segment, the projection falls back to the
            // same half-speed heading line as the other states.
            Route.Segment segment = projected.getSegment();
            if (ENABLE_PROJECTED_SEGMENT && segment != null) {
                Feature lineFeature = Feature.fromGeometry(
                        MapboxEntityConverter.toLineString(
                                segment.getStart().getLatLng(),
                                segment.getEnd().getLatLng()
                        )
                );

                // Color.parseColor turns the hex string into an ARGB int for darkenColor with a
                // factor of 0.7. getColorString turns the result back into a string, because the
                // color properties set here are strings.
                int projectedSegmentColor = ColorUtils.darkenColor(Color.parseColor(COLOR_PROJECTED), 0.7f);

                lineFeature.addStringProperty("line-color", ColorUtils.getColorString(projectedSegmentColor));
                // Concatenating with an empty string makes the index a string property for the
                // label layer's text field.
                lineFeature.addStringProperty("text", segment.getIndex() + "");
                lines.add(lineFeature);
            } else {
                LatLng projectionStart = projected.getLatLng();
                LatLng projectionEnd = geodesy.shiftByPolarInDegrees(
                        projected.getLatLng(),
                        Length.Companion.fromMeters(projected.getSpeed().kmh() * 0.5),
                        projected.getHeading()
                );

                Feature projectionLineFeature = Feature.fromGeometry(MapboxEntityConverter.toLineString(projectionStart, projectionEnd));
                projectionLineFeature.addStringProperty("line-color", COLOR_PROJECTED);

                lines.add(projectionLineFeature);
            }
        }

        // Only the style writes are posted to the handler; the features are built on the thread
        // that delivered the callback. The lambda captures the lists created in this call, so
        // later calls cannot change what it writes.
        handler.post(() -> {
            updateSource(DEBUG_LOCATION_SOURCE, FeatureCollection.fromFeatures(features));
            updateSource(DEBUG_LOCATION_HEADING_LINE_SOURCE, FeatureCollection.fromFeatures(lines));
        });
    }

    /**
     * The cast to GeoJsonSource relies on the id having been registered as a GeoJsonSource in
     * initSource.
     */
    private void updateSource(String source, FeatureCollection collection) {
        GeoJsonSource geoJsonSource = mapboxMap.getStyle().getSourceAs(source);
        geoJsonSource.setGeoJson(collection);
    }

    /**
     * Sets the minimum zoom before applyDefaultStyle, because the default style reads
     * layer.getMinZoom() to fade icons in.
     */
    public SymbolLayer createSymbolLayer(@NonNull String symbolLayerName, @NonNull String sourceName, float minZoom) {
        SymbolLayer symbolLayer = new SymbolLayer(symbolLayerName, sourceName);
        symbolLayer.setMinZoom(minZoom);
        applyDefaultStyle(symbolLayer);
        return symbolLayer;
    }

    /**
     * Shared style for both the circle and label layers. Text size grows from 10 at zoom 11 to 18
     * at zoom 20; an exponential base of 1 makes this linear, so zoom 15.5 gives 14. Text opacity
     * is 0 up to zoom 11.5, then reaches 0.8 at 13 and 1 at 17, so zoom 12.25 gives 0.4. Icon
     * opacity goes from 0 at the layer's minimum zoom to 1 one level above it; with the label
     * layer's minimum of 5, zoom 5.5 gives 0.5.
     */
    private void applyDefaultStyle(Layer layer) {
        layer.setProperties(
                textField(get("text")),
                textFont(new String[]{"DIN Offc Pro Regular"}),
                textAllowOverlap(false),
                textOffset(new Float[]{0f, 0.1f}),
                textHaloWidth(1.0f),
                textHaloColor(getTextHaloColor()),
                textAnchor(Property.TEXT_ANCHOR_TOP),
                textColor(get("text-color")),
                textSize(interpolate(exponential(1f), zoom(),
                        Expression.stop(11, 10),
                        Expression.stop(20, 18)
                )),
                iconImage(get("icon")),
                textOpacity(interpolate(linear(), zoom(),
                        Expression.stop(11.5, 0),
                        Expression.stop(13, 0.8),
                        Expression.stop(17, 1)
                )),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                iconAllowOverlap(false),
                iconSize(interpolate(linear(), zoom(),
                        Expression.stop(5.0f, 0.6f),
                        Expression.stop(16f, 1.1f)
                )),
                iconOpacity(interpolate(linear(), zoom(),
                        Expression.stop(layer.getMinZoom(), 0f),
                        Expression.stop(layer.getMinZoom() + 1, 1f)
                ))
        );
    }

    @ColorInt
    private int getTextHaloColor() {
        return -0x1;
    }

    //region LocationUpdateListener

    @Override
    public void onLocationUpdated(Location location) {
        // Only a PredictedLocation updates predicted; other updates leave the last prediction in
        // place. The raw and filtered fixes are read from the repository rather than taken from
        // the argument, so every update redraws with the repository's current pair.
        if (location instanceof OnRoutePredictor.PredictedLocation) {
            predicted = (OnRoutePredictor.PredictedLocation) location;
        }

        filtered = locationRepository.getLocation();
        raw = locationRepository.getRawLocation();
        updateDebugLocation();
    }

    /**
     * Route changes trigger no redraw here; projection changes arrive through onProjectionChanged.
     */
    @Override
    public void onRouteChanged(Route route) {
    }

    //endregion

    //region OnRouteProjectorListener

    @Override
    public void onProjectionChanged(OnRouteProjector.ProjectedLocation projected) {
        // Stores the projection and redraws every state, not just the projected one, because each
        // update replaces the whole source.
        this.projected = projected;
        updateDebugLocation();
    }

    //endregion
}
