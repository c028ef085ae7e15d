/*
 * Contract for a route holder that is started with vehicle and routing options, can take off-route
 * location reports and new options while running, and is stopped; its listeners receive route
 * results, failures and the requests that start or are canceled.
 */
package net.ixdavel.multiplatform.navigation.routing.route

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

/**
 * Offers access to routes. Notifies, when route updates are canceled/started/finished/failed.
 */
interface RouteRepository {

    val route: Route?

    val active: Boolean

    fun updateRouteOptions(routeOptions: RouteOptions)

    /**
     * route defaults to null for Kotlin callers; Java callers must pass every argument.
     */
    fun start(route: Route? = null, vehicleConfig: VehicleConfig, routeOptions: RouteOptions)

    fun reportOffRoute(location: Location)

    fun stop()

    fun addRouteUpdatedListener(routeUpdatedListener: RouteUpdatedListener)

    fun removeRouteUpdatedListener(routeUpdatedListener: RouteUpdatedListener)

    interface RouteUpdatedListener {
        fun onRouteUpdated(route: Route)
        fun onRouteUpdateFailed(e: Exception)
        fun onRouteUpdateStarted(routeRequest: RouteProvider.RouteRequest)
        fun onRouteUpdateCanceled(routeRequest: RouteProvider.RouteRequest)
    }
}
