/*
 * Coordinates a navigation session by starting and stopping the session, state, route and progress
 * components together, and turning their callbacks into events for the listener groups held by the
 * simple event handler. Each start variant fixes the destinations and then runs one shared setup
 * that opens a session, creates the navigation state and starts route fetching and progress
 * tracking. Incoming callbacks are moved onto the main thread before they touch the state or
 * notify listeners. The shared rule is that navigation counts as active only while the state
 * repository holds a state, so stopping clears that state first and later callbacks then do
 * nothing.
 */
package net.ixdavel.multiplatform.navigation.routing.engine

import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.multiplatform.navigation.routing.events.NavigationResult
import net.ixdavel.multiplatform.navigation.routing.events.SimpleNavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository
import net.ixdavel.multiplatform.navigation.routing.routable.OnCurrentDestinationChangedListener
import net.ixdavel.multiplatform.navigation.routing.route.RouteRepository
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.routing.session.SessionRepository
import net.ixdavel.multiplatform.navigation.routing.state.DefaultNavigationStateRepository
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateRepository
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnDestinationChangedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnDestinationReachedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnInitialRouteReceivedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnLeavingDestinationListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnNavigationStartedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnOffRouteListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnRouteRequestFailedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnRouteUpdateListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnTrackingSpeedReachedListener

/**
 * Acts as the single listener for route updates, route progress, on-route state and
 * current-destination changes, and re-emits them as navigation events.
 */
