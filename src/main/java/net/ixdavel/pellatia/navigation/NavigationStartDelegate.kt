/*
 * Contract for starting navigation from one routable, an ordered list of stops, or a ready route
 * with optional session id.
 */
package net.ixdavel.pellatia.navigation

import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route

interface NavigationStartDelegate {
    fun startNavigation(routable: Routable)
    fun startNavigation(stops: List<Routable>)
    fun startNavigation(route: Route, sessionId: String? = null)
}
