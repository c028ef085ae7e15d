/*
 * Provides a MapCacheHandler by passing the Context from its provider to
 * MapboxMapModule.provideMapCacheHandler. The Context is resolved only when get() runs, not when
 * the factory is created.
 */
package net.ixdavel.pellatia.mapbox;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.map.cache.MapCacheHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapboxMapModule_ProvideMapCacheHandlerFactory implements Factory<MapCacheHandler> {
  private final MapboxMapModule module;

  private final Provider<Context> contextProvider;

  public MapboxMapModule_ProvideMapCacheHandlerFactory(MapboxMapModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapCacheHandler get() {
    // Nothing is cached: each call returns whatever the module method builds for the Context
    // supplied at that moment.
    return provideMapCacheHandler(module, contextProvider.get());
  }

  public static MapboxMapModule_ProvideMapCacheHandlerFactory create(MapboxMapModule module,
      Provider<Context> contextProvider) {
    return new MapboxMapModule_ProvideMapCacheHandlerFactory(module, contextProvider);
  }

  public static MapCacheHandler provideMapCacheHandler(MapboxMapModule instance, Context context) {
    // A null result from the module becomes a NullPointerException, so an injected MapCacheHandler
    // is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideMapCacheHandler(context));
  }
}
