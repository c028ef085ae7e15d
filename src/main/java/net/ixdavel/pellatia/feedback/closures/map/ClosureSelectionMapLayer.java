/*
 * Draws the points of a road closure on a Mapbox map as pins, joined by a dashed line once two or
 * more points exist. The base class calls initSources, addImages and initLayers. Those create two
 * sources, one for pins and one for the line, plus the pin icon and one layer per source.
 * setClosurePins is the only public entry. Each call rewrites both sources from the given list, so
 * the map always mirrors the latest list rather than adding to what is already drawn.
 */
package net.ixdavel.pellatia.feedback.closures.map;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.feature.feedback.R;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.linear;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineDasharray;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;
import static net.ixdavel.pellatia.android.utils.ResourceUtils.getBitmapFromDrawableResource;
import static net.ixdavel.pellatia.android.utils.ResourceUtils.getColorString;

public class ClosureSelectionMapLayer extends MapboxLayer {

    /**
     * Image key under which the pin bitmap is registered; the pin layer's iconImage refers to it
     * by this same string.
     */
    private static final String CLOSURE_PIN_ICON = "closure_pin_icon";

    private static final String CLOSURE_PIN_LAYER = "closure-pin-layer";
    private static final String CLOSURE_LINE_LAYER = "closure-line-layer";

    private static final String CLOSURE_PIN_SOURCE = "closure-pin-source";
    private static final String CLOSURE_LINE_SOURCE = "closure-line-source";
    private final LayerFactory layerFactory;

    public ClosureSelectionMapLayer(LayerFactory layerFactory, String id) {
        super(id);
        this.layerFactory = layerFactory;
    }

    @Override
    protected void addImages() {
        // Registers the bitmap under the shared key so the symbol layer can resolve it when pins
        // are rendered.
        addImage(CLOSURE_PIN_ICON, getBitmapFromDrawableResource(getContext(), R.drawable.ic_marker_default_small));
    }

    @Override
    protected void initLayers() {
        // The pin layer is added before the line layer because the line is later placed below it
        // by this layer's id.
        SymbolLayer layer = layerFactory.createSymbolLayer(CLOSURE_PIN_LAYER, CLOSURE_PIN_SOURCE, 7f);
        layer.setProperties(PropertyFactory.iconImage(CLOSURE_PIN_ICON));
        addLayer(layer);

        // Dash pattern in units of line width: a dash half a width long, then a gap of one and
        // three quarter widths. With round caps the dashes show as dots.
        Float[] floats = {0.5f, 1.75f};
        LineLayer lineLayer = new LineLayer(CLOSURE_LINE_LAYER, CLOSURE_LINE_SOURCE);
        lineLayer.setProperties(
                lineCap(Property.LINE_CAP_ROUND),
                lineDasharray(floats),
                lineWidth(interpolate(linear(), zoom(),
                        stop(1f, 1f),
                        stop(20f, 5f)
                )),
                lineJoin(Property.LINE_JOIN_ROUND),
                lineColor(getColorString(getContext(), R.color.closure_line)));
        // Stacking the line under the pin layer keeps pins drawn on top where they meet the line.
        addLayerBelow(lineLayer, CLOSURE_PIN_LAYER);
    }

    @Override
    protected void initSources() {
        addSource(CLOSURE_PIN_SOURCE);
        addSource(CLOSURE_LINE_SOURCE);
    }

    /**
     * Pins and line are always refreshed together from the same list, so they cannot drift apart.
     */
    public void setClosurePins(List<LatLng> addedLocations) {
        updateMarker(addedLocations);
        updateLine(addedLocations);
    }

    private void updateLine(List<LatLng> addedLocations) {
        // A line needs at least two points; a null list or a single point clears any line left
        // from an earlier, longer list.
        if (addedLocations != null && addedLocations.size() > 1) {
            FeatureCollection featureCollection = FeatureCollection.fromFeature(Feature.fromGeometry(MapboxEntityConverter.toLineString(addedLocations.toArray(new LatLng[0]))));
            updateSource(CLOSURE_LINE_SOURCE, featureCollection);
        } else {
            clearSource(CLOSURE_LINE_SOURCE);
        }
    }

    private void updateMarker(List<LatLng> addedLocations) {
        List<Feature> features = new ArrayList<>();
        // A null list produces an empty collection, which clears all pins rather than keeping the
        // old ones.
        if (addedLocations != null) {
            for (LatLng location : addedLocations) {
                features.add(MapboxEntityConverter.convertToFeature(location));
            }
        }
        FeatureCollection featureCollection = FeatureCollection.fromFeatures(features);
        updateSource(CLOSURE_PIN_SOURCE, featureCollection);
    }
}
