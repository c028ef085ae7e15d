/*
 * Produces a LocationLayer by calling BaseMapActivityModule.provideLocationLayer with a
 * LocationProvider, a NavigationSdk and a RouteDetachStateProvider. The factory keeps only the
 * module and three providers; get() resolves each provider, passes the values through the static
 * helper, and the helper refuses a null layer by throwing a NullPointerException.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.pellatia.navigation.location.LocationLayer;

public final class BaseMapActivityModule_ProvideLocationLayerFactory implements Factory<LocationLayer> {
  private final BaseMapActivityModule module;

  /**
   * A javax.inject.Provider of LocationProvider, so there are two levels of providing: get() on
   * this field yields the LocationProvider object that the module then receives.
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<RouteDetachStateProvider> routeDetachStateProvider;

  public BaseMapActivityModule_ProvideLocationLayerFactory(BaseMapActivityModule module,
      Provider<LocationProvider> locationProvider, Provider<NavigationSdk> navigationSdkProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.routeDetachStateProvider = routeDetachStateProvider;
  }

  @Override
  public LocationLayer get() {
    // No instance is remembered between calls; repeated get() calls resolve all three providers
    // and invoke the module method each time.
    return provideLocationLayer(module, locationProvider.get(), navigationSdkProvider.get(), routeDetachStateProvider.get());
  }

  public static BaseMapActivityModule_ProvideLocationLayerFactory create(BaseMapActivityModule module,
      Provider<LocationProvider> locationProvider, Provider<NavigationSdk> navigationSdkProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    return new BaseMapActivityModule_ProvideLocationLayerFactory(module, locationProvider, navigationSdkProvider, routeDetachStateProvider);
  }

  public static LocationLayer provideLocationLayer(BaseMapActivityModule instance,
      LocationProvider locationProvider, NavigationSdk navigationSdk,
      RouteDetachStateProvider routeDetachStateProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationLayer(locationProvider, navigationSdk, routeDetachStateProvider));
  }
}
