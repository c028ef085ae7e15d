/*
 * Builds the MapboxMapStyleSwitcher from an AppThemeHandler and a list of
 * MapStyleProvider.MapStyle values. Both come from providers and are passed to
 * MapboxMapModule.providesMapboxThemeSwitcher. The list is passed on exactly as the provider
 * returns it: this class neither copies nor checks it, so an empty list reaches the module
 * unchanged.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.map.style.MapStyleProvider;
import net.ixdavel.pellatia.mapbox.style.MapboxMapStyleSwitcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapboxMapModule_ProvidesMapboxThemeSwitcherFactory implements Factory<MapboxMapStyleSwitcher> {
  private final MapboxMapModule module;

  private final Provider<AppThemeHandler> appThemeHandlerProvider;

  // Supplies the list of available map styles. Its contents and order are decided wherever this
  // provider is bound.
  private final Provider<List<MapStyleProvider.MapStyle>> mapStylesProvider;

  public MapboxMapModule_ProvidesMapboxThemeSwitcherFactory(MapboxMapModule module,
      Provider<AppThemeHandler> appThemeHandlerProvider,
      Provider<List<MapStyleProvider.MapStyle>> mapStylesProvider) {
    this.module = module;
    this.appThemeHandlerProvider = appThemeHandlerProvider;
    this.mapStylesProvider = mapStylesProvider;
  }

  @Override
  public MapboxMapStyleSwitcher get() {
    // Both providers are read again on every call, and the module method is called each time.
    return providesMapboxThemeSwitcher(module, appThemeHandlerProvider.get(), mapStylesProvider.get());
  }

  public static MapboxMapModule_ProvidesMapboxThemeSwitcherFactory create(MapboxMapModule module,
      Provider<AppThemeHandler> appThemeHandlerProvider,
      Provider<List<MapStyleProvider.MapStyle>> mapStylesProvider) {
    return new MapboxMapModule_ProvidesMapboxThemeSwitcherFactory(module, appThemeHandlerProvider, mapStylesProvider);
  }

  public static MapboxMapStyleSwitcher providesMapboxThemeSwitcher(MapboxMapModule instance,
      AppThemeHandler appThemeHandler, List<MapStyleProvider.MapStyle> mapStyles) {
    // A null switcher from the module causes a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesMapboxThemeSwitcher(appThemeHandler, mapStyles));
  }
}
