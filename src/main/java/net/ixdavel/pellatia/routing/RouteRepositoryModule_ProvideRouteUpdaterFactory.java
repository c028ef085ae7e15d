/*
 * Supplies the RouteRepository by calling RouteRepositoryModule.provideRouteUpdater with a
 * RoutingExecutor and the routable, route, location, session and time sources. get() resolves the
 * six Providers in the order the module method declares them and sends the values through the
 * static provideRouteUpdater, which throws on a null result. create() only calls the constructor.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.routable.RoutableProvider;
import net.ixdavel.multiplatform.navigation.routing.route.RouteRepository;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.multiplatform.navigation.routing.session.SessionRepository;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;

public final class RouteRepositoryModule_ProvideRouteUpdaterFactory implements Factory<RouteRepository> {
  private final RouteRepositoryModule module;

  /**
   * The module renames this executor in place, so the instance this Provider yields carries that
   * name afterwards.
   */
  private final Provider<RoutingExecutor> executorProvider;

  private final Provider<RoutableProvider> routableProvider;

  private final Provider<RouteProvider> routeProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  public RouteRepositoryModule_ProvideRouteUpdaterFactory(RouteRepositoryModule module,
      Provider<RoutingExecutor> executorProvider, Provider<RoutableProvider> routableProvider,
      Provider<RouteProvider> routeProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.routableProvider = routableProvider;
    this.routeProvider = routeProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public RouteRepository get() {
    // Each call resolves all six Providers and runs the module method again, which renames the
    // executor and registers a new logging listener. Those effects happen once only because the
    // binding is a singleton.
    return provideRouteUpdater(module, executorProvider.get(), routableProvider.get(), routeProvider.get(), locationRepositoryProvider.get(), sessionRepositoryProvider.get(), timeProvider.get());
  }

  public static RouteRepositoryModule_ProvideRouteUpdaterFactory create(
      RouteRepositoryModule module, Provider<RoutingExecutor> executorProvider,
      Provider<RoutableProvider> routableProvider, Provider<RouteProvider> routeProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<TimeProvider> timeProvider) {
    return new RouteRepositoryModule_ProvideRouteUpdaterFactory(module, executorProvider, routableProvider, routeProvider, locationRepositoryProvider, sessionRepositoryProvider, timeProvider);
  }

  /**
   * Takes dependencies that are already resolved and applies the same null check as get(). Calling
   * it directly also repeats the module's side effects.
   */
  public static RouteRepository provideRouteUpdater(RouteRepositoryModule module,
      RoutingExecutor executor, RoutableProvider routableProvider, RouteProvider routeProvider,
      LocationRepository locationRepository, SessionRepository sessionRepository,
      TimeProvider timeProvider) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideRouteUpdater(executor, routableProvider, routeProvider, locationRepository, sessionRepository, timeProvider));
  }
}
