/*
 * Contract for starting navigation to a routable, plus a handler that reports whether it took one
 * and may throw.
 */
package net.ixdavel.multiplatform.navigation.routing

import net.ixdavel.multiplatform.navigation.model.Routable

interface NavigationStartDelegate {

    fun startNavigation(routable: Routable)

    interface RoutableHandler {

        @Throws(Exception::class)
        fun handleRoutable(routable: Routable): Boolean
    }
}
