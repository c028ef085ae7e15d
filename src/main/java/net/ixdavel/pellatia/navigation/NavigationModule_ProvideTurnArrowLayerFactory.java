/*
 * Supplies a TurnArrowLayer to the Dagger graph from the NavigationSdk, a LocationProvider and a
 * RouteDetachStateProvider. get() resolves all three Providers on each call and hands them to
 * NavigationModule.provideTurnArrowLayer. The result is null-checked and not stored. The static
 * provideTurnArrowLayer does the same for callers that already have the dependencies.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.pellatia.navigation.maneuver.TurnArrowLayer;

public final class NavigationModule_ProvideTurnArrowLayerFactory
    implements Factory<TurnArrowLayer> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<RouteDetachStateProvider> routeDetachStateProvider;

  public NavigationModule_ProvideTurnArrowLayerFactory(
      NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<LocationProvider> locationProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.locationProvider = locationProvider;
    this.routeDetachStateProvider = routeDetachStateProvider;
  }

  @Override
  public TurnArrowLayer get() {
    // Arguments are resolved left to right: SDK, then location, then detach state. An exception
    // from an earlier Provider skips the rest and the module call.
    return provideTurnArrowLayer(
        module, navigationSdkProvider.get(), locationProvider.get(), routeDetachStateProvider.get());
  }

  public static NavigationModule_ProvideTurnArrowLayerFactory create(
      NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<LocationProvider> locationProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    return new NavigationModule_ProvideTurnArrowLayerFactory(
        module, navigationSdkProvider, locationProvider, routeDetachStateProvider);
  }

  /**
   * Takes resolved values, so no Provider is consulted when this is called directly.
   */
  public static TurnArrowLayer provideTurnArrowLayer(
      NavigationModule instance,
      NavigationSdk navigationSdk,
      LocationProvider locationProvider,
      RouteDetachStateProvider routeDetachStateProvider) {
    // The module may not return null here. A null triggers a NullPointerException before the layer
    // reaches any consumer.
    return Preconditions.checkNotNullFromProvides(
        instance.provideTurnArrowLayer(
            navigationSdk, locationProvider, routeDetachStateProvider));
  }
}
