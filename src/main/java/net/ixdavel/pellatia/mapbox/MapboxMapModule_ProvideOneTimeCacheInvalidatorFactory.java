/*
 * Supplies a MapCacheInvalidator by passing a Context to
 * MapboxMapModule.provideOneTimeCacheInvalidator, resolving the Context from its Provider on each
 * get(). A null result fails with NullPointerException.
 */
package net.ixdavel.pellatia.mapbox;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.map.cache.MapCacheInvalidator;

public final class MapboxMapModule_ProvideOneTimeCacheInvalidatorFactory
    implements Factory<MapCacheInvalidator> {
  private final MapboxMapModule module;

  private final Provider<Context> contextProvider;

  public MapboxMapModule_ProvideOneTimeCacheInvalidatorFactory(
      MapboxMapModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched at call time, not at construction, so building the factory does not
   * resolve the Context.
   */
  @Override
  public MapCacheInvalidator get() {
    return provideOneTimeCacheInvalidator(module, contextProvider.get());
  }

  public static MapboxMapModule_ProvideOneTimeCacheInvalidatorFactory create(
      MapboxMapModule module, Provider<Context> contextProvider) {
    return new MapboxMapModule_ProvideOneTimeCacheInvalidatorFactory(module, contextProvider);
  }

  /**
   * The static form lets a caller that already holds a Context reach the module without a
   * Provider.
   */
  public static MapCacheInvalidator provideOneTimeCacheInvalidator(
      MapboxMapModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOneTimeCacheInvalidator(context));
  }
}
