/*
 * Exposes BeaconCalculatorsModule.provideLevelCalculator as a Dagger Factory. get() hands the
 * stored module to the static helper, which calls the module method and throws
 * NullPointerException, through Preconditions.checkNotNullFromProvides, if that method returns
 * null.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.beacon.location.calculator.level.LevelCalculator;

public final class BeaconCalculatorsModule_ProvideLevelCalculatorFactory implements Factory<LevelCalculator> {
  private final BeaconCalculatorsModule module;

  public BeaconCalculatorsModule_ProvideLevelCalculatorFactory(BeaconCalculatorsModule module) {
    this.module = module;
  }

  @Override
  public LevelCalculator get() {
    // Every call builds a fresh WeightedLevelCalculator with the module's 0.5f argument.
    return provideLevelCalculator(module);
  }

  public static BeaconCalculatorsModule_ProvideLevelCalculatorFactory create(
      BeaconCalculatorsModule module) {
    return new BeaconCalculatorsModule_ProvideLevelCalculatorFactory(module);
  }

  public static LevelCalculator provideLevelCalculator(BeaconCalculatorsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideLevelCalculator());
  }
}
