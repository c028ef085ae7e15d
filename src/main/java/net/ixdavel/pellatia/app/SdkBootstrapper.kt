/*
 * Wires the navigation SDK to the tour layer when bootstrap is called: three SDK events each
 * trigger a tour ETA refresh, the tour repository receives location updates, a tour-specific
 * destination repository gets its collaborators injected, the route cache becomes the active route
 * provider, and two validators intercept reaching and leaving destinations. All state lives in the
 * injected objects; this class only connects them.
 */
package net.ixdavel.pellatia.app

import javax.inject.Inject

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateInitializedListener
import net.ixdavel.pellatia.courier.TourDestinationRepository
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.navigation.LeavingStopValidator
import net.ixdavel.pellatia.courier.navigation.StopReachedValidator
import net.ixdavel.pellatia.courier.navigation.route.RouteCache
import net.ixdavel.pellatia.navigation.delegates.RouteProviderDelegate

/**
 * The [net.ixdavel.multiplatform.navigation.NavigationSdk] needs some additional configuration
 * which is done in this class.
 */
class SdkBootstrapper @Inject constructor(
    private val navigationSdk: NavigationSdk,
    private val routeProviderDelegate: RouteProviderDelegate,
    private val destinationRepository: DestinationRepository,
    private val routeCache: RouteCache,
    private val tourRepository: TourRepository,
    private val stopReachedValidator: StopReachedValidator,
    private val leavingStopValidator: LeavingStopValidator
) : Bootstrapper {

    /**
     * Connect ETA updates with navigation life cycle.
     * Add location update listener.
     * Set correct route provider.
     * Add sdk interceptors.
     */
    override fun bootstrap() {
        // Initial route, route update and state initialization all lead to the same
        // refreshTourEtas call, so ETAs are recomputed whenever the route is first known or
        // changes.
        navigationSdk.navigationEventHandler.addOnInitialRouteReceivedListener(object :
            NavigationEventHandler.OnInitialRouteReceivedListener {
            override fun onInitialRouteReceived(route: Route) {
                tourRepository.refreshTourEtas()
            }
        })
        navigationSdk.navigationEventHandler.addOnRouteUpdateListener(object :
            NavigationEventHandler.OnRouteUpdateListener {
            override fun onRouteUpdated(route: Route) {
                tourRepository.refreshTourEtas()
            }
        })
        navigationSdk.addOnNavigationStateInitializedListener(object :
            OnNavigationStateInitializedListener {
            override fun onNavigationStateInitialized(navigationState: NavigationState) {
                tourRepository.refreshTourEtas()
            }
        })
        // The cast requires the injected TourRepository to also implement LocationUpdateListener;
        // otherwise it throws ClassCastException during bootstrap.
        navigationSdk.addLocationUpdateListener(tourRepository as LocationUpdateListener)

        // Smart cast: only a TourDestinationRepository receives the tour repository and SDK, and
        // any other DestinationRepository is left unchanged.
        if (destinationRepository is TourDestinationRepository) {
            destinationRepository.tourRepository = tourRepository
            destinationRepository.navigationSdk = navigationSdk
        }

        // Routes are served through the delegate from the cache, which must likewise implement
        // RouteProvider or the cast throws.
        routeProviderDelegate.routeProvider = routeCache as RouteProvider

        navigationSdk.addReachingDestinationInterceptor(stopReachedValidator)
        navigationSdk.addLeavingDestinationInterceptor(leavingStopValidator)
    }
}
