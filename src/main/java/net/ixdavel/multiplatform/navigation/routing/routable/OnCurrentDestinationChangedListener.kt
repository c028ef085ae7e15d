/*
 * Callback told the new current destination, which is null when none is set.
 */
package net.ixdavel.multiplatform.navigation.routing.routable

import net.ixdavel.multiplatform.navigation.model.Routable

interface OnCurrentDestinationChangedListener {
    fun onCurrentDestinationChanged(destination: Routable?)
}
