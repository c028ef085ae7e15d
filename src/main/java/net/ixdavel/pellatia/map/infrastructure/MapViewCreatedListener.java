/*
 * Single callback that hands over the MapView once it has been created.
 */
package net.ixdavel.pellatia.map.infrastructure;

public interface MapViewCreatedListener {

    void onMapViewCreated(MapView mapView);
}
