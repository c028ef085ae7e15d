/*
 * Exposes a MapboxMapStyleSwitcher as a MapStyleProvider by passing the switcher from its provider
 * to MapboxMapModule.providesMapStyleProvider. The switcher is requested only when get() runs, and
 * the module call is null-checked.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.map.style.MapStyleProvider;
import net.ixdavel.pellatia.mapbox.style.MapboxMapStyleSwitcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapboxMapModule_ProvidesMapStyleProviderFactory implements Factory<MapStyleProvider> {
  private final MapboxMapModule module;

  private final Provider<MapboxMapStyleSwitcher> mapboxMapStyleSwitcherProvider;

  public MapboxMapModule_ProvidesMapStyleProviderFactory(MapboxMapModule module,
      Provider<MapboxMapStyleSwitcher> mapboxMapStyleSwitcherProvider) {
    this.module = module;
    this.mapboxMapStyleSwitcherProvider = mapboxMapStyleSwitcherProvider;
  }

  @Override
  public MapStyleProvider get() {
    // Each call takes a switcher from the provider and calls the module again. Whether all
    // consumers see the same switcher depends on how that provider is bound.
    return providesMapStyleProvider(module, mapboxMapStyleSwitcherProvider.get());
  }

  public static MapboxMapModule_ProvidesMapStyleProviderFactory create(MapboxMapModule module,
      Provider<MapboxMapStyleSwitcher> mapboxMapStyleSwitcherProvider) {
    return new MapboxMapModule_ProvidesMapStyleProviderFactory(module, mapboxMapStyleSwitcherProvider);
  }

  public static MapStyleProvider providesMapStyleProvider(MapboxMapModule instance,
      MapboxMapStyleSwitcher mapboxMapStyleSwitcher) {
    // If the module returns null, a NullPointerException is thrown here instead of a null
    // MapStyleProvider being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesMapStyleProvider(mapboxMapStyleSwitcher));
  }
}
