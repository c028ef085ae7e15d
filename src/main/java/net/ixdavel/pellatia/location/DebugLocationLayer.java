/*
 * Draws a debug overlay on a Mapbox map showing up to four versions of the current position: raw,
 * filtered, predicted and projected onto the route. The location and projection callbacks store
 * the newest value of each in a field and queue updateSource through executeAsync. updateSource
 * snapshots those fields, builds a circle marker and a line for each position, and posts both
 * feature collections to the map sources. Each marker carries its color, stroke, label anchor and
 * offset as feature properties, which the style layers read through get expressions. Drawing is
 * skipped until the base class reports that it is initialized.
 */
package net.ixdavel.pellatia.location;

import android.graphics.Color;

import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;
import net.ixdavel.pellatia.android.utils.ColorUtils;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circlePitchAlignment;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset;

public class DebugLocationLayer extends MapboxLayer implements LocationUpdateListener, OnRouteProjector.OnRouteProjectorListener, LocationProvider.LocationUpdateListener {

    private static final String DEBUG_LOCATION_SOURCE = "debug-location-source";
    private static final String DEBUG_LOCATION_HEADING_LINE_SOURCE = "debug-location-heading-line-source";
    private static final String DEBUG_LOCATION_LINE_SOURCE = "debug-location-line-source";
    private static final String DEBUG_LOCATION_LAYER = "debug-location-layer";
    private static final String DEBUG_LOCATION_HEADING_LINE_LAYER = "debug-location-heading-line-layer";
    private static final String DEBUG_LOCATION_SYMBOL_LAYER = "debug-location-symbol-layer";
    /**
     * Fill color for each kind of position. It is written into the marker's color property and
     * into its line's line-color property.
     */
    private static final String COLOR_PROJECTED = "#9b59b6";
    private static final String COLOR_PREDICTED = "#27ae60";
    private static final String COLOR_FILTERED = "#2980b9";
    private static final String COLOR_RAW = "#e74c3c";
    /**
     * Compile-time switches. Turning one off drops that position's marker and line from every
     * redraw. Turning off ENABLE_PROJECTED_SEGMENT makes the projected position draw a heading
     * line instead of its route segment.
     */
    private static final boolean ENABLE_PROJECTED_SEGMENT = true;
    private static final boolean ENABLE_RAW = true;
    private static final boolean ENABLE_FILTERED = true;
    private static final boolean ENABLE_PROJECTED = true;
    private static final boolean ENABLE_PREDICTED = true;

    private final LayerFactory layerFactory;
    private final LocationRepository locationRepository;

    /**
     * Latest value of each position, written by the callbacks and read by updateSource. Each stays
     * null until its first callback arrives, and a null position is left off the map.
     */
    private OnRouteProjector.ProjectedLocation projected;
    private Location raw;
    private Location predicted;
    private Location filtered;

    public DebugLocationLayer(LayerFactory layerFactory, LocationRepository locationRepository, String layerPrefix) {
        super(layerPrefix);
        this.layerFactory = layerFactory;
        this.locationRepository = locationRepository;
    }

    @Override
    protected void initLayers() {
        // The circle layer must exist before initLineLayer runs, because the heading lines are
        // placed below it by its id. Swapping the order would ask to insert the lines below a
        // layer that has not been added yet.
        initCircleLayer();
        initTextLayer();
        initLineLayer();
    }

    private void initTextLayer() {
        // The label anchor and offset come from each marker's properties. For example, the raw
        // marker gives anchor "right" and offset [-1.5, 0], which places its text to the left of
        // the point.
        SymbolLayer layer = layerFactory.createSymbolLayer(DEBUG_LOCATION_SYMBOL_LAYER, DEBUG_LOCATION_SOURCE, 5);
        layer.withProperties(
                textAnchor(get("anchor")),
                textOffset(get("offset"))
        );
        addLayer(layer);
    }

    private void initCircleLayer() {
        CircleLayer layer = new CircleLayer(DEBUG_LOCATION_LAYER, DEBUG_LOCATION_SOURCE);
        // Fill and stroke colors are data-driven from each marker's properties. A pitch alignment
        // of "map" lays the circles flat when the map is tilted.
        layer.withProperties(
                circleColor(get("color")),
                circleOpacity(0.7f),
                circleRadius(7.5f),
                circlePitchAlignment("map"),
                circleStrokeWidth(0.5f),
                textAllowOverlap(true),
                iconAllowOverlap(true),
                circleStrokeColor(get("strokeColor"))
        );
        addLayer(layer);
    }

