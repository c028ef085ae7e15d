/*
 * Supplies a ManeuverLayer, under the binding name TurnCommandsLayer, from the NavigationSdk, a
 * LocationProvider, a RouteDetachStateProvider and a LayerFactory. get() resolves the four
 * Providers in that order and passes the values to NavigationModule.provideTurnCommandsLayer. The
 * result is null-checked and returned without caching, so every get() runs the module method
 * again.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.navigation.maneuver.ManeuverLayer;

public final class NavigationModule_ProvideTurnCommandsLayerFactory
    implements Factory<ManeuverLayer> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<RouteDetachStateProvider> routeDetachStateProvider;

  /**
   * The LayerFactory Provider is resolved last in get(), and its value reaches the module as the
   * fourth argument.
   */
  private final Provider<LayerFactory> layerFactoryProvider;

  public NavigationModule_ProvideTurnCommandsLayerFactory(
      NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<LocationProvider> locationProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider,
      Provider<LayerFactory> layerFactoryProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.locationProvider = locationProvider;
    this.routeDetachStateProvider = routeDetachStateProvider;
    this.layerFactoryProvider = layerFactoryProvider;
  }

  @Override
  public ManeuverLayer get() {
    // Each Provider.get() runs in argument order. If an earlier one throws, the later Providers
    // and the module method are skipped.
    return provideTurnCommandsLayer(
        module,
        navigationSdkProvider.get(),
        locationProvider.get(),
        routeDetachStateProvider.get(),
        layerFactoryProvider.get());
  }

  public static NavigationModule_ProvideTurnCommandsLayerFactory create(
      NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<LocationProvider> locationProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider,
      Provider<LayerFactory> layerFactoryProvider) {
    return new NavigationModule_ProvideTurnCommandsLayerFactory(
        module,
        navigationSdkProvider,
        locationProvider,
        routeDetachStateProvider,
        layerFactoryProvider);
  }

  /**
   * Static path for callers holding all four values already, with no Provider lookups.
   */
  public static ManeuverLayer provideTurnCommandsLayer(
      NavigationModule instance,
      NavigationSdk navigationSdk,
      LocationProvider locationProvider,
      RouteDetachStateProvider routeDetachStateProvider,
      LayerFactory layerFactory) {
    // A null ManeuverLayer from the module raises a NullPointerException here, so consumers never
    // see null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideTurnCommandsLayer(
            navigationSdk, locationProvider, routeDetachStateProvider, layerFactory));
  }
}
