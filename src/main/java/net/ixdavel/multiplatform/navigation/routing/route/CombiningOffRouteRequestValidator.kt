/*
 * Merges several off-route request validators into one: route updates go to each, and a request is
 * allowed only when all of them allow it.
 */
package net.ixdavel.multiplatform.navigation.routing.route

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.model.Route

class CombiningOffRouteRequestValidator(
    private val offRouteRequestValidators: List<SchedulingRouteRepository.OffRouteRequestValidator>,
) : SchedulingRouteRepository.OffRouteRequestValidator {

    override fun update(route: Route) {
        offRouteRequestValidators.forEach { it.update(route) }
    }

    override fun validate(
        location: Location,
        previousRouteRequestJob: RouteRequestJob?,
    ): Boolean {
        // all stops at the first false, so later validators are neither asked nor logged and keep
        // their previous state; an empty list allows every request.
        return offRouteRequestValidators
            .all { validator ->
                validator.validate(location, previousRouteRequestJob).also {
                    GMLog.d("Validator[$validator] -> $it")
                }
            }
    }
}