    private void initLineLayer() {
        LineLayer layer = new LineLayer(DEBUG_LOCATION_HEADING_LINE_LAYER, DEBUG_LOCATION_HEADING_LINE_SOURCE);
        // Each line takes its color from its line-color property. That matches its marker's color,
        // except for the darker projected route segment.
        layer.setProperties(
                lineWidth(2f),
                lineColor(get("line-color")),
                textColor(get("line-color")),
                textField(get("text")),
                lineOpacity(0.7f)
        );
        // Placed under the circle layer so the markers draw on top of where their lines start.
        addLayerBelow(layer, DEBUG_LOCATION_LAYER);
    }

    @Override
    protected void initSources() {
        // Registers the sources under the ids the layers refer to. updateSource replaces their
        // features using the same ids.
        addSource(DEBUG_LOCATION_SOURCE);
        addSource(DEBUG_LOCATION_LINE_SOURCE);
        addSource(DEBUG_LOCATION_HEADING_LINE_SOURCE);
    }

    private void updateSource() {
        // Callbacks can arrive before the base class has created the sources and layers. Such
        // updates are dropped, and the first callback after initialization draws the stored
        // values.
        if (!isInitialized()) {
            // Layer is not initialized
            return;
        }

        List<Feature> markers = new ArrayList<>();
        List<Feature> lines = new ArrayList<>();

        // Each field is read once, so a callback that replaces it cannot change it mid-redraw.
        final Location raw = this.raw;
        final Location predicted = this.predicted;
        final Location filtered = this.filtered;
        final OnRouteProjector.ProjectedLocation projected = this.projected;

        // Raw marker: anchored right with offset [-1.5, 0], so its label sits to the left of the
        // point.
        if (raw != null && ENABLE_RAW) {
            JsonArray offset = new JsonArray();
            offset.add(-1.5f);
            offset.add(0f);

            // Point.fromLngLat takes longitude first, the reverse of the latitude-longitude order
            // used by getLatLng.
            Feature feature = Feature.fromGeometry(Point.fromLngLat(raw.getLatLng().getLongitude(), raw.getLatLng().getLatitude()));
            feature.addStringProperty("anchor", "right");
            feature.addStringProperty("color", COLOR_RAW);
            feature.addStringProperty("text-color", COLOR_RAW);
            feature.addStringProperty("strokeColor", "#ff0000");
            feature.addProperty("offset", offset);
            markers.add(feature);

            feature = Feature.fromGeometry(getHeadingLine(raw));
            feature.addStringProperty("line-color", COLOR_RAW);
            lines.add(feature);
        }

        // The predicted and filtered markers share anchor "top", offset [0, -1.5] and a white
        // stroke, so their labels land in the same place relative to their points. Only the fill
        // color tells them apart.
        if (predicted != null && ENABLE_PREDICTED) {
            JsonArray offset = new JsonArray();
            offset.add(0f);
            offset.add(-1.5f);

            Feature feature = Feature.fromGeometry(Point.fromLngLat(predicted.getLatLng().getLongitude(), predicted.getLatLng().getLatitude()));
            feature.addProperty("offset", offset);
            feature.addStringProperty("anchor", "top");
            feature.addStringProperty("color", COLOR_PREDICTED);
            feature.addStringProperty("text-color", COLOR_PREDICTED);
            feature.addStringProperty("strokeColor", "#ffffff");
            markers.add(feature);

            feature = Feature.fromGeometry(getHeadingLine(predicted));
            feature.addStringProperty("line-color", COLOR_PREDICTED);
            lines.add(feature);
        }

        if (filtered != null && ENABLE_FILTERED) {
            JsonArray offset = new JsonArray();
            offset.add(0f);
            offset.add(-1.5f);

            Feature feature = Feature.fromGeometry(Point.fromLngLat(filtered.getLatLng().getLongitude(), filtered.getLatLng().getLatitude()));
            feature.addProperty("offset", offset);
            feature.addStringProperty("anchor", "top");
            feature.addStringProperty("color", COLOR_FILTERED);
            feature.addStringProperty("text-color", COLOR_FILTERED);
            feature.addStringProperty("strokeColor", "#ffffff");
            markers.add(feature);

            feature = Feature.fromGeometry(getHeadingLine(filtered));
            feature.addStringProperty("line-color", COLOR_FILTERED);
            lines.add(feature);
        }

        // The projected marker mirrors the raw one, with anchor "left" and offset [1.5, 0], so the
        // raw and projected labels sit on opposite sides of their points.
        if (projected != null && ENABLE_PROJECTED) {
            JsonArray offset = new JsonArray();
            offset.add(1.5f);
            offset.add(0f);

            Feature feature = Feature.fromGeometry(Point.fromLngLat(projected.getLatLng().getLongitude(), projected.getLatLng().getLatitude()));
            feature.addStringProperty("anchor", "left");
            feature.addStringProperty("color", COLOR_PROJECTED);
            feature.addStringProperty("text-color", COLOR_PROJECTED);
            feature.addStringProperty("strokeColor", "#2222FF");
            feature.addProperty("offset", offset);
            markers.add(feature);

            // With a segment, the line runs from the segment's start to its end, is labelled with
            // the segment index, and is colored COLOR_PROJECTED darkened by ColorUtils with factor
            // 0.7. Without a segment, a heading line is drawn as for the other positions.
            Route.Segment segment = projected.getSegment();

            if (segment != null && ENABLE_PROJECTED_SEGMENT) {

                feature = Feature.fromGeometry(MapboxEntityConverter.toLineString(segment.getStart().getLatLng(), segment.getEnd().getLatLng()));
                feature.addStringProperty("line-color", ColorUtils.getColorString(ColorUtils.darkenColor(Color.parseColor(COLOR_PROJECTED), 0.7f)));
                feature.addStringProperty("text", segment.getIndex() + "");
                lines.add(feature);

            } else {
                feature = Feature.fromGeometry(getHeadingLine(projected));
                feature.addStringProperty("line-color", COLOR_PROJECTED);
                lines.add(feature);
            }
        }

        // The features are built before posting, and both source writes go into a single posted
        // task, so markers and lines are replaced together.
        post(() -> {
            updateSource(DEBUG_LOCATION_SOURCE, FeatureCollection.fromFeatures(markers));
            updateSource(DEBUG_LOCATION_HEADING_LINE_SOURCE, FeatureCollection.fromFeatures(lines));
        });
    }

