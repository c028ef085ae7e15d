/*
 * Builds SimpleRoutable instances from a coordinate.
 */
package net.ixdavel.multiplatform.navigation.model

import net.ixdavel.multiplatform.core.model.LatLng

object RoutableFactory {
    /**
     * The default label is the latitude and longitude separated by a comma and space.
     */
    fun create(latLng: LatLng): Routable {
        return create(latLng, latLng.latitude.toString() + ", " + latLng.longitude)
    }

    fun create(latLng: LatLng, label: String): Routable {
        // The id joins the latitude and longitude with a semicolon, so it does not depend on the
        // label.
        val id = latLng.latitude.toString() + ";" + latLng.longitude
        return SimpleRoutable(id, label, latLng)
    }
}
