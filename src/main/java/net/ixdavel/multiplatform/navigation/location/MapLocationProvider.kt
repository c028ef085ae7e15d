package net.ixdavel.multiplatform.navigation.location

import net.ixdavel.multiplatform.core.location.Location

/**
 * Component that decouples certain functionalities of location updates in different scenarios,
 * e.g. in free roaming and navigation mode. An example for this decoupling is the goal to display
 * the current location of the user in navigation mode more frequently on the map than is really
 * achievable with the current raw locations.
 */
interface MapLocationProvider {

    /**
     * Registers a listener that receives every location this provider publishes for drawing on the
     * map.
     */
    fun addMapLocationUpdateListener(mapLocationUpdateListener: MapLocationUpdateListener)

    fun removeMapLocationUpdateListener(mapLocationUpdateListener: MapLocationUpdateListener)

    /**
     * Interface to listen to location updates that are provided. Providers may or may not also send
     * the raw updates to the client. But they should only _replace_ updates instead of providing
     * updates in addition.
     */
    interface MapLocationUpdateListener {
        // The location may be a raw update or one the provider derived, e.g. a prediction.
        fun onMapLocationUpdated(location: Location)
    }
}
