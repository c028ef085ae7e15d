/*
 * Dagger factory for the named routing-event-aware ZoomProvider. It resolves the NavigationSdk on
 * each get() and passes it to the module method, with a null check on the result.
 */
package net.ixdavel.pellatia.navigation.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.camera.zoom.ZoomProvider;

public final class CameraModule_ProvidesSpeedToZoomConverterFactory implements Factory<ZoomProvider> {
  private final CameraModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public CameraModule_ProvidesSpeedToZoomConverterFactory(CameraModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public ZoomProvider get() {
    // The result is the inner zoom provider that the preference-adjusted factory wraps.
    return providesSpeedToZoomConverter(module, navigationSdkProvider.get());
  }

  public static CameraModule_ProvidesSpeedToZoomConverterFactory create(CameraModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new CameraModule_ProvidesSpeedToZoomConverterFactory(module, navigationSdkProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static ZoomProvider providesSpeedToZoomConverter(CameraModule instance,
      NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.providesSpeedToZoomConverter(navigationSdk));
  }
}
