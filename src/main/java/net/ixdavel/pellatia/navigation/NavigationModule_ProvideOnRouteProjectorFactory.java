/*
 * Dagger factory for the OnRouteProjector that NavigationModule.provideOnRouteProjector obtains
 * from the navigation SDK. Each get resolves the SDK provider and calls the module again, with no
 * caching here. A null projector throws NullPointerException.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;

public final class NavigationModule_ProvideOnRouteProjectorFactory implements Factory<OnRouteProjector> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public NavigationModule_ProvideOnRouteProjectorFactory(NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public OnRouteProjector get() {
    return provideOnRouteProjector(module, navigationSdkProvider.get());
  }

  public static NavigationModule_ProvideOnRouteProjectorFactory create(NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new NavigationModule_ProvideOnRouteProjectorFactory(module, navigationSdkProvider);
  }

  /**
   * Usable without a factory instance when the SDK is already resolved. It keeps the same null
   * check.
   */
  public static OnRouteProjector provideOnRouteProjector(NavigationModule instance,
      NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnRouteProjector(navigationSdk));
  }
}
