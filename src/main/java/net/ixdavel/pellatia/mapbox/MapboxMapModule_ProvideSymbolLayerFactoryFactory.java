/*
 * Supplies the LayerFactory binding from MapboxMapModule.provideSymbolLayerFactory. get() resolves
 * a ContextProvider and then an AppThemeProvider, and passes both to the module. The static helper
 * raises NullPointerException if the module returns null. create and the constructor take the same
 * three arguments and store them as given.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class MapboxMapModule_ProvideSymbolLayerFactoryFactory
    implements Factory<LayerFactory> {
  private final MapboxMapModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<AppThemeProvider> appThemeProvider;

  public MapboxMapModule_ProvideSymbolLayerFactoryFactory(
      MapboxMapModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AppThemeProvider> appThemeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appThemeProvider = appThemeProvider;
  }

  /**
   * Both Providers are read only here, so constructing the factory touches neither dependency.
   * Each call may produce a new LayerFactory unless the object graph caches it.
   */
  @Override
  public LayerFactory get() {
    return provideSymbolLayerFactory(module, contextProvider.get(), appThemeProvider.get());
  }

  public static MapboxMapModule_ProvideSymbolLayerFactoryFactory create(
      MapboxMapModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AppThemeProvider> appThemeProvider) {
    return new MapboxMapModule_ProvideSymbolLayerFactoryFactory(
        module, contextProvider, appThemeProvider);
  }

  public static LayerFactory provideSymbolLayerFactory(
      MapboxMapModule instance, ContextProvider contextProvider, AppThemeProvider appThemeProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSymbolLayerFactory(contextProvider, appThemeProvider));
  }
}
