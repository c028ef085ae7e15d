package net.ixdavel.multiplatform.navigation.model

import net.ixdavel.multiplatform.core.model.LatLng

interface ParkingLocationRoutable: Routable {
    /**
     * Held separately from latLng; nothing here ties the two together.
     */
    val parkinglocation: LatLng
}
