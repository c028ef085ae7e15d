/*
 * Wires the navigation engine and its direct collaborators into a Dagger graph, and pulls in the
 * route, session, progress, on-route, location, projection and prediction bindings through the
 * included modules. Several consumers use one RoutingExecutor method. Because that method is
 * unscoped, each consumer gets its own executor and gives it a name. The speed tracker built here
 * subscribes two trackers to location updates and returns a wrapper over both. That singleton is
 * the SpeedTracker the engine and the progress bindings receive. Building the engine also appends
 * a log delegate to GMLog.
 */
package net.ixdavel.pellatia.routing;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker;
import net.ixdavel.multiplatform.navigation.routing.destination.DestinationReachedValidator;
import net.ixdavel.multiplatform.navigation.routing.destination.LeavingDestinationValidator;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.engine.SchedulingNavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.events.SimpleNavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;
import net.ixdavel.multiplatform.navigation.routing.routable.RoutableProvider;
import net.ixdavel.multiplatform.navigation.routing.route.RouteRepository;
import net.ixdavel.multiplatform.navigation.routing.session.SessionRepository;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.multiplatform.navigation.routing.state.SimpleNavigationStateProvider;
import net.ixdavel.multiplatform.navigation.speed.AccelerationEffectedSpeedTracker;
import net.ixdavel.multiplatform.navigation.speed.SimpleSpeedTracker;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;
import net.ixdavel.pellatia.routing.location.LocationRepositoryModule;
import net.ixdavel.pellatia.routing.logger.GMLogDelegate;
import net.ixdavel.pellatia.routing.prediction.PredictionModule;
import net.ixdavel.pellatia.routing.projection.ProjectionModule;
import net.ixdavel.pellatia.routing.session.SessionModule;
import net.ixdavel.pellatia.routing.speed.PreferenceSpeedTracker;

/**
 * This module's own methods do not provide RouteRepository, RoutableProvider, SessionRepository,
 * DestinationReachedValidator or LeavingDestinationValidator, so the component can only build the
 * engine if those come from the included modules or elsewhere in the graph.
 */
@Module(
        includes = {
                RouteRepositoryModule.class,
                SessionModule.class,
                ProgressTrackerModule.class,
                OnRouteTrackerModule.class,
                LocationRepositoryModule.class,
                ProjectionModule.class,
                PredictionModule.class
        }
)
public class NavigationEngineModule {

    // The handler is cast to SimpleNavigationEventHandler, so the NavigationEventHandler binding
    // must stay that concrete class or building the engine throws ClassCastException.
    // SchedulingNavigationEngine takes speedTracker after onRouteTracker, not third as in this
    // method's parameters.
    @Provides
    @Singleton
    NavigationEngine provideNavigationEngine(RoutingExecutor executor,
                                             TimeProvider timeProvider,
                                             SpeedTracker speedTracker,
                                             NavigationEventHandler handler,
                                             RouteRepository routeRepository,
                                             RoutableProvider routableProvider,
                                             SessionRepository sessionRepository,
                                             RouteProgressTracker routeProgressTracker,
                                             NavigationStateProvider navigationStateProvider,
                                             OnRouteTracker onRouteTracker,
                                             DestinationReachedValidator destinationReachedValidator,
                                             LeavingDestinationValidator leavingDestinationValidator) {
        // This executor is a fresh instance from provideCoreExecutor, so renaming it leaves the
        // executors given to the state provider and progress tracker untouched.
        executor.setName("NavigationEngine");
        // The delegate is appended only when the engine is built, which under the singleton scope
        // happens once per component.
        GMLog.INSTANCE.append(new GMLogDelegate());
        return new SchedulingNavigationEngine(executor, timeProvider, (SimpleNavigationEventHandler) handler, routeRepository,
                routableProvider, sessionRepository, routeProgressTracker, navigationStateProvider, onRouteTracker, speedTracker, destinationReachedValidator,
                leavingDestinationValidator);
    }

    @Provides
    @Singleton
    NavigationEventHandler provideNavigationEventHandler() {
        return new SimpleNavigationEventHandler();
    }

    @Provides
    @Singleton
    NavigationStateProvider provideNavigationStateProvider(RoutingExecutor executor, TimeProvider timeProvider) {
        // The same naming step as for the engine, applied to the separate executor this provider
        // receives.
        executor.setName("NavigationStateProvider");
        return new SimpleNavigationStateProvider(executor, timeProvider);
    }

    @Provides
    @Singleton
    SpeedTracker providesSpeedTracker(LocationRepository locationRepository, TimeProvider timeProvider) {
        // The deceleration modifier gets 4.0, and the maximum location age and minimum speed are
        // read from the tracker's companion values.
        AccelerationEffectedSpeedTracker accelerationEffectedSpeedTracker = new AccelerationEffectedSpeedTracker(timeProvider, new AccelerationEffectedSpeedTracker.SpeedBasedDecelerationModifier(4.0), AccelerationEffectedSpeedTracker.Companion.getMAX_LOCATION_AGE(),
                AccelerationEffectedSpeedTracker.Companion.getMIN_SPEED());
        // Each tracker is registered before wrapping so that both follow location updates on their
        // own; the returned wrapper itself is not registered as a listener.
        locationRepository.addLocationUpdateListener(accelerationEffectedSpeedTracker);

        SimpleSpeedTracker simpleSpeedTracker = new SimpleSpeedTracker();
        locationRepository.addLocationUpdateListener(simpleSpeedTracker);

        // Order matters: the simple tracker goes first and the acceleration-based one second,
        // matching PreferenceSpeedTracker's constructor.
        return new PreferenceSpeedTracker(simpleSpeedTracker, accelerationEffectedSpeedTracker);
    }

    // Not scoped, so Dagger calls this for every injection of RoutingExecutor, and each caller
    // gets a new executor around the shared executor bound as "MainThreadExecutor".
    @Provides
    RoutingExecutor provideCoreExecutor(@Named("MainThreadExecutor") Executor mainThreadExecutor) {
        RoutingExecutor executor = new RoutingExecutor(1, mainThreadExecutor);
        // Logging is turned off on each new executor before any consumer receives it.
        executor.setEnableLogging(false);
        return executor;
    }
}