class SchedulingNavigationEngine(
    private val simpleNavigationEventHandler: SimpleNavigationEventHandler,
    private val routeRepository: RouteRepository,
    private val destinationRepository: DestinationRepository,
    private val sessionRepository: SessionRepository,
    private val routeProgressTracker: RouteProgressTracker,
    private val navigationStateRepository: NavigationStateRepository,
    private val onRouteTracker: OnRouteTracker
) : NavigationEngine,
    RouteRepository.RouteUpdatedListener,
    RouteProgressTracker.OnRouteProgressUpdatedListener,
    OnRouteTracker.OnRouteStateListener,
    OnCurrentDestinationChangedListener {

    /**
     * Registration happens at construction, so callbacks can arrive before any start or after a
     * stop; every handler below therefore checks the navigation state before acting.
     */
    init {
        onRouteTracker.addOnRouteStateListener(this)
        routeRepository.addRouteUpdatedListener(this)
        routeProgressTracker.addRouteProgressListener(this)
        destinationRepository.addOnCurrentDestinationChangedListener(this)
    }

    /**
     * Derived on each read, so it reflects clears and re-creations done by any method here.
     */
    private val navigationActive: Boolean
        get() = navigationStateRepository.navigationState != null

    override fun startNavigation(
        stops: List<Routable>,
        vehicleConfig: VehicleConfig,
        routeOptions: RouteOptions
    ) {
        // An empty list would leave no current destination, and the delegate below would then fail
        // with a less specific message.
        if (stops.isEmpty()) {
            throw Exception("Stop list must not be empty")
        }
        destinationRepository.initDestinations(stops)
        // Passing null makes the delegate use the current destination the repository now holds
        // after initDestinations.
        startNavigation(null, vehicleConfig, routeOptions)
    }

    override fun startNavigation(
        routable: Routable?,
        vehicleConfig: VehicleConfig,
        routeOptions: RouteOptions
    ) {
        // Routable is optional since the destinations may already have been initialized
        routable?.let {
            destinationRepository.initDestinations(listOf(it))
        }
        // With a null routable this relies on destinations set earlier; if none exists, the run
        // branch throws before any component is started.
        val currentDestination = destinationRepository.currentDestination
        currentDestination?.let { initialDestination ->
            initializeNavigation(initialDestination, vehicleConfig = vehicleConfig, routeOptions = routeOptions)
            // Listeners are notified only after setup has finished, so a listener sees an existing
            // navigation state.
            MainThread.execute {
                simpleNavigationEventHandler.onNavigationStartedListeners.forEach { listener ->
                    listener.onNavigationStarted(
                        initialDestination
                    )
                }
            }
        } ?: kotlin.run {
            throw Exception("No destination set")
        }
    }

    override fun startNavigation(
        route: Route,
        sessionId: String?,
        routeOptions: RouteOptions
    ) {
        // Clearing first makes sure no earlier state survives when this path replaces an ongoing
        // navigation.
        navigationStateRepository.clear()
        val destination = route.destination
        destinationRepository.initDestinations(listOf(destination))

        // Unlike the other paths, this passes the given route and session id, so the route
        // repository starts from an existing route and the session repository may continue that
        // session; the vehicle config comes from the route.
        initializeNavigation(
            destination, route, sessionId, route.vehicleConfig, routeOptions
        )

        MainThread.execute {
            // Iterating a copy keeps a listener that adds or removes listeners during the callback
            // from changing this loop.
            simpleNavigationEventHandler.onNavigationStartedListeners.toList()
                .forEach { listener ->
                    listener.onNavigationStarted(
                        destination
                    )
                }
        }
    }

    /**
     * Order matters: the session id must exist before the state is created with it, and the state
     * must exist before route or progress callbacks arrive, because those callbacks return early
     * without it. A null route here leaves the route repository to obtain one.
     */
    private fun initializeNavigation(
        routable: Routable,
        route: Route? = null,
        sessionId: String? = null,
        vehicleConfig: VehicleConfig,
        routeOptions: RouteOptions
    ) {
        val session: String =
            sessionRepository.startSession(sessionId)
        navigationStateRepository.create(session, routable, vehicleConfig, routeOptions)
        routeRepository.start(route, vehicleConfig, routeOptions)
        routeProgressTracker.start()
    }

    override fun stopNavigation() {
        if (!navigationActive) {
            GMLog.w("No navigation active to be stopped")
            return
        }

        // Cleared before the components stop, so callbacks they fire while stopping find no state
        // and return early.
        navigationStateRepository.clear()
        routeProgressTracker.stop()
        routeRepository.stop()
        sessionRepository.stopSession()

        MainThread.execute {
            simpleNavigationEventHandler.onNavigationStoppedListeners.toList()
                .forEach { listener ->
                    listener.onNavigationStopped()
                }
        }
    }

    override fun onRouteUpdated(route: Route) {
        // The state is read before posting, and the compare below runs against this captured
        // state, not against whatever the repository holds when the block runs.
        val navigationState = navigationStateRepository.navigationState ?: return
        MainThread.execute {
            // A null route in the captured state marks the first route of this navigation, which
            // triggers the initial-route event once before the regular update event.
            val routeWasNull = navigationState.route == null
            // Equal hashes count as the same route and keep progress running; any hash differs
            // from a missing route, so the first route also restarts tracking.
            if (navigationState.route?.hash != route.hash) {
                // A different route restarts progress tracking
                routeProgressTracker.start()
            }

            if (routeWasNull) {
                simpleNavigationEventHandler.onInitialRouteReceivedListeners.forEach { listener ->
                    listener.onInitialRouteReceived(route)
                }
            }

            simpleNavigationEventHandler.onRouteUpdateListeners.forEach { routeUpdateListener ->
                routeUpdateListener.onRouteUpdated(route)
            }
            val originWasOffRoute = route.originWasOffRoute
            // Only an explicit true confirms off-route; null and false both skip the verified
            // event.
            if (originWasOffRoute != null && originWasOffRoute == true) {
                simpleNavigationEventHandler.onOffRouteListeners.forEach { offRouteListener ->
                    offRouteListener.onOffRouteVerified()
                }
            }
        }
    }

    /**
     * Failures are forwarded even when no navigation is active, since this handler has no state
     * check.
     */
    override fun onRouteUpdateFailed(e: Exception) {
        MainThread.execute {
            simpleNavigationEventHandler.onRouteRequestFailedListeners.forEach { listener ->
                listener.onRouteRequestFailed(e)
            }
        }
    }

    override fun onRouteProgressUpdated(routeProgress: RouteProgressTracker.RouteProgress) {
        MainThread.execute {
            // Reading the state on the main thread drops progress that arrives after navigation
            // was stopped.
            navigationStateRepository.navigationState?.let { previousState ->
                updateNavigationState(previousState, routeProgress)
            }
        }
    }

    // DO NOT MAKE PUBLIC
    private fun updateNavigationState(
        previousState: NavigationState,
        routeProgress: RouteProgressTracker.RouteProgress
    ) {
        // The repository returns the new state while previousState keeps the old flags; the events
        // below fire only on a flag change between the two.
        val state = navigationStateRepository.update(routeProgress)

        // Fires only on the false to true change, so a vehicle staying above speed raises the
        // event once; the reported speed is the fixed threshold constant, not the measured speed.
        if (!previousState.trackingSpeedReached && state.trackingSpeedReached) {
            simpleNavigationEventHandler.onTrackingSpeedReachedListeners.forEach { listener ->
                listener.onTrackingSpeedReached(
                    Speed.fromKmh(DefaultNavigationStateRepository.MIN_TRACKING_SPEED_KMH)
                )
            }
        }

        val destination = state.destination

        // Example: reached was false and is now true, so one reached event carries the traveled
        // distance and duration.
        if (!previousState.destinationReached && state.destinationReached) {
            simpleNavigationEventHandler.onDestinationReachedListeners.forEach { destinationListener ->
                destinationListener.onDestinationReached(
                    NavigationResult(
                        state.traveledDistance,
                        state.traveledDuration,
                        state.destination
                    )
                )
            }
        } else if (previousState.routeProgress?.destination == destination && previousState.destinationReached && !state.destinationReached) {
            // Reached here only when the previous progress pointed at the same destination, the
            // destination had been reached and the new state says it no longer is, so a
            // destination switch does not count as leaving.
            simpleNavigationEventHandler.onLeavingDestinationListeners.forEach { destinationListener ->
                destinationListener.onLeavingDestination(destination)
            }
        }
    }

    override fun onStateChanged(
        state: OnRouteTracker.State,
        location: Location
    ) {
        MainThread.execute {
            // Tracker states that arrive after navigation has stopped are ignored.
            if (!navigationActive) {
                return@execute
            }

            // Only the off-route state acts; any other state produces no event here.
            if (state == OnRouteTracker.State.OFF_ROUTE) {
                // The route repository gets the location before listeners are told, so a reroute
                // can be requested from the point where the vehicle left the route.
                routeRepository.reportOffRoute(location)

                simpleNavigationEventHandler.onOffRouteListeners.forEach { offRouteListener ->
                    offRouteListener.onOffRouteDetected()
                }
            }
        }
    }

    override fun onCurrentDestinationChanged(destination: Routable?) {
        // This early check avoids posting work when no navigation exists at the time of the
        // change.
        val navigationState = navigationStateRepository.navigationState ?: return
        MainThread.execute {
            // Re-read on the main thread because navigation may have stopped or changed meanwhile.
            val navigationState = navigationStateRepository.navigationState ?: return@execute
            // A null destination is ignored and keeps the current navigation running.
            destination?.let { newDestination ->
                // only update destination if id actually changed
                if (navigationState.destination.id != newDestination.id) {
                    // Setup runs again with the previous vehicle config and route options but with
                    // no route or session id, so a new session is started and a fresh route is
                    // fetched for the new destination.
                    initializeNavigation(
                        newDestination,
                        vehicleConfig = navigationState.vehicleConfig,
                        routeOptions = navigationState.routeOptions
                    )
                    simpleNavigationEventHandler.onDestinationChangedListeners.forEach { listener ->
                        listener.onDestinationChanged(
                            newDestination
                        )
                    }
                }
            }
        }
    }

    /**
     * Route request starts and cancellations are not turned into any navigation event.
     */
    override fun onRouteUpdateStarted(routeRequest: RouteProvider.RouteRequest) {
    }

    override fun onRouteUpdateCanceled(routeRequest: RouteProvider.RouteRequest) {
    }


}
