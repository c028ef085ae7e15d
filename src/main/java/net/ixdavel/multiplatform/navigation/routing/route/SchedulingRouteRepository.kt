/*
 * Keeps one active route up to date by chaining delayed route requests on an executor. start
 * builds a request from the current destination and location, schedule runs it after a delay, and
 * the job's onDone and onFailed callbacks each schedule the next one, so only one job and one
 * future are held at a time. State holds the destination, latest route, vehicle config and
 * options; assigning a state that has a route updates the off-route validator and notifies
 * listeners on the main thread. Off-route reports and option changes replace the pending job, and
 * a start that failed for lack of a location is retried on the next location update.
 */
package net.ixdavel.multiplatform.navigation.routing.route

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.multiplatform.navigation.model.HeadingDependentRoutable
import net.ixdavel.multiplatform.navigation.model.ParkingLocationRoutable
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider.RouteRequest
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider.RouteRequest.Destination
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider.Type
import net.ixdavel.multiplatform.navigation.routing.route.provider.trail.LocationTrailProvider
import net.ixdavel.multiplatform.navigation.routing.session.SessionRepository
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

/**
 * [SchedulingRouteRepository] uses the [DestinationRepository] and the [RouteProvider] to provide a repository of
 * routes. It is responsible to figure out the scheduling of the route updates.
 */
