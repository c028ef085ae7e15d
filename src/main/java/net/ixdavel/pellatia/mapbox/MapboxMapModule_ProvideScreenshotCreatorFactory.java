/*
 * Builds the ScreenshotCreator binding: get() resolves a MapViewProvider and passes it to
 * MapboxMapModule.provideScreenshotCreator, and the static helper turns a null result into a
 * NullPointerException. No instance is kept between calls.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator;

public final class MapboxMapModule_ProvideScreenshotCreatorFactory
    implements Factory<ScreenshotCreator> {
  private final MapboxMapModule module;

  /**
   * Resolved on every get() rather than in the constructor, so each request uses whatever
   * MapViewProvider the object graph supplies at that moment.
   */
  private final Provider<MapViewProvider> mapViewProvider;

  public MapboxMapModule_ProvideScreenshotCreatorFactory(
      MapboxMapModule module, Provider<MapViewProvider> mapViewProvider) {
    this.module = module;
    this.mapViewProvider = mapViewProvider;
  }

  @Override
  public ScreenshotCreator get() {
    return provideScreenshotCreator(module, mapViewProvider.get());
  }

  public static MapboxMapModule_ProvideScreenshotCreatorFactory create(
      MapboxMapModule module, Provider<MapViewProvider> mapViewProvider) {
    return new MapboxMapModule_ProvideScreenshotCreatorFactory(module, mapViewProvider);
  }

  public static ScreenshotCreator provideScreenshotCreator(
      MapboxMapModule instance, MapViewProvider mapViewProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideScreenshotCreator(mapViewProvider));
  }
}
