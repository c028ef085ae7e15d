/*
 * Declares a source of a location trail as a list.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider.trail

import net.ixdavel.multiplatform.core.location.Location

interface LocationTrailProvider {
    fun getTrail(): List<Location>
}