class SchedulingRouteRepository(
    private val executor: Executor,
    private val destinationRepository: DestinationRepository,
    private val routeProvider: RouteProvider,
    private val locationRepository: LocationRepository,
    private val sessionRepository: SessionRepository,
    private val locationTrailProvider: LocationTrailProvider,
    private val offRouteRequestValidator: OffRouteRequestValidator =
        CombiningOffRouteRequestValidator(
            listOf(
                DurationOffRouteRequestValidator(),
                DistanceOffRouteRequestValidator()
            )
        )
) : RouteRepository, RouteRequestJob.Listener, LocationUpdateListener {
    private var activeFuture: Executor.Future? = null

    /**
     * Most recently scheduled job, whether waiting, running or finished; it is given to the
     * off-route validator, and updateRouteOptions reschedules only when it is set.
     */
    private var lastRouteRequestJob: RouteRequestJob? = null

    /**
     * Insertion order is kept and a listener added twice is stored once.
     */
    private val listeners: MutableSet<RouteRepository.RouteUpdatedListener> = LinkedHashSet()

    private var state: State? = null
        set(value) {
            field = value
            // A null state, or one without a route, is only stored; any state with a route
            // notifies listeners, even when the route is unchanged, as after updateRouteOptions.
            value?.route?.let { route ->
                offRouteRequestValidator.update(route)
                MainThread.execute { listeners.forEach { it.onRouteUpdated(route) } }
            }
        }

    /**
     * Set only by start when building the request failed for lack of a location; onLocationUpdated
     * consumes it once.
     */
    private var waitingForLocationUpdate = false

    init {
        // Registered for the object's whole life so a start blocked by a missing location can
        // retry.
        locationRepository.addLocationUpdateListener(this)
    }

    override val route: Route?
        get() = state?.route

    override val active: Boolean
        get() = state != null

    override fun addRouteUpdatedListener(routeUpdatedListener: RouteRepository.RouteUpdatedListener) {
        listeners += routeUpdatedListener
    }

    override fun removeRouteUpdatedListener(routeUpdatedListener: RouteRepository.RouteUpdatedListener) {
        listeners -= routeUpdatedListener
    }

    override fun stop() {
        state = null
        cancelCurrentRequest()
    }

    override fun start(route: Route?, vehicleConfig: VehicleConfig, routeOptions: RouteOptions) {
        stop()
        // Without a current destination the repository stays stopped, since stop already cleared
        // the state.
        val routable = destinationRepository.currentDestination ?: return
        // State is stored before the request is built, so if building fails the repository stays
        // active and onLocationUpdated can restart from this state.
        val state = State(routable, route, vehicleConfig, routeOptions).also { this.state = it }
        val routeRequest = try {
            createRouteRequest(state).copy(
                forceRoute = route == null,
                avoidTollRoads = routeOptions.avoidTollRoads
            )
        } catch (exception: Exception) {
            GMLog.e("$exception - Error creating route request")
            // Only a missing location arms the retry; any other exception reports failure and
            // leaves no job scheduled.
            waitingForLocationUpdate = exception is NoLocationAvailableException
            MainThread.execute { listeners.forEach { it.onRouteUpdateFailed(exception) } }
            return
        }

        // A supplied route delays the first request until its nextUpdateCall; without one the
        // request runs at once and is forced.
        schedule(
            delay = route?.nextUpdateCall ?: Duration.ZERO,
            routeRequestJob = RouteRequestJob(
                routeProvider, routeRequest, this
            )
        )
    }

    private fun schedule(
        delay: Duration,
        routeRequestJob: RouteRequestJob
    ) {
        // Cancelling first keeps a single pending job and future, and tells listeners about an
        // unfinished job being dropped.
        cancelCurrentRequest()
        lastRouteRequestJob = routeRequestJob
        activeFuture = executor.executeDelayed(delay) { routeRequestJob.execute() }
    }

    override fun reportOffRoute(location: Location) {
        val state = this.state ?: return
        // The validator judges the location against the last job before an off-route request is
        // sent.
        if (offRouteRequestValidator.validate(location, lastRouteRequestJob)) {
            GMLog.d("Off route will be reported")
            val job = RouteRequestJob(
                routeProvider,
                createRouteRequest(state).copy(verifyOffRoute = true, origin = location),
                this
            )
            // Zero delay replaces any pending scheduled update with an immediate off-route check
            // from the reported location.
            schedule(Duration.ZERO, job)
        } else {
            GMLog.d("Skipping off route request")
        }
    }

    override fun updateRouteOptions(routeOptions: RouteOptions) {
        if (routeOptions == state?.routeOptions) return
        // When stopped, state stays null and nothing is scheduled. Otherwise the new job runs
        // after two seconds, and each further change cancels it and restarts the delay.
        state = state?.copy(routeOptions = routeOptions)?.let { state ->
            lastRouteRequestJob?.let {
                schedule(
                    Duration.fromSeconds(ROUTE_OPTIONS_UPDATE_DELAY_SEC),
                    RouteRequestJob(
                        routeProvider,
                        createRouteRequest(state),
                        this
                    )
                )
            }
            state
        }
    }

    private fun cancelCurrentRequest() {
        // Listeners hear of a cancellation only for a job that had not finished.
        lastRouteRequestJob?.let { routeRequestJob ->
            if (!routeRequestJob.finished) {
                routeRequestJob.cancel()
                MainThread.execute {
                    listeners.forEach {
                        it.onRouteUpdateCanceled(routeRequestJob.routeRequest)
                    }
                }
            }
        }
        lastRouteRequestJob = null
        activeFuture?.cancel()
        activeFuture = null
    }

    private fun createRouteRequest(state: State): RouteRequest {
        // Callers rely on this exception: start uses it to arm the location retry.
        val location = locationRepository.location ?: throw NoLocationAvailableException()
        val destination = Destination(
            routable = state.routable,
            approachHeading = (state.routable as? HeadingDependentRoutable)?.destinationHeading,
            streetName = state.routable.destinationStreetName,
            parkingLocation = (state.routable as? ParkingLocationRoutable)?.parkinglocation
        )

        // previousRoute comes from the stored state, not the argument, so callers holding a newer
        // route override it.
        return RouteRequest(
            origin = location,
            sessionId = sessionRepository.getSessionId(),
            destination = destination,
            previousRoute = route,
            locationTrail = locationTrailProvider.getTrail(),
            vehicleConfig = state.vehicleConfig,
            avoidTollRoads = state.routeOptions.avoidTollRoads
        )
    }

    override fun onStart(routeRequest: RouteRequest) {
        MainThread.execute { listeners.forEach { it.onRouteUpdateStarted(routeRequest) } }
    }

    override fun onDone(routeRequest: RouteRequest, route: Route) {
        // The also block runs before the new state is assigned, so previousRoute must be set
        // explicitly. state.route is never null here, so the type simply alternates: a FULL
        // request is followed by LIGHT, and any other type by FULL. If stopped, the result is
        // dropped and nothing is scheduled.
        state = state?.copy(route = route)?.also { state ->
            schedule(
                delay = route.nextUpdateCall,
                routeRequestJob = RouteRequestJob(
                    routeProvider = routeProvider,
                    routeRequest = createRouteRequest(state).copy(
                        type = if (state.route != null && routeRequest.type == Type.FULL) Type.LIGHT else Type.FULL,
                        previousRoute = state.route,
                        verifyOffRoute = false,
                        forceRoute = false
                    ),
                    listener = this
                )
            )
        }
    }

    override fun onFailed(routeRequest: RouteRequest, exception: Exception) {
        // Listeners are told of the failure even when the repository has been stopped.
        MainThread.execute { listeners.forEach { it.onRouteUpdateFailed(exception) } }
        if (!active) return
        // The failed request is retried as FULL from the newest known location, after the route's
        // nextUpdateCall, or after 30 seconds when there is no route yet.
        schedule(
            delay = route?.nextUpdateCall ?: Duration.fromSeconds(NEXT_SCHEDULED_ROUTE_REQUEST_DELAY_SEC),
            routeRequestJob = RouteRequestJob(
                routeProvider = routeProvider,
                routeRequest = routeRequest.copy(
                    type = Type.FULL,
                    origin = locationRepository.location ?: routeRequest.origin
                ),
                listener = this
            )
        )
    }

    override fun onLocationUpdated(location: Location) {
        if (!waitingForLocationUpdate) return
        // Cleared before restarting; start sets it again if the location is still missing.
        waitingForLocationUpdate = false
        state?.let {
            start(it.route, it.vehicleConfig, it.routeOptions)
        } ?: GMLog.w("Navigation no longer active")
    }

    /**
     * Changes are made through copy and assignment so every update passes the property setter.
     */
    private data class State(
        val routable: Routable,
        val route: Route?,
        val vehicleConfig: VehicleConfig,
        val routeOptions: RouteOptions
    )

    /**
     * update receives each new route; validate decides whether an off-route report should trigger
     * a request.
     */
    interface OffRouteRequestValidator {
        fun update(route: Route)

        fun validate(location: Location, previousRouteRequestJob: RouteRequestJob?): Boolean
    }

    companion object {
        private const val NEXT_SCHEDULED_ROUTE_REQUEST_DELAY_SEC = 30L
        private const val ROUTE_OPTIONS_UPDATE_DELAY_SEC = 2
    }
}
