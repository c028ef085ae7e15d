/*
 * Dagger Factory for the named OnRouteTracker. It resolves the NavigationStateProvider and Geodesy
 * providers and passes them with the module instance to providesOnRouteTracker. The name qualifier
 * does not appear in this class; the factory simply returns whatever the module method builds.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;

public final class OnRouteTrackerModule_ProvidesOnRouteTrackerFactory implements Factory<OnRouteTracker> {
  private final OnRouteTrackerModule module;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  private final Provider<Geodesy> geodesyProvider;

  public OnRouteTrackerModule_ProvidesOnRouteTrackerFactory(OnRouteTrackerModule module,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<Geodesy> geodesyProvider) {
    this.module = module;
    this.navigationStateProvider = navigationStateProvider;
    this.geodesyProvider = geodesyProvider;
  }

  @Override
  public OnRouteTracker get() {
    // NavigationStateProvider is a singleton in NavigationEngineModule, so the turn-command
    // calculator reads the same state object the engine uses.
    return providesOnRouteTracker(module, navigationStateProvider.get(), geodesyProvider.get());
  }

  public static OnRouteTrackerModule_ProvidesOnRouteTrackerFactory create(
      OnRouteTrackerModule module, Provider<NavigationStateProvider> navigationStateProvider,
      Provider<Geodesy> geodesyProvider) {
    return new OnRouteTrackerModule_ProvidesOnRouteTrackerFactory(module, navigationStateProvider, geodesyProvider);
  }

  /**
   * Static path that applies the non-null check; a null tracker would fail here with a
   * NullPointerException.
   */
  public static OnRouteTracker providesOnRouteTracker(OnRouteTrackerModule instance,
      NavigationStateProvider navigationStateProvider, Geodesy geodesy) {
    return Preconditions.checkNotNullFromProvides(instance.providesOnRouteTracker(navigationStateProvider, geodesy));
  }
}
