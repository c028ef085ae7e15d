/*
 * Builds the beacon info repository on request. The Provider of BeaconInfoProvider is read when
 * get() is called, not when the factory is built, and the result goes to
 * BeaconInfoModule.provideBeaconInfoRepository.
 */
package net.ixdavel.pellatia.location.beacon.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.info.provider.BeaconInfoProvider;
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;

public final class BeaconInfoModule_ProvideBeaconInfoRepositoryFactory implements Factory<BeaconInfoRepository> {
    private final BeaconInfoModule module;

    private final Provider<BeaconInfoProvider> beaconInfoProvider;

    public BeaconInfoModule_ProvideBeaconInfoRepositoryFactory(BeaconInfoModule module,
            Provider<BeaconInfoProvider> beaconInfoProvider) {
        this.module = module;
        this.beaconInfoProvider = beaconInfoProvider;
    }

    @Override
    public BeaconInfoRepository get() {
        // Each call to get() asks the provider again and calls the module method again. Nothing is
        // cached here.
        return provideBeaconInfoRepository(module, beaconInfoProvider.get());
    }

    public static BeaconInfoModule_ProvideBeaconInfoRepositoryFactory create(BeaconInfoModule module,
            Provider<BeaconInfoProvider> beaconInfoProvider) {
        return new BeaconInfoModule_ProvideBeaconInfoRepositoryFactory(module, beaconInfoProvider);
    }

    public static BeaconInfoRepository provideBeaconInfoRepository(BeaconInfoModule instance,
            BeaconInfoProvider beaconInfoProvider) {
        // If the module method returns null, checkNotNullFromProvides throws instead of passing
        // the null on to callers.
        return Preconditions.checkNotNullFromProvides(instance.provideBeaconInfoRepository(beaconInfoProvider));
    }
}
