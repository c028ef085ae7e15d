/*
 * Exposes BeaconCalculatorsModule.provideBeaconLocationCalculator as a Dagger Factory producing a
 * BeaconLatLngCalculator. get() forwards the stored module to the static helper. The helper calls
 * the module method and passes its result through Preconditions.checkNotNullFromProvides, which
 * throws NullPointerException if the module returns null.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.beacon.location.calculator.latlng.BeaconLatLngCalculator;

public final class BeaconCalculatorsModule_ProvideBeaconLocationCalculatorFactory implements Factory<BeaconLatLngCalculator> {
  private final BeaconCalculatorsModule module;

  public BeaconCalculatorsModule_ProvideBeaconLocationCalculatorFactory(
      BeaconCalculatorsModule module) {
    this.module = module;
  }

  @Override
  public BeaconLatLngCalculator get() {
    // This factory holds no instance, so repeated calls each construct a new
    // MultilaterationLatLngCalculator.
    return provideBeaconLocationCalculator(module);
  }

  public static BeaconCalculatorsModule_ProvideBeaconLocationCalculatorFactory create(
      BeaconCalculatorsModule module) {
    return new BeaconCalculatorsModule_ProvideBeaconLocationCalculatorFactory(module);
  }

  public static BeaconLatLngCalculator provideBeaconLocationCalculator(BeaconCalculatorsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBeaconLocationCalculator());
  }
}
