/*
 * Supplies a MapLayer by calling BaseMapActivityModule.providerDebugLocationLayer with an
 * OnRouteProjector, LayerFactory, LocationRepository and LocationProvider. The four providers are
 * resolved in that order at each get(), so this factory obtains none of them before a MapLayer is
 * requested. The factory is typed to the general MapLayer, so a request for a MapLayer served by
 * it receives the layer this module method builds.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class BaseMapActivityModule_ProviderDebugLocationLayerFactory implements Factory<MapLayer> {
  private final BaseMapActivityModule module;

  private final Provider<OnRouteProjector> onRouteProjectorProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Holds a Provider<LocationProvider> despite the name; the LocationProvider itself is obtained
   * only inside get().
   */
  private final Provider<LocationProvider> locationProvider;

  public BaseMapActivityModule_ProviderDebugLocationLayerFactory(BaseMapActivityModule module,
      Provider<OnRouteProjector> onRouteProjectorProvider,
      Provider<LayerFactory> layerFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationProvider> locationProvider) {
    this.module = module;
    this.onRouteProjectorProvider = onRouteProjectorProvider;
    this.layerFactoryProvider = layerFactoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public MapLayer get() {
    // No caching: each call resolves all four providers and builds a new result through the
    // module.
    return providerDebugLocationLayer(module, onRouteProjectorProvider.get(), layerFactoryProvider.get(), locationRepositoryProvider.get(), locationProvider.get());
  }

  public static BaseMapActivityModule_ProviderDebugLocationLayerFactory create(
      BaseMapActivityModule module, Provider<OnRouteProjector> onRouteProjectorProvider,
      Provider<LayerFactory> layerFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationProvider> locationProvider) {
    return new BaseMapActivityModule_ProviderDebugLocationLayerFactory(module, onRouteProjectorProvider, layerFactoryProvider, locationRepositoryProvider, locationProvider);
  }

  /**
   * Static form for callers that already hold the four dependencies; it applies the same null
   * check as get().
   */
  public static MapLayer providerDebugLocationLayer(BaseMapActivityModule module,
      OnRouteProjector onRouteProjector, LayerFactory layerFactory,
      LocationRepository locationRepository, LocationProvider locationProvider) {
    // Throws NullPointerException if the module returns null, so a layer request never yields
    // null.
    return Preconditions.checkNotNullFromProvides(module.providerDebugLocationLayer(onRouteProjector, layerFactory, locationRepository, locationProvider));
  }
}
