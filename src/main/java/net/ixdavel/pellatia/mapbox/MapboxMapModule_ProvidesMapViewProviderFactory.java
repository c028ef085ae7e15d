/*
 * Supplies a MapViewProvider from MapboxMapModule.providesMapViewProvider, combining a
 * MapViewFactory and a HeadingProvider. get() resolves the view factory first and the heading
 * source second. The static helper then calls the module and throws NullPointerException on a null
 * result. The MapViewFactory dependency has the type that
 * MapboxMapModule_ProvidesMapViewFactoryFactory yields, and the ScreenshotCreator factory in this
 * package asks for a MapViewProvider.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.camera.heading.HeadingProvider;
import net.ixdavel.pellatia.map.infrastructure.MapViewFactory;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;

public final class MapboxMapModule_ProvidesMapViewProviderFactory
    implements Factory<MapViewProvider> {
  private final MapboxMapModule module;

  private final Provider<MapViewFactory> mapViewFactoryProvider;

  private final Provider<HeadingProvider> headingProvider;

  public MapboxMapModule_ProvidesMapViewProviderFactory(
      MapboxMapModule module,
      Provider<MapViewFactory> mapViewFactoryProvider,
      Provider<HeadingProvider> headingProvider) {
    this.module = module;
    this.mapViewFactoryProvider = mapViewFactoryProvider;
    this.headingProvider = headingProvider;
  }

  @Override
  public MapViewProvider get() {
    // Arguments are resolved left to right, so any failure resolving the MapViewFactory happens
    // before the HeadingProvider is requested.
    return providesMapViewProvider(module, mapViewFactoryProvider.get(), headingProvider.get());
  }

  public static MapboxMapModule_ProvidesMapViewProviderFactory create(
      MapboxMapModule module,
      Provider<MapViewFactory> mapViewFactoryProvider,
      Provider<HeadingProvider> headingProvider) {
    return new MapboxMapModule_ProvidesMapViewProviderFactory(
        module, mapViewFactoryProvider, headingProvider);
  }

  public static MapViewProvider providesMapViewProvider(
      MapboxMapModule instance, MapViewFactory mapViewFactory, HeadingProvider headingProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesMapViewProvider(mapViewFactory, headingProvider));
  }
}
