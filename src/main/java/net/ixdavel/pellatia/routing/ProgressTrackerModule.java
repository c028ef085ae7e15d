/*
 * Builds the route progress tracker and the two collaborators it consumes, a state updater and an
 * update rate provider. All three are singletons and read the same SpeedTracker, and the rate
 * provider also reads the shared NavigationStateProvider. The tracker runs on its own
 * RoutingExecutor, which it receives already named.
 */
package net.ixdavel.pellatia.routing;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.InternetConnectionValidator;
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor;
import net.ixdavel.multiplatform.navigation.routing.engine.update.DistanceBasedUpdateRateProvider;
import net.ixdavel.multiplatform.navigation.routing.engine.update.UpdateRateProvider;
import net.ixdavel.multiplatform.navigation.routing.progress.PredictionBasedRouteProgressTracker;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressStateUpdater;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;
import net.ixdavel.multiplatform.navigation.routing.progress.StatelessRouteProgressStateUpdater;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;

@Module
public class ProgressTrackerModule {

    @Singleton
    @Provides
    RouteProgressTracker provideRoutePositionTracker(RoutingExecutor executor,
                                                     TimeProvider timeProvider,
                                                     RouteProgressStateUpdater updater,
                                                     OnRoutePredictor onRoutePredictor,
                                                     SpeedTracker speedTracker,
                                                     UpdateRateProvider updateRateProvider) {
        // The executor is a fresh instance from the unscoped RoutingExecutor binding, so naming it
        // does not rename the engine's or state provider's executor.
        executor.setName("RouteProgressTracker");
        // The constructor takes updateRateProvider before speedTracker, the reverse of this
        // method's parameters, and ends with a fixed Speed of 55.0 km/h.
        return new PredictionBasedRouteProgressTracker(executor, timeProvider, updater, onRoutePredictor, updateRateProvider, speedTracker, Speed.Companion.fromKmh(55.0));
    }

    @Singleton
    @Provides
    RouteProgressStateUpdater provideRouteProgressStateUpdater(Geodesy geodesy, SpeedTracker speedTracker, InternetConnectionValidator internetConnectionValidator) {
        return new StatelessRouteProgressStateUpdater(geodesy, speedTracker, internetConnectionValidator);
    }

    @Singleton
    @Provides
    UpdateRateProvider provideUpdateRateProvider(SpeedTracker speedTracker, NavigationStateProvider navigationStateProvider) {
        return new DistanceBasedUpdateRateProvider(speedTracker, navigationStateProvider);
    }
}
