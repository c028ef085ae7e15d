/*
 * Dagger Factory for the NavigationEngine. It holds one Provider for each parameter of
 * NavigationEngineModule.provideNavigationEngine. On get() it resolves all twelve and forwards
 * them, together with the module instance, to the static provideNavigationEngine, which calls the
 * module and applies the non-null check. The class does no caching of its own, so every get()
 * calls the module method again.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker;
import net.ixdavel.multiplatform.navigation.routing.destination.DestinationReachedValidator;
import net.ixdavel.multiplatform.navigation.routing.destination.LeavingDestinationValidator;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;
import net.ixdavel.multiplatform.navigation.routing.routable.RoutableProvider;
import net.ixdavel.multiplatform.navigation.routing.route.RouteRepository;
import net.ixdavel.multiplatform.navigation.routing.session.SessionRepository;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;

/**
 * The provider fields mirror provideNavigationEngine's parameters one to one. A new parameter on
 * the module method needs a matching field, a constructor and create argument, and a get()
 * resolution in the same position.
 */
public final class NavigationEngineModule_ProvideNavigationEngineFactory implements Factory<NavigationEngine> {
  private final NavigationEngineModule module;

  private final Provider<RoutingExecutor> executorProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<SpeedTracker> speedTrackerProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  private final Provider<RoutableProvider> routableProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<RouteProgressTracker> routeProgressTrackerProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  private final Provider<OnRouteTracker> onRouteTrackerProvider;

  private final Provider<DestinationReachedValidator> destinationReachedValidatorProvider;

  private final Provider<LeavingDestinationValidator> leavingDestinationValidatorProvider;

  /**
   * Providers are only stored here, so no dependency is built until get() runs.
   */
  public NavigationEngineModule_ProvideNavigationEngineFactory(NavigationEngineModule module,
      Provider<RoutingExecutor> executorProvider, Provider<TimeProvider> timeProvider,
      Provider<SpeedTracker> speedTrackerProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<RoutableProvider> routableProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<RouteProgressTracker> routeProgressTrackerProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<OnRouteTracker> onRouteTrackerProvider,
      Provider<DestinationReachedValidator> destinationReachedValidatorProvider,
      Provider<LeavingDestinationValidator> leavingDestinationValidatorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.timeProvider = timeProvider;
    this.speedTrackerProvider = speedTrackerProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.routableProvider = routableProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.routeProgressTrackerProvider = routeProgressTrackerProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.onRouteTrackerProvider = onRouteTrackerProvider;
    this.destinationReachedValidatorProvider = destinationReachedValidatorProvider;
    this.leavingDestinationValidatorProvider = leavingDestinationValidatorProvider;
  }

  /**
   * Providers are asked in parameter order on each call. Unscoped ones such as the RoutingExecutor
   * give a fresh object every time. The first resolution of the singleton speed tracker is what
   * registers its two trackers as location listeners.
   */
  @Override
  public NavigationEngine get() {
    return provideNavigationEngine(module, executorProvider.get(), timeProvider.get(), speedTrackerProvider.get(), navigationEventHandlerProvider.get(), routeRepositoryProvider.get(), routableProvider.get(), sessionRepositoryProvider.get(), routeProgressTrackerProvider.get(), navigationStateProvider.get(), onRouteTrackerProvider.get(), destinationReachedValidatorProvider.get(), leavingDestinationValidatorProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static NavigationEngineModule_ProvideNavigationEngineFactory create(
      NavigationEngineModule module, Provider<RoutingExecutor> executorProvider,
      Provider<TimeProvider> timeProvider, Provider<SpeedTracker> speedTrackerProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<RoutableProvider> routableProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<RouteProgressTracker> routeProgressTrackerProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<OnRouteTracker> onRouteTrackerProvider,
      Provider<DestinationReachedValidator> destinationReachedValidatorProvider,
      Provider<LeavingDestinationValidator> leavingDestinationValidatorProvider) {
    return new NavigationEngineModule_ProvideNavigationEngineFactory(module, executorProvider, timeProvider, speedTrackerProvider, navigationEventHandlerProvider, routeRepositoryProvider, routableProvider, sessionRepositoryProvider, routeProgressTrackerProvider, navigationStateProvider, onRouteTrackerProvider, destinationReachedValidatorProvider, leavingDestinationValidatorProvider);
  }

  /**
   * Every parameter has a distinct type, so passing an argument in the wrong position fails to
   * compile instead of silently swapping dependencies.
   */
  public static NavigationEngine provideNavigationEngine(NavigationEngineModule instance,
      RoutingExecutor executor, TimeProvider timeProvider, SpeedTracker speedTracker,
      NavigationEventHandler handler, RouteRepository routeRepository, RoutableProvider routableProvider,
      SessionRepository sessionRepository, RouteProgressTracker routeProgressTracker,
      NavigationStateProvider navigationStateProvider, OnRouteTracker onRouteTracker,
      DestinationReachedValidator destinationReachedValidator,
      LeavingDestinationValidator leavingDestinationValidator) {
    // Throws NullPointerException if the module returns null. The module always returns a new
    // SchedulingNavigationEngine, but its handler cast can throw ClassCastException before that.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationEngine(executor, timeProvider, speedTracker, handler, routeRepository, routableProvider, sessionRepository, routeProgressTracker, navigationStateProvider, onRouteTracker, destinationReachedValidator, leavingDestinationValidator));
  }
}
