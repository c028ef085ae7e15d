/*
 * Dagger factory for the CameraLocationProvider binding. get() resolves the NavigationSdk and
 * TimeProvider and hands them to the module's provideCameraLocationProvider through a static
 * helper that rejects a null result.
 */
package net.ixdavel.pellatia.navigation.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.camera.location.CameraLocationProvider;

public final class CameraModule_ProvideCameraLocationProviderFactory implements Factory<CameraLocationProvider> {
  private final CameraModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<TimeProvider> timeProvider;

  public CameraModule_ProvideCameraLocationProviderFactory(CameraModule module,
      Provider<NavigationSdk> navigationSdkProvider, Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public CameraLocationProvider get() {
    // Builds a new prediction-based provider on every call; the factory itself keeps no instance,
    // so singleton scoping must come from outside.
    return provideCameraLocationProvider(module, navigationSdkProvider.get(), timeProvider.get());
  }

  public static CameraModule_ProvideCameraLocationProviderFactory create(CameraModule module,
      Provider<NavigationSdk> navigationSdkProvider, Provider<TimeProvider> timeProvider) {
    return new CameraModule_ProvideCameraLocationProviderFactory(module, navigationSdkProvider, timeProvider);
  }

  /**
   * Throws a NullPointerException via checkNotNullFromProvides if the module method ever returns
   * null.
   */
  public static CameraLocationProvider provideCameraLocationProvider(CameraModule instance,
      NavigationSdk navigationSdk, TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCameraLocationProvider(navigationSdk, timeProvider));
  }
}
