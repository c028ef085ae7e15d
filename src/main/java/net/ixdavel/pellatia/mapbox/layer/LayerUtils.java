/*
 * Toggles the visibility of Mapbox style layers and finds the features drawn at a geographic
 * point. Each visibility helper writes the layer's visibility property as VISIBLE or NONE. The
 * overloads that take a map look the layer up by id in the map's current style first. The query
 * helpers convert the project's LatLng to the Mapbox type, project it to a screen point, and ask
 * the map which features are rendered there in the named layers.
 */
package net.ixdavel.pellatia.mapbox.layer;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;

import java.util.Collections;
import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility;

public class LayerUtils {

    public static void showLayer(Layer layer) {
        if (layer != null) {
            layer.setProperties(visibility(Property.VISIBLE));
        }
    }

    public static void hideLayer(Layer layer) {
        if (layer != null) {
            layer.setProperties(visibility(Property.NONE));
        }
    }

    /**
     * If the map or its style is missing, or the style has no layer with this id, the call does
     * nothing and raises no error.
     */
    public static void showLayer(MapboxMap mapboxMap, String layerId) {
        if (mapboxMap != null && mapboxMap.getStyle() != null) {
            Layer layer = mapboxMap.getStyle().getLayer(layerId);
            if (layer != null) {
                layer.setProperties(visibility(Property.VISIBLE));
            }
        }
    }

    public static void hideLayer(MapboxMap mapboxMap, String layerId) {
        if (mapboxMap != null && mapboxMap.getStyle() != null) {
            Layer layer = mapboxMap.getStyle().getLayer(layerId);
            if (layer != null) {
                layer.setProperties(visibility(Property.NONE));
            }
        }
    }

    public static List<Feature> queryFeatures(MapboxMap mapboxMap, String layerId, LatLng latLng) {
        if (mapboxMap != null) {
            // Only features rendered at that screen pixel are returned, so a point outside the
            // visible viewport finds nothing.
            return mapboxMap.queryRenderedFeatures(
                    mapboxMap.getProjection().toScreenLocation(MapboxEntityConverter.convert(latLng)),
                    layerId);
        }

        // A null map gives an immutable empty list, so callers can iterate the result without a
        // null check.
        return Collections.emptyList();
    }

    public static List<Feature> queryFeatures(MapboxMap mapboxMap, LatLng latLng, String... layerIds) {
        if (mapboxMap != null) {
            return mapboxMap.queryRenderedFeatures(
                    mapboxMap.getProjection().toScreenLocation(MapboxEntityConverter.convert(latLng)),
                    layerIds);
        }

        return Collections.emptyList();
    }

}
