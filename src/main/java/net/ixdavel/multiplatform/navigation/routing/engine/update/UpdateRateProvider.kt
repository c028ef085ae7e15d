package net.ixdavel.multiplatform.navigation.routing.engine.update

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

/**
 * Calculates the update rate of the [RouteProgressTracker] in respect to its progress details. This
 * class may can apart of the [DistanceBasedUpdateRateProvider] be used different implementation in
 * order to implement custom behavior of the update rate. A simple use case would be to implement
 * an [UpdateRateProvider] which provides a static value for the update rate.
 */
interface UpdateRateProvider {
    /**
     * routeProgress may be null, and implementations still have to return a Duration for that
     * case.
     */
    fun getUpdateRate(routeProgress: RouteProgressTracker.RouteProgress?): Duration
}
