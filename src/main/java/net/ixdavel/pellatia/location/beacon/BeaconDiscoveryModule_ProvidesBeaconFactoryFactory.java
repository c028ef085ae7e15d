/*
 * Dagger Factory that builds the BeaconFactory through BeaconDiscoveryModule, resolving the
 * TimeProvider only when get() runs. The static providesBeaconFactory accepts a ready
 * TimeProvider, calls the module, and throws NullPointerException through
 * Preconditions.checkNotNullFromProvides if the result is null.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.detection.repository.factory.BeaconFactory;
import net.ixdavel.multiplatform.core.time.TimeProvider;

public final class BeaconDiscoveryModule_ProvidesBeaconFactoryFactory implements Factory<BeaconFactory> {
  private final BeaconDiscoveryModule module;

  private final Provider<TimeProvider> timeProvider;

  public BeaconDiscoveryModule_ProvidesBeaconFactoryFactory(BeaconDiscoveryModule module,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
  }

  @Override
  public BeaconFactory get() {
    // A new PropertyAdjustingBeaconFactory is created on every call, since this factory stores
    // only the module and the provider.
    return providesBeaconFactory(module, timeProvider.get());
  }

  public static BeaconDiscoveryModule_ProvidesBeaconFactoryFactory create(
      BeaconDiscoveryModule module, Provider<TimeProvider> timeProvider) {
    return new BeaconDiscoveryModule_ProvidesBeaconFactoryFactory(module, timeProvider);
  }

  public static BeaconFactory providesBeaconFactory(BeaconDiscoveryModule module,
      TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(module.providesBeaconFactory(timeProvider));
  }
}
