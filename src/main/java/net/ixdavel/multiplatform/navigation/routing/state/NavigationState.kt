/*
 * Holds a snapshot of one navigation session: its destination, vehicle, route options and the
 * latest route progress, plus flags and travel figures. The object calls freezeObject on
 * construction, so new values come from copy(). The route, the initialization flag and the
 * traveled distance are all read from routeProgress, which is null until a first progress is
 * supplied.
 */
package net.ixdavel.multiplatform.navigation.routing.state

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

data class NavigationState(
    val sessionId: String,
    val destination: Routable,
    val startTime: Long,
    val vehicleConfig: VehicleConfig,
    val routeOptions: RouteOptions = RouteOptions(),
    val firstRoute: Boolean = true,
    val onRoute: Boolean = true,
    val speed: Speed? = null,
    val traveledDuration: Duration = Duration.ZERO,
    val routeProgress: RouteProgressTracker.RouteProgress? = null,
    val destinationReached: Boolean = false,
    val trackingSpeedReached: Boolean = false,
) : Freezable() {

    /**
     * Runs in init, so it happens right after the constructor has assigned every property,
     * including the ones filled in by copy().
     */
    init {
        freezeObject()
    }

    val route: Route?
        get() = routeProgress?.route

    /**
     * A state built with the defaults has no progress, so it reads as uninitialized until a
     * progress is set.
     */
    val initialized: Boolean
        get() = routeProgress != null

    /**
     * Falls back to zero before the first progress, so callers never get null here.
     */
    val traveledDistance: Length
        get() = routeProgress?.traveledDistance ?: Length.ZERO
}
