/*
 * Exposes BeaconCalculatorsModule.provideAltitudeCalculator as a Dagger Factory. get() forwards
 * the stored module to the static helper, which calls the module method and rejects a null result
 * with NullPointerException through Preconditions.checkNotNullFromProvides.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.beacon.location.calculator.altitude.AltitudeCalculator;

public final class BeaconCalculatorsModule_ProvideAltitudeCalculatorFactory implements Factory<AltitudeCalculator> {
  private final BeaconCalculatorsModule module;

  public BeaconCalculatorsModule_ProvideAltitudeCalculatorFactory(BeaconCalculatorsModule module) {
    this.module = module;
  }

  @Override
  public AltitudeCalculator get() {
    // Each call asks the module again, so two calls give two separate MajorityAltitudeCalculator
    // objects.
    return provideAltitudeCalculator(module);
  }

  public static BeaconCalculatorsModule_ProvideAltitudeCalculatorFactory create(
      BeaconCalculatorsModule module) {
    return new BeaconCalculatorsModule_ProvideAltitudeCalculatorFactory(module);
  }

  public static AltitudeCalculator provideAltitudeCalculator(BeaconCalculatorsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAltitudeCalculator());
  }
}
