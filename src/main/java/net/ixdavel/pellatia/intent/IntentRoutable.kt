/*
 * Holds an id, label and position supplied by the caller; it is serializable, and
 * destinationStreetName starts null and can only be set within this class.
 */
package net.ixdavel.pellatia.intent

import java.io.Serializable
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable

class IntentRoutable(override val id: String,
                     override val label: String,
                     override val latLng: LatLng) : Routable, Serializable {
    override var destinationStreetName: String? = null
        private set
}
