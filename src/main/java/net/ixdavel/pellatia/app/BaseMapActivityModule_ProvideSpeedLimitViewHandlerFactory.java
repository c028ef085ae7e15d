/*
 * Creates a SpeedLimitViewHandler by resolving NavigationSdk, LocationProvider and
 * MeasurementUnitProvider from providers and passing them to
 * BaseMapActivityModule.provideSpeedLimitViewHandler. It takes three of the speed-info factory's
 * inputs, without CameraHandler or RouteDetachStateProvider. Resolution happens on each get(), and
 * a null result stops with NullPointerException.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.navigation.info.SpeedLimitViewHandler;

public final class BaseMapActivityModule_ProvideSpeedLimitViewHandlerFactory implements Factory<SpeedLimitViewHandler> {
  private final BaseMapActivityModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<MeasurementUnitProvider> measurementUnitProvider;

  public BaseMapActivityModule_ProvideSpeedLimitViewHandlerFactory(BaseMapActivityModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<LocationProvider> locationProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.locationProvider = locationProvider;
    this.measurementUnitProvider = measurementUnitProvider;
  }

  @Override
  public SpeedLimitViewHandler get() {
    // Providers are asked left to right on each call; an exception from an earlier one keeps the
    // later ones from being asked.
    return provideSpeedLimitViewHandler(module, navigationSdkProvider.get(), locationProvider.get(), measurementUnitProvider.get());
  }

  public static BaseMapActivityModule_ProvideSpeedLimitViewHandlerFactory create(
      BaseMapActivityModule module, Provider<NavigationSdk> navigationSdkProvider,
      Provider<LocationProvider> locationProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    return new BaseMapActivityModule_ProvideSpeedLimitViewHandlerFactory(module, navigationSdkProvider, locationProvider, measurementUnitProvider);
  }

  /**
   * Usable without a factory instance when the three values are already at hand; the module method
   * receives them in this same order.
   */
  public static SpeedLimitViewHandler provideSpeedLimitViewHandler(BaseMapActivityModule module,
      NavigationSdk navigationSdk, LocationProvider locationProvider,
      MeasurementUnitProvider measurementUnitProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideSpeedLimitViewHandler(navigationSdk, locationProvider, measurementUnitProvider));
  }
}
