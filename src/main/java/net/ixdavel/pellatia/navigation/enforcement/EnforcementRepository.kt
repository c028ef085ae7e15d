/*
 * Read side of the current route's enforcements and the distance or duration to them; a null
 * result means no value is available. Listeners receive the new list whenever the repository
 * reports a change.
 */
package net.ixdavel.pellatia.navigation.enforcement

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route

interface EnforcementRepository {
    val enforcements: List<Route.Enforcement>

    fun getDistanceToEnforcement(enforcement: Route.Enforcement): Length?
    fun addEnforcementsChangedListener(enforcementsChangedListener: EnforcementsChangedListener)

    fun getDistanceToNextEnforcement(): Length?
    fun getDurationToNextEnforcement(): Duration?
    val nextEnforcement: Route.Enforcement?
    val enforcementsAvailable: Boolean

    fun interface EnforcementsChangedListener {
        fun onEnforcementsChanged(enforcements: List<Route.Enforcement>)
    }
}
