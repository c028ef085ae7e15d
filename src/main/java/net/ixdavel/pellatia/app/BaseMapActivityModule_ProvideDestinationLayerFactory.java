/*
 * Produces the MapLayer that BaseMapActivityModule.provideDestinationLayer builds from five
 * inputs: the app theme, navigation state, navigation events, a RoutableProvider and a
 * LayerFactory. Each input is held as a Provider and requested only when get runs. The module
 * result is then checked for null before it is returned. Callers can use the object form
 * (constructor or create, then get) or call the static provideDestinationLayer directly with ready
 * instances.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.routable.RoutableProvider;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class BaseMapActivityModule_ProvideDestinationLayerFactory implements Factory<MapLayer> {
  /**
   * The same module object is used by every get call on this factory.
   */
  private final BaseMapActivityModule module;

  private final Provider<AppThemeProvider> appThemeProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  private final Provider<RoutableProvider> routableProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  public BaseMapActivityModule_ProvideDestinationLayerFactory(BaseMapActivityModule module,
      Provider<AppThemeProvider> appThemeProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<RoutableProvider> routableProvider, Provider<LayerFactory> layerFactoryProvider) {
    this.module = module;
    this.appThemeProvider = appThemeProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    this.routableProvider = routableProvider;
    this.layerFactoryProvider = layerFactoryProvider;
  }

  @Override
  public MapLayer get() {
    // Nothing is cached. Two get calls resolve all five providers twice and call the module twice,
    // returning whatever the module yields each time. Providers resolve in argument order, theme
    // first and layer factory last.
    return provideDestinationLayer(module, appThemeProvider.get(), navigationStateProvider.get(), navigationEventHandlerProvider.get(), routableProvider.get(), layerFactoryProvider.get());
  }

  public static BaseMapActivityModule_ProvideDestinationLayerFactory create(BaseMapActivityModule module,
      Provider<AppThemeProvider> appThemeProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<RoutableProvider> routableProvider, Provider<LayerFactory> layerFactoryProvider) {
    // Plain forwarding to the constructor. Both take the module followed by the five providers in
    // the order the module method expects them.
    return new BaseMapActivityModule_ProvideDestinationLayerFactory(module, appThemeProvider, navigationStateProvider, navigationEventHandlerProvider, routableProvider, layerFactoryProvider);
  }

  public static MapLayer provideDestinationLayer(BaseMapActivityModule module,
      AppThemeProvider appThemeProvider, NavigationStateProvider navigationStateProvider,
      NavigationEventHandler navigationEventHandler, RoutableProvider routableProvider,
      LayerFactory layerFactory) {
    // A null MapLayer from the module raises NullPointerException here, not later where the layer
    // is used.
    return Preconditions.checkNotNullFromProvides(module.provideDestinationLayer(appThemeProvider, navigationStateProvider, navigationEventHandler, routableProvider, layerFactory));
  }
}
