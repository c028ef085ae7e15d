/*
 * Dagger factory that builds a TrafficEventRepository by taking one object from each of five
 * providers and passing them to TrafficEventModule.provideTrafficEventController. Every get call
 * resolves the providers again and calls the module method again; no result is cached here, so any
 * sharing has to come from a scope around this factory. The static helpers allow creation and
 * provision without going through an instance.
 */
package net.ixdavel.pellatia.traffic.events;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.traffic.events.provider.TrafficEventProvider;

public final class TrafficEventModule_ProvideTrafficEventControllerFactory implements Factory<TrafficEventRepository> {
    private final TrafficEventModule module;

    private final Provider<TrafficEventProvider> trafficEventClientProvider;

    private final Provider<Geodesy> geodesyProvider;

    private final Provider<LocationRepository> locationRepositoryProvider;

    private final Provider<Executor> executorProvider;

    private final Provider<ScheduledExecutorService> scheduledExecutorServiceProvider;

    /**
     * Only stores the module and the providers; nothing is resolved until get.
     */
    public TrafficEventModule_ProvideTrafficEventControllerFactory(TrafficEventModule module,
                                                                   Provider<TrafficEventProvider> trafficEventClientProvider,
                                                                   Provider<Geodesy> geodesyProvider, Provider<LocationRepository> locationProvider,
                                                                   Provider<Executor> executorProvider, Provider<ScheduledExecutorService> scheduledExecutorServiceProvider) {
        this.module = module;
        this.trafficEventClientProvider = trafficEventClientProvider;
        this.geodesyProvider = geodesyProvider;
        this.locationRepositoryProvider = locationProvider;
        this.executorProvider = executorProvider;
        this.scheduledExecutorServiceProvider = scheduledExecutorServiceProvider;
    }

    /**
     * Arguments follow the module method's order: event provider, geodesy, location repository,
     * executor, scheduled executor.
     */
    @Override
    public TrafficEventRepository get() {
        return provideTrafficEventController(module, trafficEventClientProvider.get(),
                geodesyProvider.get(), locationRepositoryProvider.get(), executorProvider.get(),
                scheduledExecutorServiceProvider.get());
    }

    /**
     * Static creation entry point, equivalent to calling the constructor.
     */
    public static TrafficEventModule_ProvideTrafficEventControllerFactory create(TrafficEventModule module,
                                                                                 Provider<TrafficEventProvider> trafficEventClientProvider,
                                                                                 Provider<Geodesy> geodesyProvider,
                                                                                 Provider<LocationRepository> locationProvider, Provider<Executor> executorProvider,
                                                                                 Provider<ScheduledExecutorService> scheduledExecutorServiceProvider) {
        return new TrafficEventModule_ProvideTrafficEventControllerFactory(module, trafficEventClientProvider, geodesyProvider, locationProvider, executorProvider, scheduledExecutorServiceProvider);
    }

    /**
     * Calls the module method with already-resolved dependencies, so it works without any
     * Provider.
     */
    public static TrafficEventRepository provideTrafficEventController(
            TrafficEventModule instance, TrafficEventProvider trafficEventClient,
            Geodesy geodesy, LocationRepository locationProvider, Executor executor,
            ScheduledExecutorService scheduledExecutorService
    ) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive a null repository.
        return Preconditions.checkNotNullFromProvides(instance.provideTrafficEventController(
                trafficEventClient,
                geodesy,
                locationProvider,
                executor,
                scheduledExecutorService));
    }
}
