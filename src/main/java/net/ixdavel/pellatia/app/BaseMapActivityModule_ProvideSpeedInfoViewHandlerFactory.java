/*
 * Builds a SpeedViewHandler from five collaborators: NavigationSdk, CameraHandler,
 * LocationProvider, MeasurementUnitProvider and RouteDetachStateProvider. The last is the type
 * that BaseMapActivityModule_ProvideRouteDetachStateProviderFactory produces. The providers are
 * stored at construction and resolved only in get(), in that order, before
 * BaseMapActivityModule.provideSpeedInfoViewHandler runs, and a null result is rejected.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.navigation.info.SpeedViewHandler;

public final class BaseMapActivityModule_ProvideSpeedInfoViewHandlerFactory implements Factory<SpeedViewHandler> {
  private final BaseMapActivityModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<CameraHandler> cameraHandlerProvider;

  /**
   * Despite its name this holds a Provider<LocationProvider>, so get() must call get() on it to
   * obtain the LocationProvider itself.
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<MeasurementUnitProvider> measurementUnitProvider;

  private final Provider<RouteDetachStateProvider> routeDetachStateProvider;

  public BaseMapActivityModule_ProvideSpeedInfoViewHandlerFactory(BaseMapActivityModule module,
      Provider<NavigationSdk> navigationSdkProvider, Provider<CameraHandler> cameraHandlerProvider,
      Provider<LocationProvider> locationProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.cameraHandlerProvider = cameraHandlerProvider;
    this.locationProvider = locationProvider;
    this.measurementUnitProvider = measurementUnitProvider;
    this.routeDetachStateProvider = routeDetachStateProvider;
  }

  @Override
  public SpeedViewHandler get() {
    // Five lookups happen on each call; the returned handler is not retained, so each get() yields
    // whatever the module builds from freshly resolved dependencies.
    return provideSpeedInfoViewHandler(module, navigationSdkProvider.get(), cameraHandlerProvider.get(), locationProvider.get(), measurementUnitProvider.get(), routeDetachStateProvider.get());
  }

  public static BaseMapActivityModule_ProvideSpeedInfoViewHandlerFactory create(
      BaseMapActivityModule module, Provider<NavigationSdk> navigationSdkProvider,
      Provider<CameraHandler> cameraHandlerProvider, Provider<LocationProvider> locationProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    return new BaseMapActivityModule_ProvideSpeedInfoViewHandlerFactory(module, navigationSdkProvider, cameraHandlerProvider, locationProvider, measurementUnitProvider, routeDetachStateProvider);
  }

  /**
   * Static entry point for callers that already hold the five resolved dependencies; it applies
   * the same null check as get().
   */
  public static SpeedViewHandler provideSpeedInfoViewHandler(BaseMapActivityModule module,
      NavigationSdk navigationSdk, CameraHandler cameraHandler, LocationProvider locationProvider,
      MeasurementUnitProvider measurementUnitProvider,
      RouteDetachStateProvider routeDetachStateProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideSpeedInfoViewHandler(navigationSdk, cameraHandler, locationProvider, measurementUnitProvider, routeDetachStateProvider));
  }
}
