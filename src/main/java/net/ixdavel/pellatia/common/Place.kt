/*
 * Holds a routable, serializable place: id, label and coordinates, plus an optional type string.
 */
package net.ixdavel.pellatia.common

import net.ixdavel.multiplatform.core.Serializable
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable

data class Place @JvmOverloads constructor(
    override val id: String,
    override val label: String,
    override val latLng: LatLng,
    // optional data
    val type: String? = null,
) : Routable, Serializable {
    /**
     * Starts null; only code inside Place can reassign it.
     */
    override var destinationStreetName: String? = null
        private set
}
