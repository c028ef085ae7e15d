/*
 * Dagger factory that builds a DestinationLayer through NavigationModule.provideDestinationLayer
 * from a theme provider, the navigation SDK and a layer factory. On every call, get resolves the
 * three providers in that order and passes the results to the static provideDestinationLayer.
 * Nothing is cached here, so each get returns whatever the module method produces for those
 * values. A null return from the module becomes a NullPointerException.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.navigation.destination.DestinationLayer;

public final class NavigationModule_ProvideDestinationLayerFactory implements Factory<DestinationLayer> {
  private final NavigationModule module;

  private final Provider<AppThemeProvider> appThemeProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  /**
   * Providers are stored unresolved, so the dependencies are fetched only when get runs.
   */
  public NavigationModule_ProvideDestinationLayerFactory(NavigationModule module,
      Provider<AppThemeProvider> appThemeProvider, Provider<NavigationSdk> navigationSdkProvider,
      Provider<LayerFactory> layerFactoryProvider) {
    this.module = module;
    this.appThemeProvider = appThemeProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.layerFactoryProvider = layerFactoryProvider;
  }

  @Override
  public DestinationLayer get() {
    // All three dependencies are fetched before the module is called, so a failing provider stops
    // creation before any layer exists.
    return provideDestinationLayer(module, appThemeProvider.get(), navigationSdkProvider.get(), layerFactoryProvider.get());
  }

  public static NavigationModule_ProvideDestinationLayerFactory create(NavigationModule module,
      Provider<AppThemeProvider> appThemeProvider, Provider<NavigationSdk> navigationSdkProvider,
      Provider<LayerFactory> layerFactoryProvider) {
    return new NavigationModule_ProvideDestinationLayerFactory(module, appThemeProvider, navigationSdkProvider, layerFactoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers can bypass the providers while
   * keeping the null check.
   */
  public static DestinationLayer provideDestinationLayer(NavigationModule instance,
      AppThemeProvider appThemeProvider, NavigationSdk navigationSdk, LayerFactory layerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideDestinationLayer(appThemeProvider, navigationSdk, layerFactory));
  }
}
