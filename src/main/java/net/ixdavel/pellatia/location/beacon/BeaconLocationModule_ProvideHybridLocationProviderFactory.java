/*
 * Adapts provideHybridLocationProvider to Dagger's Factory interface. get() resolves the platform
 * location provider, the beacon location provider, the merger and the executor. It hands them to
 * the module method, which wraps them in a MergingLocationProvider, and a static helper rejects a
 * null result.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.location.BeaconLocationProvider;
import net.ixdavel.multiplatform.beacon.location.merger.LocationMerger;
import net.ixdavel.multiplatform.core.AndroidExecutor;
import net.ixdavel.multiplatform.core.location.LocationProvider;

public final class BeaconLocationModule_ProvideHybridLocationProviderFactory implements Factory<LocationProvider> {
  private final BeaconLocationModule module;

  private final Provider<LocationProvider> androidLocationProvider;

  private final Provider<BeaconLocationProvider> beaconLocationProvider;

  private final Provider<LocationMerger> locationMergerProvider;

  private final Provider<AndroidExecutor> routingExecutorProvider;

  public BeaconLocationModule_ProvideHybridLocationProviderFactory(BeaconLocationModule module,
      Provider<LocationProvider> androidLocationProvider,
      Provider<BeaconLocationProvider> beaconLocationProvider,
      Provider<LocationMerger> locationMergerProvider,
      Provider<AndroidExecutor> routingExecutorProvider) {
    this.module = module;
    this.androidLocationProvider = androidLocationProvider;
    this.beaconLocationProvider = beaconLocationProvider;
    this.locationMergerProvider = locationMergerProvider;
    this.routingExecutorProvider = routingExecutorProvider;
  }

  /**
   * Resolves the dependencies in the order the module method declares them and returns a new
   * MergingLocationProvider on each call.
   */
  @Override
  public LocationProvider get() {
    return provideHybridLocationProvider(module, androidLocationProvider.get(), beaconLocationProvider.get(), locationMergerProvider.get(), routingExecutorProvider.get());
  }

  public static BeaconLocationModule_ProvideHybridLocationProviderFactory create(
      BeaconLocationModule module, Provider<LocationProvider> androidLocationProvider,
      Provider<BeaconLocationProvider> beaconLocationProvider,
      Provider<LocationMerger> locationMergerProvider,
      Provider<AndroidExecutor> routingExecutorProvider) {
    return new BeaconLocationModule_ProvideHybridLocationProviderFactory(module, androidLocationProvider, beaconLocationProvider, locationMergerProvider, routingExecutorProvider);
  }

  /**
   * Static entry point for resolved dependencies; a null return from the module becomes a
   * NullPointerException.
   */
  public static LocationProvider provideHybridLocationProvider(BeaconLocationModule instance,
      LocationProvider androidLocationProvider,
      BeaconLocationProvider beaconLocationProvider, LocationMerger locationMerger,
      AndroidExecutor routingExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.provideHybridLocationProvider(androidLocationProvider, beaconLocationProvider, locationMerger, routingExecutor));
  }
}
