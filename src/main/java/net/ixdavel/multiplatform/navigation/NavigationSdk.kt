/*
 * Declares the public contract of a navigation facade: read-only properties for the current
 * location, navigation state and helper components; paired add/remove methods for listeners; route
 * requests in both suspend and callback forms; and a family of startNavigation overloads, plus
 * stopNavigation and updateLocation. Only signatures are given, so ordering, threading and the
 * effect of each call are left to the implementing class. Several members carry defaults or
 * annotations that shape how Kotlin and Java callers invoke them.
 */
package net.ixdavel.multiplatform.navigation

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.RouteData
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.multiplatform.navigation.routing.destination.InterceptingValidator
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository
import net.ixdavel.multiplatform.navigation.routing.routable.OnCurrentDestinationChangedListener
import net.ixdavel.multiplatform.navigation.routing.routable.OnDestinationsChangedListener
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateInitializedListener
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker
import net.ixdavel.multiplatform.navigation.statistics.StatisticsProvider
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

interface NavigationSdk {

    /**
     * Declared without a setter, so it is read-only to callers.
     */
    val navigationActive: Boolean

    /**
     * Kept for compatibility; new code should read location instead, which is nullable and so may
     * be null when no position is available.
     */
    @Deprecated("Use location instead. Will be removed in future updates.")
    val locationRepository: LocationRepository
    val location: Location?

    val destinationRepository: DestinationRepository

    /**
     * Nullable, so callers must handle the case where no state exists. The initialized and updated
     * listener pairs further down are the declared way to observe it changing.
     */
    val navigationState: NavigationState?

    val routeProgressTracker: RouteProgressTracker

    val onRoutePredictor: OnRoutePredictor
    val onRouteProjector: OnRouteProjector
    val speedTracker: SpeedTracker

    /**
     * Replaced by the add/remove pairs below, which take this handler's nested listener types
     * directly. Existing listener implementations can therefore be reused unchanged when migrating
     * off this property.
     */
    @Deprecated("Will be removed in future updates. Use dedicated methods of NavigationSdk instead to " +
            "access listeners.")
    val navigationEventHandler: NavigationEventHandler

    fun addOnDestinationsChangedListener(
        onDestinationsChangedListener: OnDestinationsChangedListener
    )

    fun removeOnDestinationsChangedListener(
        onDestinationsChangedListener: OnDestinationsChangedListener
    )

    fun addOnCurrentDestinationChangedListener(
        onCurrentDestinationChangedListener: OnCurrentDestinationChangedListener
    )

    fun removeOnCurrentDestinationChangedListener(
        onCurrentDestinationChangedListener: OnCurrentDestinationChangedListener
    )

    /**
     * Neither interceptor kind, nor the statistics providers below, has a matching remove method
     * in this interface. Callers therefore have no way through this interface to unregister them
     * once added.
     */
    fun addLeavingDestinationInterceptor(
        interceptor: InterceptingValidator.Interceptor
    )

    fun addReachingDestinationInterceptor(
        interceptor: InterceptingValidator.Interceptor
    )

    fun addLocationUpdateListener(
        locationUpdateListener: LocationUpdateListener
    )

    fun removeLocationUpdateListener(
        locationUpdateListener: LocationUpdateListener
    )

    fun addStatisticsProvider(
        statisticsProvider: StatisticsProvider
    )

    fun addOnTrackingSpeedReachedListener(
        onTrackingSpeedReachedListener: NavigationEventHandler.OnTrackingSpeedReachedListener
    )

    fun removeOnTrackingSpeedReachedListener(
        onTrackingSpeedReachedListener: NavigationEventHandler.OnTrackingSpeedReachedListener
    )

    fun addOnNavigationStartedListener(
        onNavigationStartedListener: NavigationEventHandler.OnNavigationStartedListener
    )

    fun removeOnNavigationStartedListener(
        onNavigationStartedListener: NavigationEventHandler.OnNavigationStartedListener
    )

    fun addOnRouteRequestFailedListener(
        onRouteRequestFailedListener: NavigationEventHandler.OnRouteRequestFailedListener
    )

    fun removeOnRouteRequestFailedListener(
        onRouteRequestFailedListener: NavigationEventHandler.OnRouteRequestFailedListener
    )

    fun addOnInitialRouteReceivedListener(
        onInitialRouteReceivedListener: NavigationEventHandler.OnInitialRouteReceivedListener
    )

    fun removeOnInitialRouteReceivedListener(
        onInitialRouteReceivedListener: NavigationEventHandler.OnInitialRouteReceivedListener
    )

    fun addOnRouteUpdateListener(
        onRouteUpdateListener: NavigationEventHandler.OnRouteUpdateListener
    )

    fun removeOnRouteUpdateListener(
        onRouteUpdateListener: NavigationEventHandler.OnRouteUpdateListener
    )

    fun addOnDestinationReachedListener(
        onDestinationReachedListener: NavigationEventHandler.OnDestinationReachedListener
    )

    fun removeOnDestinationReachedListener(
        onDestinationReachedListener: NavigationEventHandler.OnDestinationReachedListener
    )