    /**
     * Draws a line from the location to a point ahead along its heading, with a length in meters
     * equal to half the speed in km/h. For example, 36 km/h gives 18 m. A missing speed counts as
     * zero, and a missing heading gives a zero-length shift at bearing 0.
     */
    private LineString getHeadingLine(Location location) {
        Speed speed = location.getSpeed();

        if (speed == null) {
            speed = Speed.Companion.getZERO();
        }

        if (location.getHeading() != null) {
            return MapboxEntityConverter.toLineString(
                    location.getLatLng(),
                    Geodesy.INSTANCE.shiftByPolarInDegrees(
                            location.getLatLng(),
                            Length.Companion.fromMeters(speed.inKmh() * 0.5f),
                            location.getHeading()
                    )
            );
        } else {
            return MapboxEntityConverter.toLineString(
                    location.getLatLng(),
                    Geodesy.INSTANCE.shiftByPolarInDegrees(
                            location.getLatLng(),
                            Length.Companion.getZERO(),
                            0d
                    )
            );
        }
    }

    @Override
    public void onProjectionChanged(OnRouteProjector.ProjectedLocation projected) {
        // Stores the new projection and queues a redraw. The redraw reads all four fields, so the
        // other positions are redrawn as well.
        this.projected = projected;
        executeAsync(this::updateSource);
    }

    @Override
    public void onLocationUpdated(net.ixdavel.multiplatform.core.location.Location location) {
        // Only a PredictedLocation replaces the predicted position, and any other update keeps the
        // last prediction. Filtered and raw are re-read from the repository on every update rather
        // than taken from the argument.
        if (location instanceof OnRoutePredictor.PredictedLocation) {
            this.predicted = location;
        }
        this.filtered = locationRepository.getLocation();
        this.raw = locationRepository.getRawLocation();
        executeAsync(this::updateSource);
    }

    /**
     * A route change leaves the overlay as it is until the next location or projection callback.
     */
    @Override
    public void onRouteChanged(Route route) {
        // Do nothing
    }
}
