/*
 * Supplies a HeadingProvider made by BaseMapActivityModule.providesHeadingCalculator from an
 * OnRoutePredictor and a SpeedTracker. Both are fetched from their providers in that order on
 * every get(), and the module's result must be non-null.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;
import net.ixdavel.multiplatform.navigation.ui.camera.heading.HeadingProvider;

public final class BaseMapActivityModule_ProvidesHeadingCalculatorFactory implements Factory<HeadingProvider> {
  private final BaseMapActivityModule module;

  /**
   * Held as a Provider so the OnRoutePredictor is obtained only when a HeadingProvider is
   * requested.
   */
  private final Provider<OnRoutePredictor> onRoutePredictorProvider;

  private final Provider<SpeedTracker> speedTrackerProvider;

  public BaseMapActivityModule_ProvidesHeadingCalculatorFactory(BaseMapActivityModule module,
      Provider<OnRoutePredictor> onRoutePredictorProvider,
      Provider<SpeedTracker> speedTrackerProvider) {
    this.module = module;
    this.onRoutePredictorProvider = onRoutePredictorProvider;
    this.speedTrackerProvider = speedTrackerProvider;
  }

  @Override
  public HeadingProvider get() {
    // Nothing is retained between calls, so each get() asks both providers again and calls the
    // module again.
    return providesHeadingCalculator(module, onRoutePredictorProvider.get(), speedTrackerProvider.get());
  }

  public static BaseMapActivityModule_ProvidesHeadingCalculatorFactory create(
      BaseMapActivityModule module, Provider<OnRoutePredictor> onRoutePredictorProvider,
      Provider<SpeedTracker> speedTrackerProvider) {
    return new BaseMapActivityModule_ProvidesHeadingCalculatorFactory(module, onRoutePredictorProvider, speedTrackerProvider);
  }

  public static HeadingProvider providesHeadingCalculator(BaseMapActivityModule module,
      OnRoutePredictor onRoutePredictor, SpeedTracker speedTracker) {
    // A null from the module surfaces as NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(module.providesHeadingCalculator(onRoutePredictor, speedTracker));
  }
}
