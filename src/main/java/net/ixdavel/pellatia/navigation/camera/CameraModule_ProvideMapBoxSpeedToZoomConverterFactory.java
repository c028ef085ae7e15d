/*
 * Dagger factory for the NavigationCameraHandler. get() resolves the CameraUpdateProvider and
 * AndroidExecutor and passes them to the module method of the same name. That method wraps them in
 * a SchedulingCameraHandler, and the static helper rejects a null result.
 */
package net.ixdavel.pellatia.navigation.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.AndroidExecutor;
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdateProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.NavigationCameraHandler;

public final class CameraModule_ProvideMapBoxSpeedToZoomConverterFactory implements Factory<NavigationCameraHandler> {
  private final CameraModule module;

  /**
   * Supplies whatever unqualified CameraUpdateProvider is bound, which in CameraModule is the
   * detach-aware lambda.
   */
  private final Provider<CameraUpdateProvider> simpleCameraUpdateProvider;

  private final Provider<AndroidExecutor> executorProvider;

  public CameraModule_ProvideMapBoxSpeedToZoomConverterFactory(CameraModule module,
      Provider<CameraUpdateProvider> simpleCameraUpdateProvider,
      Provider<AndroidExecutor> executorProvider) {
    this.module = module;
    this.simpleCameraUpdateProvider = simpleCameraUpdateProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public NavigationCameraHandler get() {
    // Resolving the update provider here pulls in its whole dependency chain, from location and
    // heading through zoom, tilt, padding and detach state.
    return provideMapBoxSpeedToZoomConverter(module, simpleCameraUpdateProvider.get(), executorProvider.get());
  }

  public static CameraModule_ProvideMapBoxSpeedToZoomConverterFactory create(CameraModule module,
      Provider<CameraUpdateProvider> simpleCameraUpdateProvider,
      Provider<AndroidExecutor> executorProvider) {
    return new CameraModule_ProvideMapBoxSpeedToZoomConverterFactory(module, simpleCameraUpdateProvider, executorProvider);
  }

  /**
   * A null return from the module method throws a NullPointerException instead of reaching
   * callers.
   */
  public static NavigationCameraHandler provideMapBoxSpeedToZoomConverter(CameraModule instance,
      CameraUpdateProvider simpleCameraUpdateProvider, AndroidExecutor executor) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapBoxSpeedToZoomConverter(simpleCameraUpdateProvider, executor));
  }
}
