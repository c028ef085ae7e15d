/*
 * Supplies a MapBoxLocationEngineDelegate to Dagger by taking a Handler and a MapLocationProvider
 * from their providers and passing them to MapboxMapModule.getMapBoxLocationSourceWrapper. The
 * instance get() method and the static create() and getMapBoxLocationSourceWrapper() helpers all
 * lead to that one module call. Changing the module method's parameters therefore means changing
 * the provider fields and arguments here too.
 */
package net.ixdavel.pellatia.mapbox;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.pellatia.mapbox.location.MapBoxLocationEngineDelegate;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapboxMapModule_GetMapBoxLocationSourceWrapperFactory implements Factory<MapBoxLocationEngineDelegate> {
  private final MapboxMapModule module;

  private final Provider<Handler> handlerProvider;

  private final Provider<MapLocationProvider> mapLocationProvider;

  public MapboxMapModule_GetMapBoxLocationSourceWrapperFactory(MapboxMapModule module,
      Provider<Handler> handlerProvider, Provider<MapLocationProvider> mapLocationProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.mapLocationProvider = mapLocationProvider;
  }

  @Override
  public MapBoxLocationEngineDelegate get() {
    // Resolves both dependencies and calls the module again on every call without caching. Whether
    // callers share one delegate depends on the providers and on any scoping around this factory.
    return getMapBoxLocationSourceWrapper(module, handlerProvider.get(), mapLocationProvider.get());
  }

  public static MapboxMapModule_GetMapBoxLocationSourceWrapperFactory create(MapboxMapModule module,
      Provider<Handler> handlerProvider, Provider<MapLocationProvider> mapLocationProvider) {
    return new MapboxMapModule_GetMapBoxLocationSourceWrapperFactory(module, handlerProvider, mapLocationProvider);
  }

  public static MapBoxLocationEngineDelegate getMapBoxLocationSourceWrapper(
      MapboxMapModule instance, Handler handler, MapLocationProvider mapLocationProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // the module method must never return null.
    return Preconditions.checkNotNullFromProvides(instance.getMapBoxLocationSourceWrapper(handler, mapLocationProvider));
  }
}
