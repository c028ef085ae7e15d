/*
 * Exposes MapboxMapModule.provideMapboxMapDelegate as a Dagger Factory with no dependencies of its
 * own; each get() asks the module for a delegate again.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapboxMapModule_ProvideMapboxMapDelegateFactory
    implements Factory<MapboxDelegate> {
  private final MapboxMapModule module;

  public MapboxMapModule_ProvideMapboxMapDelegateFactory(MapboxMapModule module) {
    this.module = module;
  }

  @Override
  public MapboxDelegate get() {
    return provideMapboxMapDelegate(module);
  }

  public static MapboxMapModule_ProvideMapboxMapDelegateFactory create(MapboxMapModule module) {
    return new MapboxMapModule_ProvideMapboxMapDelegateFactory(module);
  }

  public static MapboxDelegate provideMapboxMapDelegate(MapboxMapModule instance) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideMapboxMapDelegate());
  }
}
