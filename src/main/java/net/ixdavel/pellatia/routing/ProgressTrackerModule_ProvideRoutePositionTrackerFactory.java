/*
 * Supplies a RouteProgressTracker to the Dagger graph by calling
 * ProgressTrackerModule.provideRoutePositionTracker. The constructor stores the module and six
 * Providers. get() resolves each Provider in the order the module method takes its parameters,
 * then passes the instances through the static provideRoutePositionTracker. That static method
 * rejects a null result. create() only calls the constructor.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor;
import net.ixdavel.multiplatform.navigation.routing.engine.update.UpdateRateProvider;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressStateUpdater;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;

public final class ProgressTrackerModule_ProvideRoutePositionTrackerFactory implements Factory<RouteProgressTracker> {
  /**
   * The module is held, not copied, so every get() calls the same instance's
   * provideRoutePositionTracker.
   */
  private final ProgressTrackerModule module;

  private final Provider<RoutingExecutor> executorProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<RouteProgressStateUpdater> routeProgressStateUpdaterProvider;

  private final Provider<OnRoutePredictor> onRoutePredictorProvider;

  private final Provider<SpeedTracker> speedTrackerProvider;

  private final Provider<UpdateRateProvider> updateRateProvider;

  public ProgressTrackerModule_ProvideRoutePositionTrackerFactory(
      ProgressTrackerModule module, Provider<RoutingExecutor> executorProvider,
      Provider<TimeProvider> timeProvider, Provider<RouteProgressStateUpdater> routeProgressStateUpdaterProvider,
      Provider<OnRoutePredictor> onRoutePredictorProvider, Provider<SpeedTracker> speedTrackerProvider,
      Provider<UpdateRateProvider> updateRateProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.timeProvider = timeProvider;
    this.routeProgressStateUpdaterProvider = routeProgressStateUpdaterProvider;
    this.onRoutePredictorProvider = onRoutePredictorProvider;
    this.speedTrackerProvider = speedTrackerProvider;
    this.updateRateProvider = updateRateProvider;
  }

  @Override
  public RouteProgressTracker get() {
    // Each call asks every Provider for a value. Whether those values are new or shared depends on
    // how each binding is scoped; this factory caches nothing itself.
    return provideRoutePositionTracker(module, executorProvider.get(), timeProvider.get(), routeProgressStateUpdaterProvider.get(), onRoutePredictorProvider.get(), speedTrackerProvider.get(), updateRateProvider.get());
  }

  /**
   * Static equivalent of the constructor. It resolves no Provider, so dependencies are not touched
   * until get() runs.
   */
  public static ProgressTrackerModule_ProvideRoutePositionTrackerFactory create(ProgressTrackerModule module,
      Provider<RoutingExecutor> executorProvider, Provider<TimeProvider> timeProvider,
      Provider<RouteProgressStateUpdater> routeProgressStateUpdaterProvider,
      Provider<OnRoutePredictor> onRoutePredictorProvider,
      Provider<SpeedTracker> speedTrackerProvider,
      Provider<UpdateRateProvider> updateRateProvider) {
    return new ProgressTrackerModule_ProvideRoutePositionTrackerFactory(module, executorProvider, timeProvider, routeProgressStateUpdaterProvider, onRoutePredictorProvider, speedTrackerProvider, updateRateProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can be called without a factory instance.
   * get() goes through it, so both paths share the same null check.
   */
  public static RouteProgressTracker provideRoutePositionTracker(ProgressTrackerModule module,
      RoutingExecutor executor, TimeProvider timeProvider,
      RouteProgressStateUpdater routeProgressStateUpdater, OnRoutePredictor onRoutePredictor,
      SpeedTracker speedTracker, UpdateRateProvider updateRateProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // missing tracker therefore fails at injection time instead of at first use.
    return Preconditions.checkNotNullFromProvides(module.provideRoutePositionTracker(executor, timeProvider, routeProgressStateUpdater, onRoutePredictor, speedTracker, updateRateProvider));
  }
}
