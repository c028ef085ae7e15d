/*
 * Adapts provideBeaconLocationFactory to Dagger's Factory interface. It holds the module plus a
 * Provider for the time source, four calculators and the position filter. get() resolves them in
 * the module method's parameter order and delegates through a static helper that throws if the
 * module returns null.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.filter.Filter;
import net.ixdavel.multiplatform.beacon.location.calculator.accuracy.AccuracyCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.altitude.AltitudeCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.latlng.BeaconLatLngCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.level.LevelCalculator;
import net.ixdavel.multiplatform.beacon.location.factory.BeaconLocationFactory;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.time.TimeProvider;

public final class BeaconLocationModule_ProvideBeaconLocationFactoryFactory implements Factory<BeaconLocationFactory> {
  private final BeaconLocationModule module;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<AccuracyCalculator> accuracyCalculatorProvider;

  private final Provider<AltitudeCalculator> altitudeCalculatorProvider;

  private final Provider<LevelCalculator> levelCalculatorProvider;

  private final Provider<BeaconLatLngCalculator> beaconLatLngCalculatorProvider;

  /**
   * Supplies the Filter<LatLng> binding, which the module fills with the weighted-average filter
   * from provideKalmanLatLngFilter.
   */
  private final Provider<Filter<LatLng>> positionFilterProvider;

  public BeaconLocationModule_ProvideBeaconLocationFactoryFactory(BeaconLocationModule module,
      Provider<TimeProvider> timeProvider,
      Provider<AccuracyCalculator> accuracyCalculatorProvider,
      Provider<AltitudeCalculator> altitudeCalculatorProvider,
      Provider<LevelCalculator> levelCalculatorProvider,
      Provider<BeaconLatLngCalculator> beaconLatLngCalculatorProvider,
      Provider<Filter<LatLng>> positionFilterProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
    this.accuracyCalculatorProvider = accuracyCalculatorProvider;
    this.altitudeCalculatorProvider = altitudeCalculatorProvider;
    this.levelCalculatorProvider = levelCalculatorProvider;
    this.beaconLatLngCalculatorProvider = beaconLatLngCalculatorProvider;
    this.positionFilterProvider = positionFilterProvider;
  }

  /**
   * The arguments follow the module method's order (time, accuracy, altitude, level, lat/lng,
   * filter), not the FilteringBeaconLocationFactory constructor order. The module method does that
   * reordering. Each call builds a new factory with fresh heading and speed filters.
   */
  @Override
  public BeaconLocationFactory get() {
    return provideBeaconLocationFactory(module, timeProvider.get(), accuracyCalculatorProvider.get(), altitudeCalculatorProvider.get(), levelCalculatorProvider.get(), beaconLatLngCalculatorProvider.get(), positionFilterProvider.get());
  }

  /**
   * Stores the six providers without resolving any of them; resolution waits until get().
   */
  public static BeaconLocationModule_ProvideBeaconLocationFactoryFactory create(
      BeaconLocationModule module, Provider<TimeProvider> timeProvider,
      Provider<AccuracyCalculator> accuracyCalculatorProvider,
      Provider<AltitudeCalculator> altitudeCalculatorProvider,
      Provider<LevelCalculator> levelCalculatorProvider,
      Provider<BeaconLatLngCalculator> beaconLatLngCalculatorProvider,
      Provider<Filter<LatLng>> positionFilterProvider) {
    return new BeaconLocationModule_ProvideBeaconLocationFactoryFactory(module, timeProvider, accuracyCalculatorProvider, altitudeCalculatorProvider, levelCalculatorProvider, beaconLatLngCalculatorProvider, positionFilterProvider);
  }

  /**
   * Static entry point that takes already-resolved dependencies. checkNotNullFromProvides turns a
   * null return from the module into a NullPointerException.
   */
  public static BeaconLocationFactory provideBeaconLocationFactory(BeaconLocationModule instance,
      TimeProvider timeProvider, AccuracyCalculator accuracyCalculator,
      AltitudeCalculator altitudeCalculator, LevelCalculator levelCalculator,
      BeaconLatLngCalculator beaconLatLngCalculator, Filter<LatLng> positionFilter) {
    return Preconditions.checkNotNullFromProvides(instance.provideBeaconLocationFactory(timeProvider, accuracyCalculator, altitudeCalculator, levelCalculator, beaconLatLngCalculator, positionFilter));
  }
}
