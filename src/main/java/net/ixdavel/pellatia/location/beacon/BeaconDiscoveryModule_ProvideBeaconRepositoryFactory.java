/*
 * Dagger Factory that builds the BeaconRepository through BeaconDiscoveryModule. It stores
 * Provider handles rather than instances, so the time provider, beacon factory and info repository
 * are resolved only when get() runs, in that argument order. The static provideBeaconRepository
 * lets a caller that already holds the three dependencies skip the providers. It throws
 * NullPointerException if the module returns null.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.detection.repository.BeaconRepository;
import net.ixdavel.multiplatform.beacon.detection.repository.factory.BeaconFactory;
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.core.time.TimeProvider;

public final class BeaconDiscoveryModule_ProvideBeaconRepositoryFactory implements Factory<BeaconRepository> {
  private final BeaconDiscoveryModule module;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<BeaconFactory> beaconFactoryProvider;

  private final Provider<BeaconInfoRepository> beaconInfoRepositoryProvider;

  public BeaconDiscoveryModule_ProvideBeaconRepositoryFactory(BeaconDiscoveryModule module,
      Provider<TimeProvider> timeProvider, Provider<BeaconFactory> beaconFactoryProvider,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
    this.beaconFactoryProvider = beaconFactoryProvider;
    this.beaconInfoRepositoryProvider = beaconInfoRepositoryProvider;
  }

  @Override
  public BeaconRepository get() {
    // Each call resolves all three providers and runs the module method again. That both
    // constructs a new DetectedBeaconRepository and adds it as another listener on the info
    // repository, so two calls leave two registered repositories.
    return provideBeaconRepository(module, timeProvider.get(), beaconFactoryProvider.get(), beaconInfoRepositoryProvider.get());
  }

  public static BeaconDiscoveryModule_ProvideBeaconRepositoryFactory create(
      BeaconDiscoveryModule module, Provider<TimeProvider> timeProvider,
      Provider<BeaconFactory> beaconFactoryProvider,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider) {
    return new BeaconDiscoveryModule_ProvideBeaconRepositoryFactory(module, timeProvider, beaconFactoryProvider, beaconInfoRepositoryProvider);
  }

  /**
   * Does not consult any Provider. The arguments go straight to module.provideBeaconRepository,
   * whose side effect of subscribing the repository to beaconInfoRepository still happens on every
   * call.
   */
  public static BeaconRepository provideBeaconRepository(BeaconDiscoveryModule module,
      TimeProvider timeProvider, BeaconFactory beaconFactory,
      BeaconInfoRepository beaconInfoRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideBeaconRepository(timeProvider, beaconFactory, beaconInfoRepository));
  }
}
