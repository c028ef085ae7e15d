/*
 * Assembles the navigation pipeline from its parts and exposes it as one NavigationSdk facade. The
 * constructor must run on the main thread. It builds the speed tracker, on-route projector,
 * on-route tracker, state repository, session and route repositories, predictor and progress
 * tracker in a fixed order, because each later part takes earlier ones as arguments or registers
 * as a listener on them. Locations fed in through updateLocation reach the location repository,
 * whose listeners include the projector, the trail cache and, when it implements
 * LocationUpdateListener, the speed tracker. Navigation commands go to the scheduling engine,
 * static route requests go straight to the route provider on the IO dispatcher, and listener
 * add/remove calls forward to whichever component holds that kind of listener.
 */
package net.ixdavel.multiplatform.navigation

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.concurrency.CoroutineDispatchers
import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.Time
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.analytics.NavigationLifeCycleAnalyticsLogger
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.multiplatform.navigation.location.PassthroughLocationRepository
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.RouteData
import net.ixdavel.multiplatform.navigation.onroute.ChanceBasedOnRouteTracker
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker
import net.ixdavel.multiplatform.navigation.onroute.calculators.DistanceBasedChanceCalculator
import net.ixdavel.multiplatform.navigation.onroute.calculators.HeadingBasedChanceCalculator
import net.ixdavel.multiplatform.navigation.onroute.calculators.LevelBasedChanceCalculator
import net.ixdavel.multiplatform.navigation.onroute.calculators.TurnCommandAlignmentChanceCalculator
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor
import net.ixdavel.multiplatform.navigation.prediction.SpeedBasedOnRoutePredictor
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector
import net.ixdavel.multiplatform.navigation.projection.StatefulOnRouteProjector
import net.ixdavel.multiplatform.navigation.projection.finder.DistanceAlignmentProjectionFinder
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.multiplatform.navigation.routing.destination.InterceptingValidator
import net.ixdavel.multiplatform.navigation.routing.destination.Validator
import net.ixdavel.multiplatform.navigation.routing.destination.leaving.DistanceBasedLeavingDestinationValidator
import net.ixdavel.multiplatform.navigation.routing.destination.reaching.DistanceBasedReachingDestinationValidator
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine
import net.ixdavel.multiplatform.navigation.routing.engine.SchedulingNavigationEngine
import net.ixdavel.multiplatform.navigation.routing.engine.update.StaticUpdateRateProvider
import net.ixdavel.multiplatform.navigation.routing.engine.update.UpdateRateProvider
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.events.SimpleNavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.progress.PredictionBasedRouteProgressTracker
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.routing.progress.StatelessRouteProgressStateUpdater
import net.ixdavel.multiplatform.navigation.routing.routable.DefaultDestinationRepository
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository
import net.ixdavel.multiplatform.navigation.routing.routable.OnCurrentDestinationChangedListener
import net.ixdavel.multiplatform.navigation.routing.routable.OnDestinationsChangedListener
import net.ixdavel.multiplatform.navigation.routing.route.RouteRepository
import net.ixdavel.multiplatform.navigation.routing.route.SchedulingRouteRepository
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.routing.route.provider.trail.CachingLocationTrailProvider
import net.ixdavel.multiplatform.navigation.routing.session.SessionClient
import net.ixdavel.multiplatform.navigation.routing.session.SessionRepository
import net.ixdavel.multiplatform.navigation.routing.session.SimpleSessionRepository
import net.ixdavel.multiplatform.navigation.routing.session.UUIDSessionIdGenerator
import net.ixdavel.multiplatform.navigation.routing.state.DefaultNavigationStateRepository
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateRepository
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateInitializedListener
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener
import net.ixdavel.multiplatform.navigation.shifting.IterativeOnRouteShifter
import net.ixdavel.multiplatform.navigation.speed.AccelerationEffectedSpeedTracker
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker
import net.ixdavel.multiplatform.navigation.statistics.StatisticsProvider
import net.ixdavel.multiplatform.navigation.vehicle.GenericVehicleConfig
import net.ixdavel.multiplatform.navigation.vehicle.Templates
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

/**
 * The primary constructor takes every collaborator, and the two secondary constructors below fill
 * in the rest. routeProvider and sessionClient are vars, but the route and session repositories
 * are handed the values present at construction. Reassigning them later therefore reaches only
 * requestStaticRoute and requestStaticRouteData, which read routeProvider on each call.
 */
