/*
 * Dagger factory for the DetachedCameraUpdateProvider. It resolves the location repository and
 * padding provider on each get() and passes them to the module method. A static helper does the
 * call and rejects a null result.
 */
package net.ixdavel.pellatia.navigation.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.ui.camera.padding.PaddingProvider;

public final class CameraModule_ProvideDetachedCameraUpdateProviderFactory implements Factory<DetachedCameraUpdateProvider> {
  private final CameraModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<PaddingProvider> paddingProvider;

  public CameraModule_ProvideDetachedCameraUpdateProviderFactory(CameraModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PaddingProvider> paddingProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.paddingProvider = paddingProvider;
  }

  @Override
  public DetachedCameraUpdateProvider get() {
    // Each call creates a new DetachedCameraUpdateProvider. Sharing one instance with the
    // detach-aware lambda relies on the singleton scoping applied around this factory.
    return provideDetachedCameraUpdateProvider(module, locationRepositoryProvider.get(), paddingProvider.get());
  }

  public static CameraModule_ProvideDetachedCameraUpdateProviderFactory create(CameraModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PaddingProvider> paddingProvider) {
    return new CameraModule_ProvideDetachedCameraUpdateProviderFactory(module, locationRepositoryProvider, paddingProvider);
  }

  /**
   * Both arguments go straight to the module method, and a null return raises a
   * NullPointerException.
   */
  public static DetachedCameraUpdateProvider provideDetachedCameraUpdateProvider(
      CameraModule instance, LocationRepository locationRepository,
      PaddingProvider paddingProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideDetachedCameraUpdateProvider(locationRepository, paddingProvider));
  }
}
