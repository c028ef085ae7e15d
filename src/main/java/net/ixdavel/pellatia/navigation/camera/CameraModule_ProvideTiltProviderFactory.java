/*
 * Dagger factory for the TiltProvider. It resolves the NavigationSdk on each get() and lets the
 * module build the preference-wrapped, maneuver-aware tilt provider, with a null check on the
 * result.
 */
package net.ixdavel.pellatia.navigation.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.camera.tilt.TiltProvider;

public final class CameraModule_ProvideTiltProviderFactory implements Factory<TiltProvider> {
  private final CameraModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public CameraModule_ProvideTiltProviderFactory(CameraModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public TiltProvider get() {
    // Creates a new tilt provider per call; the factory keeps no instance.
    return provideTiltProvider(module, navigationSdkProvider.get());
  }

  public static CameraModule_ProvideTiltProviderFactory create(CameraModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new CameraModule_ProvideTiltProviderFactory(module, navigationSdkProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static TiltProvider provideTiltProvider(CameraModule instance,
      NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideTiltProvider(navigationSdk));
  }
}
