/*
 * Builds the "MapLocationProvider" LocationProvider on demand for Dagger. get() pulls one value
 * from each of its four providers and passes them through the static providesMapPositionUpdater to
 * the module method. The static create lets callers construct the factory without calling the
 * constructor directly. get() caches nothing, so each call creates a new
 * PredictedLocationProvider, and any single-instance behaviour has to be applied around this
 * factory.
 */
package net.ixdavel.pellatia.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.Executor;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;

public final class MapModule_ProvidesMapPositionUpdaterFactory implements Factory<LocationProvider> {
  private final MapModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<Duration> durationProvider;

  private final Provider<RouteDetachStateProvider> routeDetachStateProvider;

  public MapModule_ProvidesMapPositionUpdaterFactory(MapModule module,
      Provider<Executor> executorProvider, Provider<NavigationSdk> navigationSdkProvider,
      Provider<Duration> durationProvider, Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.durationProvider = durationProvider;
    this.routeDetachStateProvider = routeDetachStateProvider;
  }

  @Override
  public LocationProvider get() {
    // The providers are queried again on every call, in the module method's parameter order.
    return providesMapPositionUpdater(module, executorProvider.get(), navigationSdkProvider.get(), durationProvider.get(), routeDetachStateProvider.get());
  }

  public static MapModule_ProvidesMapPositionUpdaterFactory create(MapModule module,
      Provider<Executor> executorProvider, Provider<NavigationSdk> navigationSdkProvider,
      Provider<Duration> durationProvider, Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    return new MapModule_ProvidesMapPositionUpdaterFactory(module, executorProvider, navigationSdkProvider, durationProvider, routeDetachStateProvider);
  }

  public static LocationProvider providesMapPositionUpdater(MapModule instance, Executor executor,
      NavigationSdk navigationSdk, Duration duration, RouteDetachStateProvider detachState) {
    // Throws NullPointerException if the module method returns null, so a LocationProvider from
    // here is never null.
    return Preconditions.checkNotNullFromProvides(instance.providesMapPositionUpdater(executor, navigationSdk, duration, detachState));
  }
}
