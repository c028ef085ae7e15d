/*
 * Supplies a TurnArrowLayer built by BaseMapActivityModule.provideTurnArrowLayer from navigation
 * state, navigation events, a MapLocationProvider and a Geodesy. Unlike the other layer factories
 * in this set, it takes neither a theme nor a LayerFactory. The four providers are resolved on
 * every get, and the module result is null-checked on both the instance path and the static path.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.navigation.turncommands.TurnArrowLayer;

public final class BaseMapActivityModule_ProvideTurnArrowLayerFactory implements Factory<TurnArrowLayer> {
  private final BaseMapActivityModule module;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  private final Provider<MapLocationProvider> mapLocationProvider;

  private final Provider<Geodesy> geodesyProvider;

  public BaseMapActivityModule_ProvideTurnArrowLayerFactory(BaseMapActivityModule module,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<MapLocationProvider> mapLocationProvider, Provider<Geodesy> geodesyProvider) {
    this.module = module;
    this.navigationStateProvider = navigationStateProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    this.mapLocationProvider = mapLocationProvider;
    this.geodesyProvider = geodesyProvider;
  }

  @Override
  public TurnArrowLayer get() {
    // Resolves state, events, location and geodesy in that order. Two get calls mean two full
    // rounds of provider lookups and two module calls, with no instance kept between them.
    return provideTurnArrowLayer(module, navigationStateProvider.get(), navigationEventHandlerProvider.get(), mapLocationProvider.get(), geodesyProvider.get());
  }

  public static BaseMapActivityModule_ProvideTurnArrowLayerFactory create(BaseMapActivityModule module,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<MapLocationProvider> mapLocationProvider, Provider<Geodesy> geodesyProvider) {
    // Only forwards its arguments to the constructor in the same order.
    return new BaseMapActivityModule_ProvideTurnArrowLayerFactory(module, navigationStateProvider, navigationEventHandlerProvider, mapLocationProvider, geodesyProvider);
  }

  public static TurnArrowLayer provideTurnArrowLayer(BaseMapActivityModule module,
      NavigationStateProvider navigationStateProvider,
      NavigationEventHandler navigationEventHandler, MapLocationProvider mapLocationProvider,
      Geodesy geodesy) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // TurnArrowLayer.
    return Preconditions.checkNotNullFromProvides(module.provideTurnArrowLayer(navigationStateProvider, navigationEventHandler, mapLocationProvider, geodesy));
  }
}
