/*
 * A serializable route target with a coordinate, an optional label and street name, and an id.
 */
package net.ixdavel.multiplatform.navigation.model

import java.io.Serializable

import net.ixdavel.multiplatform.core.model.LatLng

interface Routable : Serializable {
    val latLng: LatLng
    val label: String?
    val destinationStreetName: String?
    val id: String
}
