/*
 * Defines a contract for tracking progress along a route. It covers start and stop, registering
 * listeners, and asking for the distance, duration or reached state of a waypoint, by object or by
 * index. RouteProgress is a snapshot that is frozen when it is built. It holds the remaining
 * distance, time and maneuvers, plus per-waypoint values measured to the destination.
 */
package net.ixdavel.multiplatform.navigation.routing.progress

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector

interface RouteProgressTracker {

    fun start()

    fun stop()

    val initialized: Boolean

    val routeProgress: RouteProgress?

    fun addRouteProgressListener(onRouteProgressUpdatedListener: OnRouteProgressUpdatedListener)

    fun removeRouteProgressListener(onRouteProgressUpdatedListener: OnRouteProgressUpdatedListener)

    fun indexOf(waypoint: Route.Waypoint): Int

    /**
     * Of the query methods, only this overload declares a checked exception for Java callers.
     */
    @Throws(Exception::class)
    fun getDistanceToWaypoint(waypoint: Route.Waypoint): Length?

    fun getDistanceToWaypoint(waypointIndex: Int): Length?

    fun getDurationToWaypoint(waypoint: Route.Waypoint): Duration?

    fun getDurationToWaypoint(waypointIndex: Int): Duration?

    fun isWaypointReached(waypointIndex: Int): Boolean

    fun isWaypointReached(waypoint: Route.Waypoint): Boolean

    /**
     * As a fun interface, a listener can be passed as a Kotlin lambda.
     */
    fun interface OnRouteProgressUpdatedListener {
        fun onRouteProgressUpdated(routeProgress: RouteProgress)
    }

    data class RouteProgress constructor(
        val route: Route,
        val remainingWaypoints: List<Route.Waypoint> = route.waypoints,
        val destination: Routable,
        val remainingDistance: Length,
        val traveledDistance: Length,
        val locationOnRoute: OnRouteProjector.ProjectedLocation,
        val streetName: String? = null,
        val remainingManeuvers: List<Maneuver>,
        val remainingTravelTime: Duration,
        val estimatedArrivalTime: Long,
        val speedLimit: Speed? = null,
        val anticipatedSpeed: Speed? = null,
        internal val distancesWaypointToDestination: List<Length>, // Remaining distance for each waypoint
        internal val waypointToDestinationTravelTimes: List<Duration>, // Remaining travel time for each waypoint
        val currentWaypoint: Route.Waypoint? = null,
        val currentWaypointIndex: Int
    ) : Freezable() {
        init {
            // Runs in init, after the primary constructor has assigned every property.
            freezeObject()
        }

        fun getInitialized(): Boolean {
            // An index of -1 yields false, while 0 or higher yields true.
            return currentWaypointIndex >= 0
        }

        val nextManeuver: Maneuver
            get() {
            // Evaluated on each access, and first() throws NoSuchElementException when
            // remainingManeuvers is empty.
            return remainingManeuvers.first()
        }
    }

    class NotYetInitializedException :
        Exception("Route Progress Tracker has not yet been initialized")
}
