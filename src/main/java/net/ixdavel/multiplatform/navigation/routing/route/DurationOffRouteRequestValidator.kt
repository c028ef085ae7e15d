/*
 * Allows an off-route route request only when no off-route verification request is still running
 * and more than a minimum time has passed since the last allowed one.
 */
package net.ixdavel.multiplatform.navigation.routing.route

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.time.Time
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.model.Route

class DurationOffRouteRequestValidator
@JvmOverloads
constructor(private val minDuration: Duration = Duration.fromSeconds(DEFAULT_MIN_DURATION_SEC)) : SchedulingRouteRepository.OffRouteRequestValidator {

    // Starts at 0, so the first check passes whenever the clock reading exceeds minDuration; it is
    // updated only when validate returns true.
    private var previousValidOffRouteRequestTimestamp: Long = 0

    override fun validate(location: Location, previousRouteRequestJob: RouteRequestJob?): Boolean {
        return (hasNoOpenOffRouteRequest(previousRouteRequestJob) && isPreviousRequestOldEnough()
                ).also { if (it) previousValidOffRouteRequestTimestamp = Time.getCurrentTimeMs() }
    }

    override fun update(route: Route) {}

    private fun hasNoOpenOffRouteRequest(previousRouteRequestJob: RouteRequestJob?): Boolean =
            previousRouteRequestJob == null
                    || previousRouteRequestJob.finished
                    || previousRouteRequestJob.routeRequest?.verifyOffRoute != true

    private fun isPreviousRequestOldEnough() =
            Time.getCurrentTimeMs() - previousValidOffRouteRequestTimestamp > minDuration.inWholeMilliseconds()

    private companion object {
        @Deprecated("")
        const val DEFAULT_MIN_DURATION_SEC = 3L
    }
}