open class BaseNavigationSdk(
    private val executor: Executor,
    internal var sessionClient: SessionClient,
    internal var routeProvider: RouteProvider,
    internal val internetConnectionValidator: InternetConnectionValidator?,
    internal val updateRateProvider: UpdateRateProvider,
    final override val destinationRepository: DestinationRepository,

    @Deprecated(
        "Use location instead. Will be removed in future updates."
    )
    final override val locationRepository: LocationRepository = PassthroughLocationRepository()

) : NavigationSdk {

    /**
     * The concrete handler. Listeners added on it are the same ones reached through the
     * add/remove methods below.
     */
    override val navigationEventHandler: SimpleNavigationEventHandler = SimpleNavigationEventHandler()
    /**
     * The lateinit components are assigned only by the init helpers called from the init block.
     * Reading any of them before its helper has run throws UninitializedPropertyAccessException,
     * which is why the helper order in init matters.
     */
    private lateinit var navigationStateRepository: NavigationStateRepository
    override lateinit var onRoutePredictor: OnRoutePredictor
    override lateinit var onRouteProjector: OnRouteProjector
    private lateinit var onRouteTracker: OnRouteTracker
    final override lateinit var routeProgressTracker: RouteProgressTracker
    private lateinit var routeRepository: RouteRepository
    private lateinit var sessionRepository: SessionRepository
    final override lateinit var speedTracker: SpeedTracker
    /**
     * This is not lateinit: Kotlin accepts a plain var here because the init block assigns it
     * before construction finishes.
     */
    private var navigationEngine: NavigationEngine
    /**
     * Kept as a field so that addReachingDestinationInterceptor reaches the same instance the
     * state repository receives. Property initializers run before the init block, so it already
     * exists when initNavigationStateRepository is called.
     */
    private val destinationReachedValidator =
        InterceptingValidator(
            DistanceBasedReachingDestinationValidator()
        )
    /**
     * Built from the constructor's locationRepository, so the leaving check reads the same
     * location source as the rest of the pipeline. addLeavingDestinationInterceptor extends this
     * instance.
     */
    private val leavingDestinationValidator =
        InterceptingValidator(
            DistanceBasedLeavingDestinationValidator(locationRepository)
        )
    /**
     * Created with a reference to this SDK before the init block has built the other components.
     * addStatisticsProvider forwards providers to it.
     */
    private val navigationLifeCycleAnalyticsLogger =
        NavigationLifeCycleAnalyticsLogger(this)

    /**
     * Builds the components in dependency order. The projector must exist before the on-route
     * tracker registers on it, and the speed and on-route trackers before the state repository.
     * The session repository comes before the route repository, and the predictor before the
     * progress tracker. The engine comes last because it takes most of them.
     */
    init {
        // The check runs before any init helper, so a construction off the main thread throws
        // before anything is registered on the location repository or the event handler.
        if (!MainThread.isCurrentThread()) {
            throw Exception("NavigationSdk must be initialized on the Main-Thread!")
        }

        initSpeedTracker()
        initOnRouteProjector()
        initOnRouteTracker()
        initNavigationStateRepository(
            speedTracker,
            onRouteTracker,
            destinationReachedValidator,
            leavingDestinationValidator
        )
        initSessionRepository()
        initRouteRepository()
        initOnRoutePredictor()
        initRouteProgressTracker()

        // The engine is given the same event handler the projector and callers' listeners are
        // registered on, plus the same state repository and on-route tracker the other parts use.
        // Every startNavigation and stopNavigation call below goes through this one instance.
        navigationEngine = SchedulingNavigationEngine(
            navigationEventHandler,
            routeRepository,
            destinationRepository,
            sessionRepository,
            routeProgressTracker,
            navigationStateRepository,
            onRouteTracker
        )
    }

    /**
     * Shortest form: it passes no connection validator, so progress tracking treats the connection
     * as always available, and it uses a StaticUpdateRateProvider. It then chains through the next
     * constructor to pick up a DefaultDestinationRepository.
     */
    constructor(
        executor: Executor,
        sessionClient: SessionClient,
        routeProvider: RouteProvider
    ) : this(executor, sessionClient, routeProvider, null, StaticUpdateRateProvider())

    /**
     * Adds a DefaultDestinationRepository and leaves locationRepository at its default
     * PassthroughLocationRepository.
     */
    constructor(
        executor: Executor,
        sessionClient: SessionClient,
        routeProvider: RouteProvider,
        internetConnectionValidator: InternetConnectionValidator?,
        updateRateProvider: UpdateRateProvider
    ) : this(
        executor,
        sessionClient,
        routeProvider,
        internetConnectionValidator,
        updateRateProvider,
        DefaultDestinationRepository()
    )

    /**
     * Computed on every read rather than stored. It is true whenever the state repository holds a
     * state and false when it holds null.
     */
    override val navigationActive: Boolean
        get() = navigationState != null

    /**
     * Read through on each access, so it always reflects the repository's current value.
     */
    override val navigationState: NavigationState?
        get() = navigationStateRepository.navigationState

    /**
     * Reads from the deprecated locationRepository, which remains the single source behind this
     * property.
     */
    override val location
        get() = locationRepository.location

    /**
     * Requires onRouteProjector and speedTracker to be set already. The shifter is a fresh local
     * passed only to this predictor.
     */
    private fun initOnRoutePredictor() {
        val shifter = IterativeOnRouteShifter()
        // The 15 km/h prediction threshold is converted with Speed.fromKmh before being handed
        // over.
        onRoutePredictor = SpeedBasedOnRoutePredictor(
            onRouteProjector,
            shifter,
            speedTracker,
            Speed.fromKmh(DEFAULT_REQUIRED_SPEED_FOR_PREDICTION_KMH),
            timeProvider
        )
    }

    /**
     * The projector is kept as a local of the concrete type so it can be registered as a location
     * listener and as three kinds of event listener. Only then is it published through the
     * interface-typed property.
     */
    private fun initOnRouteProjector() {
        val projectionFinder = DistanceAlignmentProjectionFinder()
        val onRouteProjector =
            StatefulOnRouteProjector(executor, locationRepository, projectionFinder)

        locationRepository.addLocationUpdateListener(onRouteProjector)

        // Subscribed to navigation stopped, initial route received and route update events. These
        // are the only events this class subscribes it to.
        navigationEventHandler.addOnNavigationStoppedListener(onRouteProjector)
        navigationEventHandler.addOnInitialRouteReceivedListener(onRouteProjector)
        navigationEventHandler.addOnRouteUpdateListener(onRouteProjector)

        this.onRouteProjector = onRouteProjector
    }

    /**
     * The caller passes speedTracker and onRouteTracker, so both helpers that set them must run
     * first. The validators are the field instances, so interceptors added later land on the
     * objects this repository holds.
     */
    private fun initNavigationStateRepository(
        speedTracker: SpeedTracker,
        onRouteTracker: OnRouteTracker,
        destinationReachedValidator: Validator,
        leavingDestinationValidator: Validator
    ) {
        navigationStateRepository = DefaultNavigationStateRepository(
            speedTracker,
            onRouteTracker,
            destinationReachedValidator,
            leavingDestinationValidator
        )
    }

    /**
     * Runs first in init because the predictor, state repository and progress tracker all take
     * speedTracker. The deceleration modifier value is passed unchanged.
     */
    private fun initSpeedTracker() {
        speedTracker = AccelerationEffectedSpeedTracker(
            timeProvider,
            AccelerationEffectedSpeedTracker.SpeedBasedDecelerationModifier(3.0)
        )
        // The field is typed as SpeedTracker, so the listener interface is tested at runtime. An
        // implementation that does not implement it receives no location updates from the
        // repository.
        if (speedTracker is LocationUpdateListener) {
            val locationUpdateListener = speedTracker as LocationUpdateListener
            locationRepository.addLocationUpdateListener(locationUpdateListener)
        }
    }

    /**
     * sessionClient is read once here, so the repository keeps the client present at construction.
     */
    private fun initSessionRepository() {
        val sessionIdGenerator = UUIDSessionIdGenerator()
        sessionRepository = SimpleSessionRepository(sessionIdGenerator, sessionClient)
    }

    /**
     * Combines four calculators in the listed order. The heading and turn-command calculators
     * share the 7 km/h minimum, and three of them take a 1f argument passed as-is.
     */
    private fun initOnRouteTracker() {
        onRouteTracker = ChanceBasedOnRouteTracker(
            listOf(
                LevelBasedChanceCalculator(),
                DistanceBasedChanceCalculator(1f),
                HeadingBasedChanceCalculator(1f, Speed.fromKmh(CHANCE_CALCULATOR_MIN_SPEED_KMH)),
                TurnCommandAlignmentChanceCalculator(1f, Speed.fromKmh(CHANCE_CALCULATOR_MIN_SPEED_KMH))
            )
        )

        // Must run after initOnRouteProjector. The field is typed as OnRouteTracker, so the cast
        // requires the tracker to implement OnRouteProjectorListener; otherwise construction fails
        // with ClassCastException.
        onRouteProjector.addOnRouteProjectorListener(onRouteTracker as OnRouteProjector.OnRouteProjectorListener)
    }

    private fun initRouteProgressTracker() {
        // Without a validator the connection is assumed to be available
        val routeProgressStateUpdater = StatelessRouteProgressStateUpdater(
            internetConnectionValidator ?: object : InternetConnectionValidator {
                override val connected: Boolean
                    get() = true
            }
        )
        // Needs onRoutePredictor, so it runs after initOnRoutePredictor. It shares the executor
        // with the projector and timeProvider with the speed tracker and predictor. The 55 km/h
        // limit goes through Speed.fromKmh.
        routeProgressTracker = PredictionBasedRouteProgressTracker(
            executor,
            timeProvider,
            routeProgressStateUpdater,
            onRoutePredictor,
            updateRateProvider,
            speedTracker,
            Speed.fromKmh(MAX_MANEUVER_STOP_SPEED_KMH)
        )
    }

    /**
     * Needs sessionRepository, so it runs after initSessionRepository.
     */
    private fun initRouteRepository() {
        // The trail cache is constructed with PROBE_TRAIL_COUNT (10) and fed by the location
        // repository. The route repository receives both the cache and the repository.
        val trailProvider = CachingLocationTrailProvider(PROBE_TRAIL_COUNT)
        locationRepository.addLocationUpdateListener(trailProvider)

        routeRepository = SchedulingRouteRepository(
            executor,
            destinationRepository,
            routeProvider,
            locationRepository,
            sessionRepository,
            trailProvider
        )
    }


    /**
     * Forwards inside MainThread.execute rather than calling the repository directly. The cast
     * requires the location repository to implement LocationProvider.LocationUpdateListener; if it
     * does not, a ClassCastException is thrown inside that block.
     */
    override fun updateLocation(location: Location) {
        MainThread.execute {
            (locationRepository as LocationProvider.LocationUpdateListener).onLocationUpdated(location)
        }
    }

    /**
     * These options go to the route repository only. The static route requests take their own
     * options on each call.
     */
    override fun updateRouteOptions(routeOptions: RouteOptions) {
        routeRepository.updateRouteOptions(routeOptions)
    }

    /**
     * Coordinate entry point. It fills in defaultVehicleConfig, then passes through the next
     * overload to RoutableFactory.create and on to the routable overload.
     */
    override fun startNavigation(latLng: LatLng, routeOptions: RouteOptions) {
        startNavigation(latLng, defaultVehicleConfig, routeOptions)
    }

    /**
     * Converts the coordinate with RoutableFactory.create, so both coordinate overloads end in the
     * same engine call.
     */
    override fun startNavigation(
        latLng: LatLng,
        vehicleConfig: VehicleConfig,
        routeOptions: RouteOptions
    ) {
        startNavigation(RoutableFactory.create(latLng), vehicleConfig, routeOptions)
    }

    /**
     * A null routable is passed through unchanged; only the vehicle config is filled in.
     */
    override fun startNavigation(routable: Routable?, routeOptions: RouteOptions) {
        startNavigation(routable, defaultVehicleConfig, routeOptions)
    }

    /**
     * Every single-destination overload ends here. Routable is handed to the engine without a null
     * check.
     */
    override fun startNavigation(
        routable: Routable?,
        vehicleConfig: VehicleConfig,
        routeOptions: RouteOptions
    ) {
        navigationEngine.startNavigation(routable, vehicleConfig, routeOptions)
    }

    /**
     * Multi-stop form. It substitutes defaultVehicleConfig and passes the list as given, including
     * its order.
     */
    override fun startNavigation(stops: List<Routable>, routeOptions: RouteOptions) {
        startNavigation(
            stops,
            defaultVehicleConfig,
            routeOptions
        )
    }

    override fun startNavigation(
        stops: List<Routable>,
        vehicleConfig: VehicleConfig,
        routeOptions: RouteOptions
    ) {
        navigationEngine.startNavigation(stops, vehicleConfig, routeOptions)
    }

    /**
     * Takes a prepared route and an optional session id. Unlike the other overloads, it passes no
     * vehicle config to the engine.
     */
    override fun startNavigation(route: Route, sessionId: String?, routeOptions: RouteOptions) {
        navigationEngine.startNavigation(route, sessionId, routeOptions)
    }

    /**
     * Stopping is delegated to the engine. The projector is registered for the stopped event on
     * navigationEventHandler, so it learns of a stop only through that handler.
     */
    override fun stopNavigation() {
        navigationEngine.stopNavigation()
    }

    /**
     * Callback wrapper around the suspending overload. It launches on a new MainScope, so both
     * callbacks run on that scope's main dispatcher after the IO work returns.
     */
    override fun requestStaticRoute(
        origin: Location,
        destination: Routable,
        vehicleConfig: VehicleConfig?,
        routeOptions: RouteOptions,
        onSuccess: (Route) -> Unit,
        onError: (Exception) -> Unit
    ) {
        MainScope().launch {
            var route: Route? = null
            try {
                route = requestStaticRoute(origin, destination, vehicleConfig, routeOptions)
            } catch (e: Exception) {
                onError(e)
            }
            // When the request threw, route is still null, so onSuccess is skipped after onError.
            // A normal return assigns a non-null Route and calls only onSuccess.
            if (route != null) {
                onSuccess(route)
            }
        }
    }

    /**
     * Builds the request and calls the provider on CoroutineDispatchers.IO; withContext resumes
     * the caller on its own context afterwards. Provider exceptions propagate to the caller, and
     * avoidTollRoads is the only field copied from routeOptions.
     */
    override suspend fun requestStaticRoute(
        origin: Location,
        destination: Routable,
        vehicleConfig: VehicleConfig?,
        routeOptions: RouteOptions
    ): Route = withContext(CoroutineDispatchers.IO) {
        val destinationWrapper = RouteProvider.RouteRequest.Destination(
            destination
        )
        // Example: vehicleConfig = null gives Templates.CAR, while a passed config is used as-is.
        val config = vehicleConfig ?: defaultVehicleConfig
        val request = RouteProvider.RouteRequest(
            origin = origin,
            destination = destinationWrapper,
            avoidTollRoads = routeOptions.avoidTollRoads,
            vehicleConfig = config
        )
        return@withContext routeProvider.requestRoute(request)
    }

    /**
     * Same callback pattern as requestStaticRoute: onError on an Exception, otherwise onSuccess
     * with the data, both on the MainScope dispatcher. This variant takes no RouteOptions.
     */
    override fun requestStaticRouteData(
        origin: Location,
        destination: Routable,
        vehicleConfig: VehicleConfig?,
        onSuccess: (RouteData) -> Unit,
        onError: (Exception) -> Unit
    ) {
        MainScope().launch {
            var data: RouteData? = null

            try {
                data = requestStaticRouteData(origin, destination, vehicleConfig)
            } catch (e: Exception) {
                onError(e)
            }
            if (data != null) {
                onSuccess(data)
            }
        }
    }

    /**
     * Sends only coordinates: origin.latLng, destination.latLng and the vehicle config, which
     * defaults to Templates.CAR when null. No other fields of origin or destination reach the
     * provider.
     */
    override suspend fun requestStaticRouteData(
        origin: Location,
        destination: Routable,
        vehicleConfig: VehicleConfig?
    ): RouteData = withContext(CoroutineDispatchers.IO) {
        val latLng = destination.latLng
        return@withContext routeProvider.requestRouteData(
            origin.latLng,
            latLng,
            vehicleConfig ?: defaultVehicleConfig
        )
    }

    /**
     * State listeners are held by navigationStateRepository. Add and remove forward to it without
     * any bookkeeping here.
     */
    override fun addOnNavigationStateInitializedListener(onNavigationStateInitializedListener: OnNavigationStateInitializedListener) {
        navigationStateRepository.addOnNavigationStateInitializedListener(onNavigationStateInitializedListener)
    }

    override fun removeOnNavigationStateInitializedListener(onNavigationStateInitializedListener: OnNavigationStateInitializedListener) {
        navigationStateRepository.removeOnNavigationStateInitializedListener(onNavigationStateInitializedListener)
    }

    override fun addOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener) {
        navigationStateRepository.addOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener)
    }

    override fun removeOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener) {
        navigationStateRepository.removeOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener)
    }

    /**
     * Adds to the same validator instance the state repository received at construction, not to a
     * copy.
     */
    override fun addReachingDestinationInterceptor(interceptor: InterceptingValidator.Interceptor) {
        destinationReachedValidator.addInterceptor(interceptor)
    }

    /**
     * Adds to the leaving-destination validator instance that the state repository was given.
     */
    override fun addLeavingDestinationInterceptor(interceptor: InterceptingValidator.Interceptor) {
        leavingDestinationValidator.addInterceptor(interceptor)
    }

    /**
     * Providers are held by the analytics logger, which was created with this SDK.
     */
    override fun addStatisticsProvider(statisticsProvider: StatisticsProvider) {
        navigationLifeCycleAnalyticsLogger.addStatisticsProvider(statisticsProvider)
    }

    /**
     * Caller listeners join the same repository that the projector, the trail cache and possibly
     * the speed tracker were registered on during construction.
     */
    override fun addLocationUpdateListener(locationUpdateListener: LocationUpdateListener) {
        locationRepository.addLocationUpdateListener(locationUpdateListener)
    }

    override fun removeLocationUpdateListener(locationUpdateListener: LocationUpdateListener) {
        locationRepository.removeLocationUpdateListener(locationUpdateListener)
    }

    /**
     * Destination listeners are held by destinationRepository, the instance the engine and route
     * repository also received.
     */
    override fun addOnCurrentDestinationChangedListener(onCurrentDestinationChangedListener: OnCurrentDestinationChangedListener) {
        destinationRepository.addOnCurrentDestinationChangedListener(onCurrentDestinationChangedListener)
    }

    override fun removeOnCurrentDestinationChangedListener(onCurrentDestinationChangedListener: OnCurrentDestinationChangedListener) {
        destinationRepository.removeOnCurrentDestinationChangedListener(onCurrentDestinationChangedListener)
    }

    override fun addOnDestinationsChangedListener(onDestinationsChangedListener: OnDestinationsChangedListener) {
        destinationRepository.addOnDestinationsChangedListener(onDestinationsChangedListener)
    }

    override fun removeOnDestinationsChangedListener(onDestinationsChangedListener: OnDestinationsChangedListener) {
        destinationRepository.removeOnDestinationsChangedListener(onDestinationsChangedListener)
    }

    /**
     * From here on, each add/remove pair forwards unchanged to navigationEventHandler. That
     * handler also carries the projector's internal registrations for stopped, initial-route and
     * route-update events.
     */
    override fun addOnNavigationStartedListener(onNavigationStartedListener: NavigationEventHandler.OnNavigationStartedListener) {
        navigationEventHandler.addOnNavigationStartedListener(onNavigationStartedListener)
    }

    override fun removeOnNavigationStartedListener(onNavigationStartedListener: NavigationEventHandler.OnNavigationStartedListener) {
        navigationEventHandler.removeOnNavigationStartedListener(onNavigationStartedListener)
    }

    override fun addOnNavigationStoppedListener(onNavigationStoppedListener: NavigationEventHandler.OnNavigationStoppedListener) {
        navigationEventHandler.addOnNavigationStoppedListener(onNavigationStoppedListener)
    }

    override fun removeOnNavigationStoppedListener(onNavigationStoppedListener: NavigationEventHandler.OnNavigationStoppedListener) {
        navigationEventHandler.removeOnNavigationStoppedListener(onNavigationStoppedListener)
    }

    override fun addOnInitialRouteReceivedListener(onInitialRouteReceivedListener: NavigationEventHandler.OnInitialRouteReceivedListener) {
        navigationEventHandler.addOnInitialRouteReceivedListener(onInitialRouteReceivedListener)
    }

    override fun removeOnInitialRouteReceivedListener(onInitialRouteReceivedListener: NavigationEventHandler.OnInitialRouteReceivedListener) {
        navigationEventHandler.removeOnInitialRouteReceivedListener(onInitialRouteReceivedListener)
    }

    override fun addOnDestinationReachedListener(onDestinationReachedListener: NavigationEventHandler.OnDestinationReachedListener) {
        navigationEventHandler.addOnDestinationReachedListener(onDestinationReachedListener)
    }

    override fun removeOnDestinationReachedListener(onDestinationReachedListener: NavigationEventHandler.OnDestinationReachedListener) {
        navigationEventHandler.removeOnDestinationReachedListener(onDestinationReachedListener)
    }

    override fun addOnLeavingDestinationListener(onLeavingDestinationListener: NavigationEventHandler.OnLeavingDestinationListener) {
        navigationEventHandler.addOnLeavingDestinationListener(onLeavingDestinationListener)
    }

    override fun removeOnLeavingDestinationListener(onLeavingDestinationListener: NavigationEventHandler.OnLeavingDestinationListener) {
        navigationEventHandler.removeOnLeavingDestinationListener(onLeavingDestinationListener)
    }

    override fun addOnRouteUpdateListener(onRouteUpdateListener: NavigationEventHandler.OnRouteUpdateListener) {
        navigationEventHandler.addOnRouteUpdateListener(onRouteUpdateListener)
    }

    override fun removeOnRouteUpdateListener(onRouteUpdateListener: NavigationEventHandler.OnRouteUpdateListener) {
        navigationEventHandler.removeOnRouteUpdateListener(onRouteUpdateListener)
    }

    override fun addOnTrackingSpeedReachedListener(onTrackingSpeedReachedListener: NavigationEventHandler.OnTrackingSpeedReachedListener) {
        navigationEventHandler.addOnTrackingSpeedReachedListener(onTrackingSpeedReachedListener)
    }

    override fun removeOnTrackingSpeedReachedListener(onTrackingSpeedReachedListener: NavigationEventHandler.OnTrackingSpeedReachedListener) {
        navigationEventHandler.removeOnTrackingSpeedReachedListener(onTrackingSpeedReachedListener)
    }

    override fun addOnOffRouteListener(offRouteListener: NavigationEventHandler.OnOffRouteListener) {
        navigationEventHandler.addOnOffRouteListener(offRouteListener)
    }

    override fun removeOnOffRouteListener(offRouteListener: NavigationEventHandler.OnOffRouteListener) {
        navigationEventHandler.removeOnOffRouteListener(offRouteListener)
    }

    override fun addOnRouteRequestFailedListener(onRouteRequestFailedListener: NavigationEventHandler.OnRouteRequestFailedListener) {
        navigationEventHandler.addOnRouteRequestFailedListener(onRouteRequestFailedListener)
    }

    override fun removeOnRouteRequestFailedListener(onRouteRequestFailedListener: NavigationEventHandler.OnRouteRequestFailedListener) {
        navigationEventHandler.removeOnRouteRequestFailedListener(onRouteRequestFailedListener)
    }

    /**
     * These constants and providers live in the companion object, so every instance of the class
     * shares them.
     */
    companion object {

        // Speed settings
        private const val CHANCE_CALCULATOR_MIN_SPEED_KMH = 7.0
        /**
         * Minimum speed passed to the predictor: 15 km/h, against 7 km/h for the chance
         * calculators.
         */
        private const val DEFAULT_REQUIRED_SPEED_FOR_PREDICTION_KMH = 15.0
        /**
         * Passed to the progress tracker as its maneuver-stop speed, converted with Speed.fromKmh.
         */
        private const val MAX_MANEUVER_STOP_SPEED_KMH = 55.0

        // Routing settings
        private const val PROBE_TRAIL_COUNT = 10

        /**
         * One clock object with no fields, shared by the speed tracker, predictor and progress
         * tracker of all instances. It calls Time.getCurrentTimeMs on every request, so no time
         * value is cached.
         */
        internal val timeProvider: TimeProvider = object : TimeProvider {
            override fun getCurrentTimeMillis(): Long {
                return Time.getCurrentTimeMs()
            }
        }

        /**
         * Used whenever a caller passes no VehicleConfig or passes null. It is internal, so the
         * rest of the module reads the same default.
         */
        internal val defaultVehicleConfig: GenericVehicleConfig = Templates.CAR
    }
}
