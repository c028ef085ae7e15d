/*
 * Builds the initial-location updater on request. Three Providers, for the repository, the
 * navigation SDK and the time source, are read inside get(). Their values go to
 * BeaconInfoModule.provideOnInitialLocationBeaconInfoUpdater, and the result is checked for null.
 */
package net.ixdavel.pellatia.location.beacon.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.beacon.info.trigger.OnInitialLocationBeaconInfoUpdater;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;

public final class BeaconInfoModule_ProvideOnInitialLocationBeaconInfoUpdaterFactory implements Factory<OnInitialLocationBeaconInfoUpdater> {
    private final BeaconInfoModule module;

    private final Provider<BeaconInfoRepository> beaconInfoRepositoryProvider;

    private final Provider<NavigationSdk> navigationSdkProvider;

    /**
     * Despite its name, this field holds a Provider of TimeProvider, not a TimeProvider. A
     * TimeProvider is obtained only by calling get() on it.
     */
    private final Provider<TimeProvider> timeProvider;

    /**
     * The constructor stores references only. No dependency is resolved until get() runs.
     */
    public BeaconInfoModule_ProvideOnInitialLocationBeaconInfoUpdaterFactory(BeaconInfoModule module,
            Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
            Provider<NavigationSdk> navigationSdkProvider, Provider<TimeProvider> timeProvider) {
        this.module = module;
        this.beaconInfoRepositoryProvider = beaconInfoRepositoryProvider;
        this.navigationSdkProvider = navigationSdkProvider;
        this.timeProvider = timeProvider;
    }

    @Override
    public OnInitialLocationBeaconInfoUpdater get() {
        // Dependencies are resolved in this order: repository, SDK, time source. Every get() call
        // builds a new updater through the module method.
        return provideOnInitialLocationBeaconInfoUpdater(module, beaconInfoRepositoryProvider.get(), navigationSdkProvider.get(), timeProvider.get());
    }

    public static BeaconInfoModule_ProvideOnInitialLocationBeaconInfoUpdaterFactory create(
            BeaconInfoModule module,
            Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
            Provider<NavigationSdk> navigationSdkProvider, Provider<TimeProvider> timeProvider) {
        return new BeaconInfoModule_ProvideOnInitialLocationBeaconInfoUpdaterFactory(module, beaconInfoRepositoryProvider, navigationSdkProvider, timeProvider);
    }

    public static OnInitialLocationBeaconInfoUpdater provideOnInitialLocationBeaconInfoUpdater(
            BeaconInfoModule instance, BeaconInfoRepository beaconInfoRepository,
            NavigationSdk navigationSdk, TimeProvider timeProvider) {
        // A null from the module method makes checkNotNullFromProvides throw instead of returning
        // it.
        return Preconditions.checkNotNullFromProvides(instance.provideOnInitialLocationBeaconInfoUpdater(beaconInfoRepository, navigationSdk, timeProvider));
    }
}
