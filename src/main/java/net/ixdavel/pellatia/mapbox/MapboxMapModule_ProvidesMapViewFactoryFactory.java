/*
 * Binds the abstract MapViewFactory type by passing a concrete MapboxMapViewFactory, resolved from
 * its Provider, to MapboxMapModule.providesMapViewFactory.
 * MapboxMapModule_ProvidesMapViewProviderFactory takes a Provider of this same type. A null result
 * is rejected with NullPointerException.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.map.infrastructure.MapViewFactory;

public final class MapboxMapModule_ProvidesMapViewFactoryFactory
    implements Factory<MapViewFactory> {
  private final MapboxMapModule module;

  private final Provider<MapboxMapViewFactory> mapboxMapViewFactoryProvider;

  public MapboxMapModule_ProvidesMapViewFactoryFactory(
      MapboxMapModule module, Provider<MapboxMapViewFactory> mapboxMapViewFactoryProvider) {
    this.module = module;
    this.mapboxMapViewFactoryProvider = mapboxMapViewFactoryProvider;
  }

  @Override
  public MapViewFactory get() {
    // The concrete factory is resolved only when a MapViewFactory is requested, not when this
    // factory is built.
    return providesMapViewFactory(module, mapboxMapViewFactoryProvider.get());
  }

  public static MapboxMapModule_ProvidesMapViewFactoryFactory create(
      MapboxMapModule module, Provider<MapboxMapViewFactory> mapboxMapViewFactoryProvider) {
    return new MapboxMapModule_ProvidesMapViewFactoryFactory(
        module, mapboxMapViewFactoryProvider);
  }

  public static MapViewFactory providesMapViewFactory(
      MapboxMapModule instance, MapboxMapViewFactory mapboxMapViewFactory) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesMapViewFactory(mapboxMapViewFactory));
  }
}
