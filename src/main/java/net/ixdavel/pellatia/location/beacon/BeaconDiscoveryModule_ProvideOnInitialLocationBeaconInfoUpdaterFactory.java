/*
 * Supplies the OnInitialLocationBeaconInfoUpdater by resolving a BeaconInfoRepository, a
 * LocationRepository and a TimeProvider and passing them to
 * BeaconDiscoveryModule.provideOnInitialLocationBeaconInfoUpdater. The constructor and create only
 * store the module and three providers. The dependencies are looked up at get time, on every call,
 * and the module method's result is not cached here.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.beacon.info.trigger.OnInitialLocationBeaconInfoUpdater;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;

public final class BeaconDiscoveryModule_ProvideOnInitialLocationBeaconInfoUpdaterFactory implements Factory<OnInitialLocationBeaconInfoUpdater> {
  private final BeaconDiscoveryModule module;

  private final Provider<BeaconInfoRepository> beaconInfoRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Unlike the other fields this one has no Provider suffix, yet it is a Provider of TimeProvider,
   * so get calls timeProvider.get() to obtain the actual TimeProvider.
   */
  private final Provider<TimeProvider> timeProvider;

  public BeaconDiscoveryModule_ProvideOnInitialLocationBeaconInfoUpdaterFactory(
      BeaconDiscoveryModule module,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.beaconInfoRepositoryProvider = beaconInfoRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public OnInitialLocationBeaconInfoUpdater get() {
    // Lookups run in this order: repository, location repository, time provider. An exception from
    // any of them stops the call before the module is reached.
    return provideOnInitialLocationBeaconInfoUpdater(module, beaconInfoRepositoryProvider.get(), locationRepositoryProvider.get(), timeProvider.get());
  }

  public static BeaconDiscoveryModule_ProvideOnInitialLocationBeaconInfoUpdaterFactory create(
      BeaconDiscoveryModule module,
      Provider<BeaconInfoRepository> beaconInfoRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<TimeProvider> timeProvider) {
    return new BeaconDiscoveryModule_ProvideOnInitialLocationBeaconInfoUpdaterFactory(module, beaconInfoRepositoryProvider, locationRepositoryProvider, timeProvider);
  }

  public static OnInitialLocationBeaconInfoUpdater provideOnInitialLocationBeaconInfoUpdater(
      BeaconDiscoveryModule instance, BeaconInfoRepository beaconInfoRepository,
      LocationRepository locationRepository, TimeProvider timeProvider) {
    // checkNotNullFromProvides turns a null updater into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOnInitialLocationBeaconInfoUpdater(beaconInfoRepository, locationRepository, timeProvider));
  }
}
