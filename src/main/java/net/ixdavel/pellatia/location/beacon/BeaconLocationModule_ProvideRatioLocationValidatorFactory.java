/*
 * Dagger Factory for the LocationMerger binding. get() resolves the TimeProvider and delegates to
 * provideRatioLocationValidator, which builds a RatioLocationMerger around a QualityRatioProvider;
 * the static helper rejects a null result.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.location.merger.LocationMerger;
import net.ixdavel.multiplatform.core.time.TimeProvider;

public final class BeaconLocationModule_ProvideRatioLocationValidatorFactory implements Factory<LocationMerger> {
  private final BeaconLocationModule module;

  private final Provider<TimeProvider> timeProvider;

  public BeaconLocationModule_ProvideRatioLocationValidatorFactory(BeaconLocationModule module,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
  }

  /**
   * Each call builds a new merger and ratio provider. Both receive the same TimeProvider resolved
   * here.
   */
  @Override
  public LocationMerger get() {
    return provideRatioLocationValidator(module, timeProvider.get());
  }

  public static BeaconLocationModule_ProvideRatioLocationValidatorFactory create(
      BeaconLocationModule module, Provider<TimeProvider> timeProvider) {
    return new BeaconLocationModule_ProvideRatioLocationValidatorFactory(module, timeProvider);
  }

  public static LocationMerger provideRatioLocationValidator(BeaconLocationModule instance,
      TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRatioLocationValidator(timeProvider));
  }
}
