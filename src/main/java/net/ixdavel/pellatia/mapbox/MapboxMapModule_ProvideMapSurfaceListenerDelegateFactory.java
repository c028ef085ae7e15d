/*
 * Exposes MapboxMapModule.provideMapSurfaceListenerDelegate as a Dagger Factory: get() calls the
 * module with no other dependencies, and the static helper rejects a null result.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapboxMapModule_ProvideMapSurfaceListenerDelegateFactory
    implements Factory<MapboxListenerDelegate> {
  private final MapboxMapModule module;

  public MapboxMapModule_ProvideMapSurfaceListenerDelegateFactory(MapboxMapModule module) {
    this.module = module;
  }

  @Override
  public MapboxListenerDelegate get() {
    return provideMapSurfaceListenerDelegate(module);
  }

  public static MapboxMapModule_ProvideMapSurfaceListenerDelegateFactory create(
      MapboxMapModule module) {
    return new MapboxMapModule_ProvideMapSurfaceListenerDelegateFactory(module);
  }

  public static MapboxListenerDelegate provideMapSurfaceListenerDelegate(MapboxMapModule instance) {
    // A null return from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMapSurfaceListenerDelegate());
  }
}
