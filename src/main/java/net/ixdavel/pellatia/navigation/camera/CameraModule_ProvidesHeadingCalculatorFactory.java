/*
 * Supplies a HeadingProvider by pulling an OnRoutePredictor, TimeProvider, Geodesy and
 * SpeedTracker from their providers and handing them to CameraModule.providesHeadingCalculator.
 * The instance stores the module and the providers; each get() call fetches the four dependencies
 * again and delegates to the static method, which callers holding ready objects can also use
 * directly. The result passes through Preconditions.checkNotNullFromProvides, so a null from the
 * module surfaces as a NullPointerException instead of a null HeadingProvider.
 */
package net.ixdavel.pellatia.navigation.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;
import net.ixdavel.multiplatform.ui.camera.heading.HeadingProvider;

public final class CameraModule_ProvidesHeadingCalculatorFactory implements Factory<HeadingProvider> {
  private final CameraModule module;

  private final Provider<OnRoutePredictor> onRoutePredictorProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<Geodesy> geodesyProvider;

  private final Provider<SpeedTracker> speedTrackerProvider;

  public CameraModule_ProvidesHeadingCalculatorFactory(CameraModule module,
      Provider<OnRoutePredictor> onRoutePredictorProvider, Provider<TimeProvider> timeProvider,
      Provider<Geodesy> geodesyProvider, Provider<SpeedTracker> speedTrackerProvider) {
    this.module = module;
    this.onRoutePredictorProvider = onRoutePredictorProvider;
    this.timeProvider = timeProvider;
    this.geodesyProvider = geodesyProvider;
    this.speedTrackerProvider = speedTrackerProvider;
  }

  @Override
  public HeadingProvider get() {
    // Dependencies are fetched in parameter order on every call; whether the same instances come
    // back each time is up to the providers.
    return providesHeadingCalculator(module, onRoutePredictorProvider.get(), timeProvider.get(), geodesyProvider.get(), speedTrackerProvider.get());
  }

  /**
   * Only stores references; no provider is queried until get() is called.
   */
  public static CameraModule_ProvidesHeadingCalculatorFactory create(CameraModule module,
      Provider<OnRoutePredictor> onRoutePredictorProvider, Provider<TimeProvider> timeProvider,
      Provider<Geodesy> geodesyProvider, Provider<SpeedTracker> speedTrackerProvider) {
    return new CameraModule_ProvidesHeadingCalculatorFactory(module, onRoutePredictorProvider, timeProvider, geodesyProvider, speedTrackerProvider);
  }

  public static HeadingProvider providesHeadingCalculator(CameraModule instance,
      OnRoutePredictor onRoutePredictor, TimeProvider timeProvider, Geodesy geodesy,
      SpeedTracker speedTracker) {
    return Preconditions.checkNotNullFromProvides(instance.providesHeadingCalculator(onRoutePredictor, timeProvider, geodesy, speedTracker));
  }
}
