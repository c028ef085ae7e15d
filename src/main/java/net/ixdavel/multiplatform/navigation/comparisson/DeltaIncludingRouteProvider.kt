package net.ixdavel.multiplatform.navigation.comparisson

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Timestamp
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider.RouteRequest

/**
 * A RouteProvider decorator that attaches route deltas to each returned route. It either asks the
 * comparison provider for a full comparison or reuses the comparison route from its last buffered
 * result. The single buffered result and its timestamp are shared state between calls, and every
 * requestRoute both reads and replaces them. requestRouteData bypasses comparison entirely and
 * goes straight to the wrapped provider.
 */
class DeltaIncludingRouteProvider(
    private val routeComparisonProvider: RouteComparisonProvider,
    private val routeProvider: RouteProvider,
    private val maxAge: Duration = Duration.fromMinutes(MAX_AGE_MIN)
) : RouteProvider {
    private var lastComparisonResult: RouteComparisonResult? = null
    /**
     * Starts at construction time. It is refreshed on every store, including storing null, so it
     * measures time since the last requestRoute rather than since the last full comparison.
     */
    private var lastUpdated: Timestamp = Timestamp.now()

    /**
     * Builds the comparison provider on top of the same route provider and uses the default maxAge
     * of MAX_AGE_MIN minutes.
     */
    constructor(routeProvider: RouteProvider) : this(
        routeComparisonProvider = RouteComparisonProvider(routeProvider),
        routeProvider = routeProvider
    )

    private fun setLastComparisonResult(value: RouteComparisonResult?) {
        lastComparisonResult = value
        lastUpdated = Timestamp.now()
    }

    /**
     * The returned route always carries the deltas from the freshly computed result, even when
     * that result is not buffered.
     */
    override suspend fun requestRoute(routeRequest: RouteRequest): Route {
        val newComparisonResult = getRouteComparisonResult(
            routeRequest = routeRequest,
            oldResult = lastComparisonResult
        )

        // The result is buffered only when its deltas differ from the previous ones. Identical
        // deltas clear the buffer, so the next request makes a full comparison instead of reusing
        // the comparison route again. The first call compares against null deltas, so its result
        // is kept.
        val resultToBuffer = if (shouldApplyNewComparisonResult(lastComparisonResult, newComparisonResult)) {
            newComparisonResult
        } else {
            null
        }.also {
            if (it == null) {
                GMLog.d("Deleting last comparison result to force new comparison at next request")
            }
        }

        setLastComparisonResult(resultToBuffer)

        val route = newComparisonResult.route
        val routeDeltas = newComparisonResult.routeDeltas.also {
            GMLog.d("Received routes with [${it.size}] delta")
        }

        return route.copy(routeDeltas = routeDeltas)
    }

    private fun shouldApplyNewComparisonResult(
        lastComparisonResult: RouteComparisonResult?,
        newComparisonResult: RouteComparisonResult
    ) = lastComparisonResult?.routeDeltas != newComparisonResult.routeDeltas

    /**
     * The checks run in order, and each one falls back to a full comparison. Only when none
     * applies is the cheaper path used: one plain route request plus a local comparison against
     * the buffered route.
     */
    private suspend fun getRouteComparisonResult(
        routeRequest: RouteRequest,
        oldResult: RouteComparisonResult?
    ): RouteComparisonResult {
        if (routeRequest.verifyOffRoute) {
            GMLog.d("Requesting route with delta due to off route")
            return routeComparisonProvider.requestRouteComparison(routeRequest)
        }

        // After this check both oldResult and its comparisonRoute are non-null, which allows the
        // direct access on the last line.
        if (oldResult?.comparisonRoute == null) {
            GMLog.d("Requesting route with delta due to no previous comparison")
            return routeComparisonProvider.requestRouteComparison(routeRequest)
        }

        // Compares the destination id of the buffered route with the requested one. A request for
        // a new destination never reuses a comparison route from the old one.
        if (lastComparisonResult?.route?.destination?.id != routeRequest.destination.routable.id) {
            GMLog.d("Requesting route with delta due to different destination")
            return routeComparisonProvider.requestRouteComparison(routeRequest)
        }

        // With the default of 5 minutes, a request made 6 minutes after the last store gets a full
        // comparison, while one made after 4 minutes can reuse the buffered route.
        if (Timestamp.now().delta(lastUpdated) > maxAge) {
            GMLog.d("Requesting route with delta since the old one is older than [${maxAge.inWholeMinutes()} min]")
            return routeComparisonProvider.requestRouteComparison(routeRequest)
        }

        GMLog.d("Requesting new route, but applying previous comparison")

        val newRoute = routeProvider.requestRoute(routeRequest)
        return routeComparisonProvider.createRouteComparisonResult(newRoute, oldResult.comparisonRoute)
    }

    override suspend fun requestRouteData(
        origin: LatLng,
        destination: LatLng,
        vehicleConfig: VehicleConfig
    ) =
        routeProvider.requestRouteData(origin, destination, vehicleConfig)

    /**
     * MAX_AGE_MIN is in minutes and is only used for the default maxAge.
     */
    private companion object {
        const val MAX_AGE_MIN = 5
    }
}
