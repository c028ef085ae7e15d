/*
 * Forwards every navigation start request to the navigation SDK. It attaches the current route
 * options to each request, and the vehicle configuration for single destinations and stop lists,
 * both taken from their providers. The class is open, so subclasses may override these starts.
 */
package net.ixdavel.pellatia.navigation

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig
import net.ixdavel.pellatia.navigation.options.RouteOptionsProvider
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider

open class DefaultNavigationStartDelegate(
    private val navigationSdk: NavigationSdk,
    private val vehicleConfigProvider: VehicleConfigProvider,
    private val routeOptionsProvider: RouteOptionsProvider
) : NavigationStartDelegate {

    /**
     * Read from the provider on every access rather than cached, so a changed vehicle
     * configuration applies to the next start.
     */
    private val vehicleConfig: VehicleConfig
        get() = vehicleConfigProvider.vehicleConfig

    private val routeOptions: RouteOptions
        get() = routeOptionsProvider.routeOptions

    override fun startNavigation(routable: Routable) {
        navigationSdk.startNavigation(routable, vehicleConfig, routeOptions)
    }

    override fun startNavigation(stops: List<Routable>) {
        navigationSdk.startNavigation(stops, vehicleConfig, routeOptions)
    }

    /**
     * A prepared route is started without vehicle configuration, and sessionId may be null.
     */
    override fun startNavigation(route: Route, sessionId: String?) {
        navigationSdk.startNavigation(route, sessionId, routeOptions)
    }

}
