/*
 * Supplies a NavigationStateLayerVisibilityHandler by passing a MapViewProvider and a
 * NavigationSdk to BaseMapActivityModule.provideNavigationStateLayerVisibilityHandler. Both
 * providers are captured by the constructor and resolved only inside get(), which goes through the
 * static helper so the null check applies on that path too.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.map.NavigationStateLayerVisibilityHandler;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;

public final class BaseMapActivityModule_ProvideNavigationStateLayerVisibilityHandlerFactory implements Factory<NavigationStateLayerVisibilityHandler> {
  private final BaseMapActivityModule module;

  private final Provider<MapViewProvider> mapViewProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public BaseMapActivityModule_ProvideNavigationStateLayerVisibilityHandlerFactory(
      BaseMapActivityModule module, Provider<MapViewProvider> mapViewProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.mapViewProvider = mapViewProvider;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public NavigationStateLayerVisibilityHandler get() {
    // The map view provider is resolved before the SDK; both are requested again on every call,
    // and the module method runs again each time.
    return provideNavigationStateLayerVisibilityHandler(module, mapViewProvider.get(), navigationSdkProvider.get());
  }

  public static BaseMapActivityModule_ProvideNavigationStateLayerVisibilityHandlerFactory create(
      BaseMapActivityModule module, Provider<MapViewProvider> mapViewProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new BaseMapActivityModule_ProvideNavigationStateLayerVisibilityHandlerFactory(module, mapViewProvider, navigationSdkProvider);
  }

  public static NavigationStateLayerVisibilityHandler provideNavigationStateLayerVisibilityHandler(
      BaseMapActivityModule instance, MapViewProvider mapViewProvider,
      NavigationSdk navigationSdk) {
    // A null handler from the module stops injection with a NullPointerException rather than
    // leaving a null field in whatever class receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationStateLayerVisibilityHandler(mapViewProvider, navigationSdk));
  }
}
