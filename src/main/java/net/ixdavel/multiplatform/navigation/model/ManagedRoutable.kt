/*
 * Extends Routable with a destination id and a position that can be reassigned.
 */
package net.ixdavel.multiplatform.navigation.model

import net.ixdavel.multiplatform.core.model.LatLng

interface ManagedRoutable: Routable {
    val destinationId: String
    var managedPosition: LatLng
}
