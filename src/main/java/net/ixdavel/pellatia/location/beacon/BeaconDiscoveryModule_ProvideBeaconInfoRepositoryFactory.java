/*
 * Supplies the BeaconInfoRepository by pulling a BeaconInfoProvider from its provider and passing
 * it to BeaconDiscoveryModule.provideBeaconInfoRepository. Nothing is cached here: each get call
 * fetches the provider again and calls the module method again.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.info.provider.BeaconInfoProvider;
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;

public final class BeaconDiscoveryModule_ProvideBeaconInfoRepositoryFactory implements Factory<BeaconInfoRepository> {
  private final BeaconDiscoveryModule module;

  private final Provider<BeaconInfoProvider> beaconInfoProvider;

  public BeaconDiscoveryModule_ProvideBeaconInfoRepositoryFactory(BeaconDiscoveryModule module,
      Provider<BeaconInfoProvider> beaconInfoProvider) {
    this.module = module;
    this.beaconInfoProvider = beaconInfoProvider;
  }

  @Override
  public BeaconInfoRepository get() {
    // The provider is resolved only now, not in the constructor, so building this factory builds
    // none of its dependencies.
    return provideBeaconInfoRepository(module, beaconInfoProvider.get());
  }

  public static BeaconDiscoveryModule_ProvideBeaconInfoRepositoryFactory create(
      BeaconDiscoveryModule module, Provider<BeaconInfoProvider> beaconInfoProvider) {
    return new BeaconDiscoveryModule_ProvideBeaconInfoRepositoryFactory(module, beaconInfoProvider);
  }

  public static BeaconInfoRepository provideBeaconInfoRepository(BeaconDiscoveryModule instance,
      BeaconInfoProvider beaconInfoProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideBeaconInfoRepository(beaconInfoProvider));
  }
}
