/*
 * Produces a LocationTrailLayer by passing five inputs to
 * BaseMapActivityModule.provideProbeTrailLayer: a Geodesy, navigation events, navigation state, a
 * MapLocationProvider and the AppThemeProvider. The inputs are resolved inside get in parameter
 * order. The module's result is null-checked before it is returned. The static
 * provideProbeTrailLayer offers the same null-checked call for callers that already hold the
 * instances.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.navigation.map.LocationTrailLayer;

public final class BaseMapActivityModule_ProvideProbeTrailLayerFactory implements Factory<LocationTrailLayer> {
  private final BaseMapActivityModule module;

  private final Provider<Geodesy> geodesyProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  /**
   * Stored under the name uiLocationProvider but of the same MapLocationProvider type other
   * factories here take. get passes it fourth, matching the module method's fourth parameter.
   */
  private final Provider<MapLocationProvider> uiLocationProvider;

  private final Provider<AppThemeProvider> appThemeProvider;

  public BaseMapActivityModule_ProvideProbeTrailLayerFactory(BaseMapActivityModule module,
      Provider<Geodesy> geodesyProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<MapLocationProvider> uiLocationProvider,
      Provider<AppThemeProvider> appThemeProvider) {
    this.module = module;
    this.geodesyProvider = geodesyProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.uiLocationProvider = uiLocationProvider;
    this.appThemeProvider = appThemeProvider;
  }

  @Override
  public LocationTrailLayer get() {
    // Resolution order is geodesy, event handler, state, location, theme. The TurnArrowLayer
    // factory asks for state before events, so the order of provider lookups is not the same
    // across layers. Every get call repeats the lookups and the module call.
    return provideProbeTrailLayer(module, geodesyProvider.get(), navigationEventHandlerProvider.get(), navigationStateProvider.get(), uiLocationProvider.get(), appThemeProvider.get());
  }

  public static BaseMapActivityModule_ProvideProbeTrailLayerFactory create(
      BaseMapActivityModule module, Provider<Geodesy> geodesyProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<MapLocationProvider> uiLocationProvider,
      Provider<AppThemeProvider> appThemeProvider) {
    // Forwards to the constructor unchanged. The five providers must stay in the same order as the
    // constructor's parameters.
    return new BaseMapActivityModule_ProvideProbeTrailLayerFactory(module, geodesyProvider, navigationEventHandlerProvider, navigationStateProvider, uiLocationProvider, appThemeProvider);
  }

  public static LocationTrailLayer provideProbeTrailLayer(BaseMapActivityModule module,
      Geodesy geodesy, NavigationEventHandler navigationEventHandler,
      NavigationStateProvider navigationStateProvider, MapLocationProvider uiLocationProvider,
      AppThemeProvider appThemeProvider) {
    // Entry point for already resolved instances. A null result from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideProbeTrailLayer(geodesy, navigationEventHandler, navigationStateProvider, uiLocationProvider, appThemeProvider));
  }
}
