/*
 * Callback handed the whole new destination list each time it changes.
 */
package net.ixdavel.multiplatform.navigation.routing.routable

import net.ixdavel.multiplatform.navigation.model.Routable

interface OnDestinationsChangedListener {
    fun onDestinationsChanged(destination: List<Routable>)
}
