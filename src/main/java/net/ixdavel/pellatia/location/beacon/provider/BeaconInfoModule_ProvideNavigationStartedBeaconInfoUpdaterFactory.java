/*
 * Builds the navigation-started updater on request. The repository and navigation SDK Providers
 * are read inside get(), and both values go to the module method. That method builds the updater
 * and also registers it as a listener on the SDK.
 */
package net.ixdavel.pellatia.location.beacon.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.beacon.info.trigger.NavigationStartedBeaconInfoUpdater;
import net.ixdavel.multiplatform.navigation.NavigationSdk;

public final class BeaconInfoModule_ProvideNavigationStartedBeaconInfoUpdaterFactory implements Factory<NavigationStartedBeaconInfoUpdater> {
    private final BeaconInfoModule module;

    private final Provider<BeaconInfoRepository> beaconInfoRepositoryProvider;

    private final Provider<NavigationSdk> navigationSdkProvider;

    /**
     * Only the Providers are stored here. The repository and SDK are not resolved until get() is
     * called.
     */
    public BeaconInfoModule_ProvideNavigationStartedBeaconInfoUpdaterFactory(
            BeaconInfoModule module, Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
            Provider<NavigationSdk> navigationSdkProvider) {
        this.module = module;
        this.beaconInfoRepositoryProvider = beaconInfoRepositoryProvider;
        this.navigationSdkProvider = navigationSdkProvider;
    }

    @Override
    public NavigationStartedBeaconInfoUpdater get() {
        // The repository is resolved before the SDK. The module method registers a listener on
        // that SDK, so each get() call on this factory adds one more listener.
        return provideNavigationStartedBeaconInfoUpdater(module, beaconInfoRepositoryProvider.get(), navigationSdkProvider.get());
    }

    public static BeaconInfoModule_ProvideNavigationStartedBeaconInfoUpdaterFactory create(
            BeaconInfoModule module,
            Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
            Provider<NavigationSdk> navigationSdkProvider) {
        return new BeaconInfoModule_ProvideNavigationStartedBeaconInfoUpdaterFactory(module, beaconInfoRepositoryProvider, navigationSdkProvider);
    }

    public static NavigationStartedBeaconInfoUpdater provideNavigationStartedBeaconInfoUpdater(
            BeaconInfoModule instance, BeaconInfoRepository beaconInfoRepository,
            NavigationSdk navigationSdk) {
        // If the module method returns null, checkNotNullFromProvides throws. By then the listener
        // has already been registered.
        return Preconditions.checkNotNullFromProvides(instance.provideNavigationStartedBeaconInfoUpdater(beaconInfoRepository, navigationSdk));
    }
}
