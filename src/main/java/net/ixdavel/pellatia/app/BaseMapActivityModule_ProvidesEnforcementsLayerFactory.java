/*
 * Yields the MapLayer that BaseMapActivityModule.providesEnforcementsLayer builds from an
 * EnforcementRepository, the ThemeProvider nested in BaseApplication and a LayerFactory. The
 * destination layer factory produces the same MapLayer type; only the module method behind each
 * differs. Inputs are resolved on each get, and the module's result is checked for null.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.BaseApplication.ThemeProvider;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementRepository;

public final class BaseMapActivityModule_ProvidesEnforcementsLayerFactory implements Factory<MapLayer> {
  private final BaseMapActivityModule module;

  private final Provider<EnforcementRepository> enforcementRepositoryProvider;

  /**
   * BaseApplication.ThemeProvider, not the AppThemeProvider used by the destination, arrow and
   * trail layers.
   */
  private final Provider<ThemeProvider> themeProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  public BaseMapActivityModule_ProvidesEnforcementsLayerFactory(BaseMapActivityModule module,
      Provider<EnforcementRepository> enforcementRepositoryProvider,
      Provider<ThemeProvider> themeProvider, Provider<LayerFactory> layerFactoryProvider) {
    this.module = module;
    this.enforcementRepositoryProvider = enforcementRepositoryProvider;
    this.themeProvider = themeProvider;
    this.layerFactoryProvider = layerFactoryProvider;
  }

  @Override
  public MapLayer get() {
    // Repository, theme and layer factory are requested in that order on every call, and the
    // module runs each time.
    return providesEnforcementsLayer(module, enforcementRepositoryProvider.get(), themeProvider.get(), layerFactoryProvider.get());
  }

  public static BaseMapActivityModule_ProvidesEnforcementsLayerFactory create(
      BaseMapActivityModule module,
      Provider<EnforcementRepository> enforcementRepositoryProvider,
      Provider<ThemeProvider> themeProvider, Provider<LayerFactory> layerFactoryProvider) {
    // Forwards to the constructor with identical arguments and ordering.
    return new BaseMapActivityModule_ProvidesEnforcementsLayerFactory(module, enforcementRepositoryProvider, themeProvider, layerFactoryProvider);
  }

  public static MapLayer providesEnforcementsLayer(BaseMapActivityModule module,
      EnforcementRepository enforcementRepository, ThemeProvider themeProvider,
      LayerFactory layerFactory) {
    // A null layer from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.providesEnforcementsLayer(enforcementRepository, themeProvider, layerFactory));
  }
}
