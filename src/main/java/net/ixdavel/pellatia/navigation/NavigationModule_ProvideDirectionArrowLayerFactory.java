/*
 * Dagger factory for the DirectionArrowLayer made by NavigationModule.provideDirectionArrowLayer
 * from the navigation SDK. Each get fetches the SDK from its provider and calls the module again,
 * with no caching in this class. A null result throws NullPointerException.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.navigation.maneuver.DirectionArrowLayer;

public final class NavigationModule_ProvideDirectionArrowLayerFactory implements Factory<DirectionArrowLayer> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public NavigationModule_ProvideDirectionArrowLayerFactory(NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public DirectionArrowLayer get() {
    return provideDirectionArrowLayer(module, navigationSdkProvider.get());
  }

  public static NavigationModule_ProvideDirectionArrowLayerFactory create(NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new NavigationModule_ProvideDirectionArrowLayerFactory(module, navigationSdkProvider);
  }

  /**
   * Usable without a factory instance when the SDK is already at hand. It applies the same null
   * check as get.
   */
  public static DirectionArrowLayer provideDirectionArrowLayer(NavigationModule instance,
      NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideDirectionArrowLayer(navigationSdk));
  }
}
