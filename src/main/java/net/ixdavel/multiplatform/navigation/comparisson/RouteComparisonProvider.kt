/*
 * Builds a route comparison. It requests a default route and a second route with avoidance enabled
 * from the same RouteProvider, both at once, then combines them with deltas from
 * RouteDeltaGenerator into a RouteComparisonResult. The location-based overload wraps its
 * arguments in a RouteRequest, using the car template when no vehicle is given, and passes it on.
 * The call suspends until both routes and the delta are ready.
 */
package net.ixdavel.multiplatform.navigation.comparisson

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import net.ixdavel.multiplatform.core.concurrency.CoroutineDispatchers
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Timestamp
import net.ixdavel.multiplatform.navigation.BaseNavigationSdk
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.vehicle.Templates
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

class RouteComparisonProvider(private val routeProvider: RouteProvider) {

    /**
     * This constructor only works when the SDK is a BaseNavigationSdk; any other NavigationSdk
     * implementation makes the cast throw ClassCastException.
     */
    constructor(navigationSdk: NavigationSdk) : this((navigationSdk as BaseNavigationSdk).routeProvider)

    suspend fun requestRouteComparison(
        origin: Location,
        destination: Routable,
        vehicleConfig: VehicleConfig? = null
    ): RouteComparisonResult =
        RouteProvider.RouteRequest(
            origin = origin,
            destination = RouteProvider.RouteRequest.Destination(destination),
            vehicleConfig = vehicleConfig ?: Templates.CAR
        ).let {
            requestRouteComparison(it)
        }

    suspend fun requestRouteComparison(routeRequest: RouteProvider.RouteRequest): RouteComparisonResult {
        // coroutineScope ties both async requests to this call: if either one throws, the other is
        // cancelled and the exception propagates to the caller.
        return coroutineScope {
            val defaultDeferredRoute: Deferred<Route> = async(CoroutineDispatchers.IO) {
                GMLog.d("Requesting default route")
                val start = Timestamp.now()
                return@async routeProvider.requestRoute(routeRequest).also {
                    GMLog.d("Received default route in [${Timestamp.now().delta(start)}]")
                }
            }
            val comparisonDeferredRoute: Deferred<Route> = async(CoroutineDispatchers.IO) {
                GMLog.d("Requesting comparison route")
                val start = Timestamp.now()
                // The comparison request differs from the default one only in avoidance set to
                // true; copy leaves the caller's request unchanged.
                return@async routeRequest.copy(
                    avoidance = true
                ).let {
                    routeProvider.requestRoute(it)
                }.also {
                    GMLog.d("Received comparison route in [${Timestamp.now().delta(start)}]")
                }
            }
            // Both requests are already running, so awaiting the default first does not serialize
            // them; the total wait is roughly the slower request.
            val defaultRoute = defaultDeferredRoute.await()
            val comparisonRoute = comparisonDeferredRoute.await()
            createRouteComparisonResult(defaultRoute, comparisonRoute)
        }
    }

    /**
     * Builds a result from two routes already in hand, without requesting anything.
     */
    suspend fun createRouteComparisonResult(route: Route, comparisonRoute: Route): RouteComparisonResult {
        val start = Timestamp.now()
        GMLog.d("Creating delta")
        val routeDeltas = RouteDeltaGenerator.createRouteDelta(route, comparisonRoute)
        GMLog.d("Created delta in [${Timestamp.now().delta(start)}]")
        return RouteComparisonResult(
            route = route,
            comparisonRoute = comparisonRoute,
            routeDeltas = routeDeltas
        )
    }
}
