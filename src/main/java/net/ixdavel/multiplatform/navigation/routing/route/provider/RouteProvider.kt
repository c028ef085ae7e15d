package net.ixdavel.multiplatform.navigation.routing.route.provider

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.RouteData
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

/**
 * Manages the routing service integration and converts the response to a [Route]
 * to be used in the library.
 */
interface RouteProvider {

    suspend fun requestRoute(routeRequest: RouteRequest): Route

    suspend fun requestRouteData(
        origin: LatLng,
        destination: LatLng,
        vehicleConfig: VehicleConfig
    ): RouteData

    /**
     * Keeps the failed request so callers can inspect it. The cause may be null.
     */
    class RouteNotFoundException(
        message: String,
        val routeRequest: RouteRequest,
        exception: Exception?
    ) : Exception(message, exception)

    /**
     * Data object for a route request from an [origin] to a [destination].
     * The instance is frozen after construction.
     *
     * @param origin Source [Location] of [Route] to be calculated
     * @param forceRoute Whether a new route should be forced instead of continuing the current one.
     * @param type Controls the complexity of the response route.
     * @param verifyOffRoute Asks the router to verify if the current origin is off route.
     * @param destination The route's destination.
     * @param comparisonRoute Whether a comparison route is requested.
     * @param previousRoute The previously received route, if any.
     * @param vehicleConfig Navigation vehicle specifics e.g. being a bicycle or truck.
     * @param locationTrail List of previous locations.
     */
    data class RouteRequest(
        val origin: Location,
        val forceRoute: Boolean = true,
        val type: Type = Type.FULL,
        val verifyOffRoute: Boolean = false,
        val sessionId: String? = null,
        val destination: Destination,
        val comparisonRoute: Boolean = false,
        val previousRoute: Route? = null,
        val avoidTollRoads: Boolean = false,
        val vehicleConfig: VehicleConfig,
        val locationTrail: List<Location> = emptyList(),
    ) : Freezable() {

        /**
         * This runs after all constructor properties are set. A property declared in the body
         * below this block would be initialised only after the freeze.
         */
        init {
            freezeObject()
        }

        /**
         * The exact destination of the route.
         *
         * @param routable The routable destination.
         * @param approachHeading The heading to reach the destination from.
         * @param streetName The street name of the destination.
         * @param parkingLocation Parking location in mind for the destination.
         */
        data class Destination(
            val routable: Routable,
            val approachHeading: Double? = null,
            val streetName: String? = null,
            val parkingLocation: LatLng? = null,
        )
    }

    /**
     * FULL is the default type of a RouteRequest.
     */
    enum class Type {
        LIGHT,
        FULL,
    }
}