    fun addOnLeavingDestinationListener(
        onLeavingDestinationListener: NavigationEventHandler.OnLeavingDestinationListener
    )

    fun removeOnLeavingDestinationListener(
        onLeavingDestinationListener: NavigationEventHandler.OnLeavingDestinationListener
    )

    fun addOnOffRouteListener(offRouteListener: NavigationEventHandler.OnOffRouteListener)

    fun removeOnOffRouteListener(offRouteListener: NavigationEventHandler.OnOffRouteListener)

    fun addOnNavigationStoppedListener(
        onNavigationStoppedListener: NavigationEventHandler.OnNavigationStoppedListener
    )

    fun removeOnNavigationStoppedListener(
        onNavigationStoppedListener: NavigationEventHandler.OnNavigationStoppedListener
    )

    fun addOnNavigationStateInitializedListener(
        onNavigationStateInitializedListener: OnNavigationStateInitializedListener
    )

    fun removeOnNavigationStateInitializedListener(
        onNavigationStateInitializedListener: OnNavigationStateInitializedListener
    )

    fun addOnNavigationStateUpdatedListener(
        onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener
    )

    fun removeOnNavigationStateUpdatedListener(
        onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener
    )

    /**
     * Takes options on their own, apart from the startNavigation overloads. Each of those defaults
     * its routeOptions parameter to a newly constructed RouteOptions(), evaluated at the call site
     * on every call.
     */
    fun updateRouteOptions(routeOptions: RouteOptions)

    /**
     * Requests a static route from [origin] to [destination].
     *
     * @param origin: Position of the user.
     * @param destination: Destination.
     * @param vehicleConfig: Vehicle parameters for the routing.
     * @param routeOptions: Options for the route request.
     * @return The requested [Route].
     */
    suspend fun requestStaticRoute(
        origin: Location,
        destination: Routable,
        vehicleConfig: VehicleConfig? = null,
        routeOptions: RouteOptions = RouteOptions(),
    ): Route

    /**
     * Requests a static route from [origin] to [destination].
     *
     * @param origin: Position of the user.
     * @param destination: Destination.
     * @param vehicleConfig: Vehicle parameters for the routing.
     * @param routeOptions: Options for the route request.
     * @param onSuccess: Called with the route in case of success.
     * @param onError: Called with the exception in case of failure.
     */
    fun requestStaticRoute(
        origin: Location,
        destination: Routable,
        vehicleConfig: VehicleConfig? = null,
        routeOptions: RouteOptions = RouteOptions(),
        onSuccess: (Route) -> Unit,
        onError: (Exception) -> Unit
    )

    /**
     * Get the route data for a static route.
     *
     * @return Returns the [RouteData] if request was successful.
     */
    suspend fun requestStaticRouteData(
        origin: Location,
        destination: Routable,
        vehicleConfig: VehicleConfig? = null
    ): RouteData

    /**
     * Get the route data for a static route.
     *
     * @param origin: Position of the user.
     * @param destination: Destination.
     * @param vehicleConfig: Vehicle parameters for the routing.
     * @param onSuccess: Called with the route data in case of success.
     * @param onError: Called with the exception in case of failure.
     */
    fun requestStaticRouteData(
        origin: Location,
        destination: Routable,
        vehicleConfig: VehicleConfig? = null,
        onSuccess: (RouteData) -> Unit,
        onError: (Exception) -> Unit
    )

    @Throws(Exception::class)
    fun startNavigation(
        routable: Routable? = null,
        routeOptions: RouteOptions = RouteOptions()
    )

    /**
     * vehicleConfig is required and non-null here, unlike the requestStaticRoute functions above,
     * where it defaults to null.
     */
    @Throws(Exception::class)
    fun startNavigation(
        routable: Routable? = null,
        vehicleConfig: VehicleConfig,
        routeOptions: RouteOptions = RouteOptions()
    )

    /**
     * The signature accepts an empty list of stops; nothing declared here says how that case is
     * handled.
     */
    @Throws(Exception::class)
    fun startNavigation(
        stops: List<Routable>,
        routeOptions: RouteOptions = RouteOptions()
    )

    /**
     * Targets raw coordinates for callers that have no Routable; the variant below adds a required
     * vehicleConfig.
     */
    @Throws(Exception::class)
    fun startNavigation(
        latLng: LatLng,
        routeOptions: RouteOptions = RouteOptions()
    )

    @Throws(Exception::class)
    fun startNavigation(
        latLng: LatLng,
        vehicleConfig: VehicleConfig,
        routeOptions: RouteOptions = RouteOptions()
    )

    @Throws(Exception::class)
    fun startNavigation(
        stops: List<Routable>,
        vehicleConfig: VehicleConfig,
        routeOptions: RouteOptions = RouteOptions()
    )

    /**
     * Starts navigation with the given [route].
     */
    @Throws(Exception::class)
    fun startNavigation(
        route: Route,
        sessionId: String? = null,
        routeOptions: RouteOptions = RouteOptions()
    )

    fun stopNavigation()

    /**
     * Takes a non-null Location even though the location property is nullable, so a position
     * passed in here can never be null.
     */
    fun updateLocation(location: Location)
}
