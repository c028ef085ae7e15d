/*
 * Contract for turning an input of type T into a list of GeoJSON features.
 */
package net.ixdavel.pellatia.navigation.route.geojson;

import com.mapbox.geojson.Feature;

import java.util.List;

public interface GeoJsonCreator<T> {

    List<Feature> create(T t);

}
