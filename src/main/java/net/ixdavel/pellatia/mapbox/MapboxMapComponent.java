/*
 * Dagger subcomponent using MapboxMapModule that injects dependencies into a MapView.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.Subcomponent;

import net.ixdavel.pellatia.map.infrastructure.MapView;

@Subcomponent(modules = MapboxMapModule.class)
public interface MapboxMapComponent {

    void inject(MapView mapView);
}
