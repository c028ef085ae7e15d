/*
 * Allows an off-route route request only when no off-route verification request is still running
 * and the reported location lies farther than a minimum distance from the one given at the
 * previous check.
 */
package net.ixdavel.multiplatform.navigation.routing.route

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route

class DistanceOffRouteRequestValidator
@JvmOverloads
constructor(private var minDisplacement: Length = Length.fromMeters(DEFAULT_MIN_DISPLACEMENT_METERS)) : SchedulingRouteRepository.OffRouteRequestValidator {

    private var previousOffRouteLatLng: LatLng? = null

    override fun update(route: Route) {
        // A route without its own minimum keeps the current value.
        route.minOffRouteDisplacement?.let {
            minDisplacement = it
        }
    }

    override fun validate(location: Location, previousRouteRequestJob: RouteRequestJob?): Boolean {
        val doRequest = hasNoOpenOffRouteRequest(previousRouteRequestJob) && isPreviousRequestFarEnoughAway(location, previousOffRouteLatLng)

        // Stored on every call, even rejected ones, so distance is measured from the last checked
        // location: with 5 m, a run of points 3 m apart is rejected each time.
        this.previousOffRouteLatLng = location.latLng
        return doRequest
    }

    private fun hasNoOpenOffRouteRequest(previousRouteRequestJob: RouteRequestJob?): Boolean =
            previousRouteRequestJob == null
                    || previousRouteRequestJob.finished
                    || previousRouteRequestJob.routeRequest?.verifyOffRoute != true

    private fun isPreviousRequestFarEnoughAway(location: Location, previousOffRouteLatLng: LatLng?) =
            previousOffRouteLatLng == null
                    || Geodesy.pointToPointDistance(location.latLng, previousOffRouteLatLng) > minDisplacement

    private companion object {
        @Deprecated("")
        const val DEFAULT_MIN_DISPLACEMENT_METERS = 5.0
    }
}
