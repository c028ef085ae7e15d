/*
 * Supplies a RouteProgressStateUpdater by calling
 * ProgressTrackerModule.provideRouteProgressStateUpdater with a Geodesy, a SpeedTracker and an
 * InternetConnectionValidator. The constructor and create() only store the module and the three
 * Providers. get() resolves them on each call and passes them through the static method, which
 * refuses a null result.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.InternetConnectionValidator;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressStateUpdater;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;

public final class ProgressTrackerModule_ProvideRouteProgressStateUpdaterFactory implements Factory<RouteProgressStateUpdater> {
  private final ProgressTrackerModule module;

  private final Provider<Geodesy> geodesyProvider;

  private final Provider<SpeedTracker> speedTrackerProvider;

  private final Provider<InternetConnectionValidator> internetConnectionValidatorProvider;

  public ProgressTrackerModule_ProvideRouteProgressStateUpdaterFactory(
      ProgressTrackerModule module, Provider<Geodesy> geodesyProvider,
      Provider<SpeedTracker> speedTrackerProvider,
      Provider<InternetConnectionValidator> internetConnectionValidatorProvider) {
    this.module = module;
    this.geodesyProvider = geodesyProvider;
    this.speedTrackerProvider = speedTrackerProvider;
    this.internetConnectionValidatorProvider = internetConnectionValidatorProvider;
  }

  @Override
  public RouteProgressStateUpdater get() {
    // Providers are resolved in the order geodesy, speed tracker, connection validator, matching
    // the module method's parameters. Each call resolves them again; this factory keeps no
    // instance.
    return provideRouteProgressStateUpdater(module, geodesyProvider.get(), speedTrackerProvider.get(), internetConnectionValidatorProvider.get());
  }

  public static ProgressTrackerModule_ProvideRouteProgressStateUpdaterFactory create(
      ProgressTrackerModule module, Provider<Geodesy> geodesyProvider,
      Provider<SpeedTracker> speedTrackerProvider,
      Provider<InternetConnectionValidator> internetConnectionValidatorProvider) {
    return new ProgressTrackerModule_ProvideRouteProgressStateUpdaterFactory(module, geodesyProvider, speedTrackerProvider, internetConnectionValidatorProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the updater without a factory,
   * with the same null check that get() gets.
   */
  public static RouteProgressStateUpdater provideRouteProgressStateUpdater(
      ProgressTrackerModule module, Geodesy geodesy, SpeedTracker speedTracker,
      InternetConnectionValidator internetConnectionValidator) {
    // A null return from the module method becomes a NullPointerException here, not a silent null
    // injection.
    return Preconditions.checkNotNullFromProvides(module.provideRouteProgressStateUpdater(geodesy, speedTracker, internetConnectionValidator));
  }
}
