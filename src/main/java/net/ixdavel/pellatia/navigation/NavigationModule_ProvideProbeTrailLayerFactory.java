/*
 * Supplies a LocationTrailLayer to the Dagger graph by taking three dependencies from their
 * Providers and passing them to NavigationModule.provideProbeTrailLayer. get() resolves the
 * Providers again on every call and keeps no result. Whether one layer is shared therefore depends
 * on how this factory is wrapped or on the module. The static provideProbeTrailLayer serves
 * callers that already hold all three dependencies.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.pellatia.navigation.location.LocationTrailLayer;

public final class NavigationModule_ProvideProbeTrailLayerFactory
    implements Factory<LocationTrailLayer> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<RouteDetachStateProvider> routeDetachStateProvider;

  public NavigationModule_ProvideProbeTrailLayerFactory(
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
  public LocationTrailLayer get() {
    // The Providers are evaluated left to right. If one throws, the later ones are never asked and
    // the module method does not run.
    return provideProbeTrailLayer(
        module,
        navigationSdkProvider.get(),
        locationProvider.get(),
        routeDetachStateProvider.get());
  }

  public static NavigationModule_ProvideProbeTrailLayerFactory create(
      NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<LocationProvider> locationProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    return new NavigationModule_ProvideProbeTrailLayerFactory(
        module, navigationSdkProvider, locationProvider, routeDetachStateProvider);
  }

  public static LocationTrailLayer provideProbeTrailLayer(
      NavigationModule instance,
      NavigationSdk navigationSdk,
      LocationProvider locationProvider,
      RouteDetachStateProvider routeDetachStateProvider) {
    // A null return from the module method becomes a NullPointerException here, so consumers of a
    // non-nullable binding never receive null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideProbeTrailLayer(
            navigationSdk, locationProvider, routeDetachStateProvider));
  }
}
