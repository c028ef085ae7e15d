/*
 * Exposes BeaconCalculatorsModule.provideAccuracyCalculator as a Dagger Factory. get() hands the
 * stored module to the static helper, which calls the module method and passes the result through
 * Preconditions.checkNotNullFromProvides. That check throws NullPointerException on null.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.beacon.location.calculator.accuracy.AccuracyCalculator;

public final class BeaconCalculatorsModule_ProvideAccuracyCalculatorFactory implements Factory<AccuracyCalculator> {
  private final BeaconCalculatorsModule module;

  public BeaconCalculatorsModule_ProvideAccuracyCalculatorFactory(BeaconCalculatorsModule module) {
    this.module = module;
  }

  @Override
  public AccuracyCalculator get() {
    // Nothing is cached here, so each call creates a new DistanceBasedAccuracyCalculator.
    return provideAccuracyCalculator(module);
  }

  public static BeaconCalculatorsModule_ProvideAccuracyCalculatorFactory create(
      BeaconCalculatorsModule module) {
    return new BeaconCalculatorsModule_ProvideAccuracyCalculatorFactory(module);
  }

  public static AccuracyCalculator provideAccuracyCalculator(BeaconCalculatorsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAccuracyCalculator());
  }
}
