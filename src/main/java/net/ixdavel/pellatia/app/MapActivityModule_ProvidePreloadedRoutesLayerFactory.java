/*
 * Supplies PreloadedRoutesLayer instances for injection by delegating to
 * MapActivityModule.providePreloadedRoutesLayer. The constructor stores the module and four
 * providers. Each get() call pulls a value from every provider and passes them through the static
 * helper, which rejects a null result. The static create and providePreloadedRoutesLayer methods
 * let callers build the factory, or run the provision step directly when they already hold the
 * dependencies.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.navigation.route.RouteCache;
import net.ixdavel.pellatia.map.PreloadedRoutesLayer;

public final class MapActivityModule_ProvidePreloadedRoutesLayerFactory implements Factory<PreloadedRoutesLayer> {
  private final MapActivityModule module;

  private final Provider<RouteCache> routeCacheProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<AppThemeProvider> themeProvider;

  public MapActivityModule_ProvidePreloadedRoutesLayerFactory(MapActivityModule module,
      Provider<RouteCache> routeCacheProvider, Provider<TourRepository> tourRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider, Provider<AppThemeProvider> themeProvider) {
    this.module = module;
    this.routeCacheProvider = routeCacheProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.themeProvider = themeProvider;
  }

  @Override
  public PreloadedRoutesLayer get() {
    // Dependencies are fetched in the module method's parameter order: route cache, tour
    // repository, navigation SDK, then theme. Every call to get() repeats these fetches instead of
    // reusing an earlier result.
    return providePreloadedRoutesLayer(module, routeCacheProvider.get(), tourRepositoryProvider.get(), navigationSdkProvider.get(), themeProvider.get());
  }

  public static MapActivityModule_ProvidePreloadedRoutesLayerFactory create(MapActivityModule module,
      Provider<RouteCache> routeCacheProvider, Provider<TourRepository> tourRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider, Provider<AppThemeProvider> themeProvider) {
    return new MapActivityModule_ProvidePreloadedRoutesLayerFactory(module, routeCacheProvider, tourRepositoryProvider, navigationSdkProvider, themeProvider);
  }

  public static PreloadedRoutesLayer providePreloadedRoutesLayer(MapActivityModule instance,
      RouteCache routeCache, TourRepository tourRepository, NavigationSdk navigationSdk,
      AppThemeProvider themeProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null layer never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePreloadedRoutesLayer(routeCache, tourRepository, navigationSdk, themeProvider));
  }
}
