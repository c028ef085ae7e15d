/*
 * Hands back the same interval on every call and ignores route progress; it is one second unless
 * the constructor gets another Duration.
 */
package net.ixdavel.multiplatform.navigation.routing.engine.update

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

/**
 * Returns a static update rate.
 */
class StaticUpdateRateProvider(private val updateRate: Duration = Duration.fromSeconds(1)) : UpdateRateProvider {

    /**
     * The argument, even null, has no effect.
     */
    override fun getUpdateRate(routeProgress: RouteProgressTracker.RouteProgress?): Duration{
        return updateRate
    }
}
