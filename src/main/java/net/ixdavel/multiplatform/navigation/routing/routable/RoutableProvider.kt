/*
 * Defines a holder for the current Routable that can be read or replaced, and lets listeners
 * subscribe to hear about each change.
 */
package net.ixdavel.multiplatform.navigation.routing.routable

import net.ixdavel.multiplatform.navigation.model.Routable

interface RoutableProvider {

    fun addOnRoutableChangedListener(onRoutableChangedListener: OnRoutableChangedListener)

    var routable: Routable?

    fun removeOnRoutableChangedListener(onRoutableChangedListener: OnRoutableChangedListener)

    interface OnRoutableChangedListener {

        fun onRoutableChanged(routable: Routable?)
    }
}
