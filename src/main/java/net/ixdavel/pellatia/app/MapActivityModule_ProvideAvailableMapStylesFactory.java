/*
 * Supplies the list of MapStyleProvider.MapStyle values from
 * MapActivityModule.provideAvailableMapStyles. It needs no other dependency, so get simply calls
 * the static helper with the stored module.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.ixdavel.pellatia.map.style.MapStyleProvider;

public final class MapActivityModule_ProvideAvailableMapStylesFactory implements Factory<List<MapStyleProvider.MapStyle>> {
  private final MapActivityModule module;

  public MapActivityModule_ProvideAvailableMapStylesFactory(MapActivityModule module) {
    this.module = module;
  }

  @Override
  public List<MapStyleProvider.MapStyle> get() {
    return provideAvailableMapStyles(module);
  }

  public static MapActivityModule_ProvideAvailableMapStylesFactory create(MapActivityModule module) {
    return new MapActivityModule_ProvideAvailableMapStylesFactory(module);
  }

  public static List<MapStyleProvider.MapStyle> provideAvailableMapStyles(MapActivityModule instance) {
    // The list is returned exactly as the module produced it. Only null is rejected, with a
    // NullPointerException, so an empty list passes through.
    return Preconditions.checkNotNullFromProvides(instance.provideAvailableMapStyles());
  }
}
