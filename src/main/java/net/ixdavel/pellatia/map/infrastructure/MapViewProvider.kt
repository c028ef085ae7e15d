/*
 * Supplies the map view and notifies registered listeners when a map view is created.
 */
package net.ixdavel.pellatia.map.infrastructure

interface MapViewProvider {
    fun getMapView(): MapView
    fun addMapViewCreatedListener(mapViewCreatedListener: MapViewCreatedListener)

    interface MapViewCreatedListener {
        fun onMapViewCreated(mapView: MapView)
    }
}
