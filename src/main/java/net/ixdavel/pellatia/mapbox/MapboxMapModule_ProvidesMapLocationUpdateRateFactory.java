/*
 * Exposes the Duration from MapboxMapModule.providesMapLocationUpdateRate as a Dagger binding;
 * get() needs no other dependency and asks the module again on every call.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.core.units.Duration;

public final class MapboxMapModule_ProvidesMapLocationUpdateRateFactory
    implements Factory<Duration> {
  private final MapboxMapModule module;

  public MapboxMapModule_ProvidesMapLocationUpdateRateFactory(MapboxMapModule module) {
    this.module = module;
  }

  @Override
  public Duration get() {
    return providesMapLocationUpdateRate(module);
  }

  public static MapboxMapModule_ProvidesMapLocationUpdateRateFactory create(
      MapboxMapModule module) {
    return new MapboxMapModule_ProvidesMapLocationUpdateRateFactory(module);
  }

  public static Duration providesMapLocationUpdateRate(MapboxMapModule instance) {
    // A null Duration from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMapLocationUpdateRate());
  }
}
