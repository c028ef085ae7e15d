/*
 * Dagger Factory for the OnRoutePredictor binding. It keeps one Provider for each dependency of
 * PredictionModule.provideOnRoutePredictor. On get() it resolves all six and calls that method
 * through the static helper, which also rejects a null result. The constructor and create take the
 * same arguments in the same order.
 */
package net.ixdavel.pellatia.routing.prediction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;
import net.ixdavel.multiplatform.navigation.shifting.OnRouteShifter;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;

public final class PredictionModule_ProvideOnRoutePredictorFactory implements Factory<OnRoutePredictor> {
    private final PredictionModule module;

    /**
     * The six providers are read only inside get(). Because the factory holds providers rather
     * than instances, the component can construct it before any of these dependencies exist.
     */
    private final Provider<OnRouteProjector> onRouteProjectorProvider;

    private final Provider<LocationRepository> locationRepositoryProvider;

    private final Provider<OnRouteShifter> onRouteShifterProvider;

    private final Provider<SpeedTracker> speedTrackerProvider;

    /**
     * Despite its name, this field is a Provider of TimeProvider, not a time source itself; get()
     * unwraps it once per call.
     */
    private final Provider<TimeProvider> timeProvider;

    private final Provider<Geodesy> geodesyProvider;

    public PredictionModule_ProvideOnRoutePredictorFactory(PredictionModule module,
            Provider<OnRouteProjector> onRouteProjectorProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<OnRouteShifter> onRouteShifterProvider, Provider<SpeedTracker> speedTrackerProvider,
            Provider<TimeProvider> timeProvider, Provider<Geodesy> geodesyProvider) {
        this.module = module;
        this.onRouteProjectorProvider = onRouteProjectorProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.onRouteShifterProvider = onRouteShifterProvider;
        this.speedTrackerProvider = speedTrackerProvider;
        this.timeProvider = timeProvider;
        this.geodesyProvider = geodesyProvider;
    }

    @Override
    public OnRoutePredictor get() {
        // Arguments are evaluated left to right, so the projector is resolved first and Geodesy
        // last. Each provider is asked once per get(), and nothing is cached here.
        return provideOnRoutePredictor(module, onRouteProjectorProvider.get(),
                locationRepositoryProvider.get(), onRouteShifterProvider.get(),
                speedTrackerProvider.get(), timeProvider.get(), geodesyProvider.get());
    }

    /**
     * Static entry point that the component uses to build this factory; it forwards its arguments
     * to the constructor unchanged.
     */
    public static PredictionModule_ProvideOnRoutePredictorFactory create(PredictionModule module,
            Provider<OnRouteProjector> onRouteProjectorProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<OnRouteShifter> onRouteShifterProvider, Provider<SpeedTracker> speedTrackerProvider,
            Provider<TimeProvider> timeProvider, Provider<Geodesy> geodesyProvider) {
        return new PredictionModule_ProvideOnRoutePredictorFactory(module, onRouteProjectorProvider,
                locationRepositoryProvider, onRouteShifterProvider, speedTrackerProvider, timeProvider,
                geodesyProvider);
    }

    public static OnRoutePredictor provideOnRoutePredictor(PredictionModule module,
            OnRouteProjector projector, LocationRepository repository, OnRouteShifter shifter,
            SpeedTracker tracker, TimeProvider provider, Geodesy geodesy) {
        // Calls the module's instance method and throws NullPointerException if it returned null,
        // so injectors never receive a null predictor.
        return Preconditions.checkNotNullFromProvides(module.provideOnRoutePredictor(projector, repository, shifter, tracker, provider, geodesy));
    }
}
