/*
 * Wraps another update-rate provider and changes its result near the destination. When less than
 * 50 meters remain, a fixed 5-second rate is returned. Otherwise, including when no progress is
 * known, the wrapped provider decides.
 */
package net.ixdavel.pellatia.navigation.update

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.routing.engine.update.UpdateRateProvider
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

class DestinationReachedUpdateUpdateProvider(private val updateRateProvider: UpdateRateProvider)
    : UpdateRateProvider {

    override fun getUpdateRate(routeProgress: RouteProgressTracker.RouteProgress?): Duration {
        return if (isCloseEnoughTooDestination(routeProgress)) {
            Duration.fromSeconds(UPDATE_RATE_SEC)
        } else {
            updateRateProvider.getUpdateRate(routeProgress)
        }
    }

    private fun isCloseEnoughTooDestination(routeProgress: RouteProgressTracker.RouteProgress?): Boolean {
        // The comparison is strict, so with exactly 50 meters left the wrapped provider's rate is
        // still used.
        return routeProgress != null && routeProgress.remainingDistance < Length.fromMeters(MIN_DISTANCE_METERS)
    }

    private companion object {
        const val MIN_DISTANCE_METERS = 50.0
        const val UPDATE_RATE_SEC = 5L
    }
}
