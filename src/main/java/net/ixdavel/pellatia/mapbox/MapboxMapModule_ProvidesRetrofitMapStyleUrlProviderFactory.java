/*
 * Exposes MapboxMapModule.providesRetrofitMapStyleUrlProvider as the MapStyleUrlProvider binding.
 * It takes no dependencies beyond the module, and get() delegates to the static helper, which
 * rejects a null result with NullPointerException.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.map.style.MapStyleUrlProvider;

public final class MapboxMapModule_ProvidesRetrofitMapStyleUrlProviderFactory
    implements Factory<MapStyleUrlProvider> {
  private final MapboxMapModule module;

  /**
   * Holds only the module; create and this constructor are equivalent ways to build the factory.
   */
  public MapboxMapModule_ProvidesRetrofitMapStyleUrlProviderFactory(MapboxMapModule module) {
    this.module = module;
  }

  @Override
  public MapStyleUrlProvider get() {
    return providesRetrofitMapStyleUrlProvider(module);
  }

  public static MapboxMapModule_ProvidesRetrofitMapStyleUrlProviderFactory create(
      MapboxMapModule module) {
    return new MapboxMapModule_ProvidesRetrofitMapStyleUrlProviderFactory(module);
  }

  public static MapStyleUrlProvider providesRetrofitMapStyleUrlProvider(MapboxMapModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesRetrofitMapStyleUrlProvider());
  }
}
