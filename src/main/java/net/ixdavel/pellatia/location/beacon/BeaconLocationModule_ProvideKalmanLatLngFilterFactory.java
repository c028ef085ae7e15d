/*
 * Dagger Factory for the Filter<LatLng> binding. It needs only the module, so get() asks the
 * module for a new WeightedAverageLatLngFilter on each call and throws if the module returns null.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.beacon.filter.Filter;
import net.ixdavel.multiplatform.core.model.LatLng;

public final class BeaconLocationModule_ProvideKalmanLatLngFilterFactory implements Factory<Filter<LatLng>> {
  private final BeaconLocationModule module;

  public BeaconLocationModule_ProvideKalmanLatLngFilterFactory(BeaconLocationModule module) {
    this.module = module;
  }

  @Override
  public Filter<LatLng> get() {
    return provideKalmanLatLngFilter(module);
  }

  public static BeaconLocationModule_ProvideKalmanLatLngFilterFactory create(
      BeaconLocationModule module) {
    return new BeaconLocationModule_ProvideKalmanLatLngFilterFactory(module);
  }

  /**
   * Also usable without a factory instance; checkNotNullFromProvides guards against a null return.
   */
  public static Filter<LatLng> provideKalmanLatLngFilter(BeaconLocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideKalmanLatLngFilter());
  }
}
