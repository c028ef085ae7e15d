/*
 * Declares the store for the current navigation session's state. create starts a session from a
 * destination, vehicle and options. update applies a route progress and returns the resulting
 * state, and clear drops the state. Two kinds of listener can be added and removed, one for
 * updates and one for initialization.
 */
package net.ixdavel.multiplatform.navigation.routing.state

import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

interface NavigationStateRepository {
    fun create(
        sessionId: String,
        routable: Routable,
        vehicleConfig: VehicleConfig,
        routeOptions: RouteOptions,
    )

    /**
     * Declared to throw IllegalStateException. The returned value is the state after the given
     * progress has been applied.
     */
    @Throws(IllegalStateException::class)
    fun update(routeProgress: RouteProgressTracker.RouteProgress): NavigationState
    fun clear()

    /**
     * Null when there is no session.
     */
    val navigationState: NavigationState?

    fun addOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener)
    fun addOnNavigationStateInitializedListener(onNavigationStateInitializedListener: OnNavigationStateInitializedListener)

    fun removeOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener)
    fun removeOnNavigationStateInitializedListener(onNavigationStateInitializedListener: OnNavigationStateInitializedListener)
}
