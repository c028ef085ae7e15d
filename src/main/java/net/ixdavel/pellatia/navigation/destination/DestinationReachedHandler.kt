/*
 * Declares one callback that takes a reached Routable and returns a Boolean.
 */
package net.ixdavel.pellatia.navigation.destination

import net.ixdavel.multiplatform.navigation.model.Routable

interface DestinationReachedHandler {
    fun handleDestination(routable: Routable): Boolean
}
