/*
 * Supplies a RouteCache by resolving a RouteProvider, a TourRepository and a VehicleConfigProvider
 * and passing them to PellatiaApplicationModule.provideRouteCache. The handles stay unresolved
 * until get(), which fetches all three, calls the module through the static provideRouteCache and
 * rejects a null cache.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.navigation.route.RouteCache;
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider;

public final class PellatiaApplicationModule_ProvideRouteCacheFactory implements Factory<RouteCache> {
  private final PellatiaApplicationModule module;

  /**
   * Named routeProvider although it is a Provider of RouteProvider; calling get() on it yields the
   * RouteProvider handed to the module.
   */
  private final Provider<RouteProvider> routeProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<VehicleConfigProvider> vehicleConfigProvider;

  public PellatiaApplicationModule_ProvideRouteCacheFactory(PellatiaApplicationModule module,
      Provider<RouteProvider> routeProvider, Provider<TourRepository> tourRepositoryProvider,
      Provider<VehicleConfigProvider> vehicleConfigProvider) {
    this.module = module;
    this.routeProvider = routeProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.vehicleConfigProvider = vehicleConfigProvider;
  }

  @Override
  public RouteCache get() {
    // All three dependencies are resolved on every call, route provider first. A failure in the
    // tour repository or vehicle config provider therefore happens after the route provider has
    // already been fetched.
    return provideRouteCache(module, routeProvider.get(), tourRepositoryProvider.get(), vehicleConfigProvider.get());
  }

  public static PellatiaApplicationModule_ProvideRouteCacheFactory create(
      PellatiaApplicationModule module, Provider<RouteProvider> routeProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<VehicleConfigProvider> vehicleConfigProvider) {
    return new PellatiaApplicationModule_ProvideRouteCacheFactory(module, routeProvider, tourRepositoryProvider, vehicleConfigProvider);
  }

  public static RouteCache provideRouteCache(PellatiaApplicationModule instance,
      RouteProvider routeProvider, TourRepository tourRepository,
      VehicleConfigProvider vehicleConfigProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouteCache(routeProvider, tourRepository, vehicleConfigProvider));
  }
}
