/*
 * Supplies a MapboxRouteLayer by delegating to BaseMapActivityModule.providesRouteLayer with four
 * dependencies. The constructor or create() stores the module and one provider per dependency.
 * get() resolves all four again on each call and passes them, with the module, to the static
 * helper. That helper can also be called directly with resolved values, and it fails with a
 * NullPointerException when the module returns null. No layer instance is kept here, so whether
 * callers share one layer depends on the caller.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.pellatia.navigation.map.route.MapboxRouteLayer;
import net.ixdavel.pellatia.navigation.map.route.RouteFeatureCreatorProvider;

public final class BaseMapActivityModule_ProvidesRouteLayerFactory implements Factory<MapboxRouteLayer> {
  private final BaseMapActivityModule module;

  private final Provider<RouteFeatureCreatorProvider> routeFeatureCreatorProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<RouteDetachStateProvider> routeDetachStateProvider;

  public BaseMapActivityModule_ProvidesRouteLayerFactory(BaseMapActivityModule module,
      Provider<RouteFeatureCreatorProvider> routeFeatureCreatorProvider,
      Provider<LocationProvider> locationProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    this.module = module;
    this.routeFeatureCreatorProvider = routeFeatureCreatorProvider;
    this.locationProvider = locationProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.routeDetachStateProvider = routeDetachStateProvider;
  }

  @Override
  public MapboxRouteLayer get() {
    // The four get() calls run left to right in argument order; if one provider throws, the later
    // ones are not consulted and no layer is built.
    return providesRouteLayer(module, routeFeatureCreatorProvider.get(), locationProvider.get(), navigationSdkProvider.get(), routeDetachStateProvider.get());
  }

  /**
   * Equivalent to the constructor, with identical argument order.
   */
  public static BaseMapActivityModule_ProvidesRouteLayerFactory create(BaseMapActivityModule module,
      Provider<RouteFeatureCreatorProvider> routeFeatureCreatorProvider,
      Provider<LocationProvider> locationProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    return new BaseMapActivityModule_ProvidesRouteLayerFactory(module, routeFeatureCreatorProvider, locationProvider, navigationSdkProvider, routeDetachStateProvider);
  }

  public static MapboxRouteLayer providesRouteLayer(BaseMapActivityModule instance,
      RouteFeatureCreatorProvider routeFeatureCreatorProvider, LocationProvider locationProvider,
      NavigationSdk navigationSdk, RouteDetachStateProvider routeDetachStateProvider) {
    // Only the returned layer is null-checked; the arguments are forwarded to the module
    // unchecked.
    return Preconditions.checkNotNullFromProvides(instance.providesRouteLayer(routeFeatureCreatorProvider, locationProvider, navigationSdk, routeDetachStateProvider));
  }
}
