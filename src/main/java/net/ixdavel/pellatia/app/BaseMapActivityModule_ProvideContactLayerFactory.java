/*
 * Builds a TurnCommandLayer from five inputs: an Android Context, navigation state and event
 * sources, a map location source and a LayerFactory. They are passed to
 * BaseMapActivityModule.provideContactLayer. Each input is held as a Provider and resolved only
 * when get runs, so constructing the factory builds none of them. get and the static
 * provideContactLayer both apply the same null check to the module's result.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.navigation.turncommands.TurnCommandLayer;

public final class BaseMapActivityModule_ProvideContactLayerFactory implements Factory<TurnCommandLayer> {
  private final BaseMapActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  private final Provider<MapLocationProvider> mapLocationProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  public BaseMapActivityModule_ProvideContactLayerFactory(BaseMapActivityModule module,
      Provider<Context> contextProvider, Provider<NavigationStateProvider> navigationStateProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<MapLocationProvider> mapLocationProvider, Provider<LayerFactory> layerFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    this.mapLocationProvider = mapLocationProvider;
    this.layerFactoryProvider = layerFactoryProvider;
  }

  @Override
  public TurnCommandLayer get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order:
    // context, navigation state, event handler, location, layer factory. If one throws, the later
    // ones never run and the module is not called. Each get repeats the whole sequence.
    return provideContactLayer(module, contextProvider.get(), navigationStateProvider.get(), navigationEventHandlerProvider.get(), mapLocationProvider.get(), layerFactoryProvider.get());
  }

  /**
   * Only forwards to the constructor with the same arguments in the same order. Keep the two
   * parameter lists in step when adding a dependency.
   */
  public static BaseMapActivityModule_ProvideContactLayerFactory create(BaseMapActivityModule module,
      Provider<Context> contextProvider, Provider<NavigationStateProvider> navigationStateProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<MapLocationProvider> mapLocationProvider, Provider<LayerFactory> layerFactoryProvider) {
    return new BaseMapActivityModule_ProvideContactLayerFactory(module, contextProvider, navigationStateProvider, navigationEventHandlerProvider, mapLocationProvider, layerFactoryProvider);
  }

  public static TurnCommandLayer provideContactLayer(BaseMapActivityModule module, Context context,
      NavigationStateProvider navigationStateProvider, NavigationEventHandler navigationEventHandler,
      MapLocationProvider mapLocationProvider, LayerFactory layerFactory) {
    // Entry point for callers that already hold resolved instances. A null from
    // module.provideContactLayer becomes a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideContactLayer(context, navigationStateProvider, navigationEventHandler, mapLocationProvider, layerFactory));
  }
}
