/*
 * Supplies the recent trail of position samples as probe records.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider.trail

import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.ProbeDto

interface ProbeTrailProvider {
    fun getTrail(): List<ProbeDto>
}
