/*
 * Adapts the module's fuel station layer method to a Dagger Factory with six dependencies:
 * repository, layer factory, theme, dialog display handler, navigation SDK and measurement units.
 * The constructor and create only store the module and the providers. Every dependency is resolved
 * when get runs, and the static provide method then makes one module call whose result must not be
 * null. The static method can also be called with ready instances to build a layer without any
 * providers.
 */
package net.ixdavel.pellatia.fuelstation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.fuelstation.dialog.FuelStationDialogDisplayHandler;
import net.ixdavel.pellatia.fuelstation.map.FuelStationLayer;
import net.ixdavel.pellatia.fuelstation.repository.FuelStationRepository;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class FuelStationModule_ProvideFuelStationLayerFactory implements Factory<FuelStationLayer> {
  private final FuelStationModule module;

  /**
   * One provider per dependency, held unresolved so nothing is looked up until a layer is actually
   * built.
   */
  private final Provider<FuelStationRepository> fuelStationRepositoryProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  private final Provider<AppThemeProvider> appThemeProvider;

  private final Provider<FuelStationDialogDisplayHandler> fuelStationDialogDisplayHandlerProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<MeasurementUnitProvider> measurementUnitProvider;

  public FuelStationModule_ProvideFuelStationLayerFactory(FuelStationModule module,
      Provider<FuelStationRepository> fuelStationRepositoryProvider,
      Provider<LayerFactory> layerFactoryProvider, Provider<AppThemeProvider> appThemeProvider,
      Provider<FuelStationDialogDisplayHandler> fuelStationDialogDisplayHandlerProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    this.module = module;
    this.fuelStationRepositoryProvider = fuelStationRepositoryProvider;
    this.layerFactoryProvider = layerFactoryProvider;
    this.appThemeProvider = appThemeProvider;
    this.fuelStationDialogDisplayHandlerProvider = fuelStationDialogDisplayHandlerProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.measurementUnitProvider = measurementUnitProvider;
  }

  @Override
  public FuelStationLayer get() {
    // All six providers are resolved on every call, in the module method's parameter order, and
    // only then is the module called, once.
    return provideFuelStationLayer(module, fuelStationRepositoryProvider.get(), layerFactoryProvider.get(), appThemeProvider.get(), fuelStationDialogDisplayHandlerProvider.get(), navigationSdkProvider.get(), measurementUnitProvider.get());
  }

  /**
   * Does no work beyond construction, so creating the factory touches none of the dependencies.
   */
  public static FuelStationModule_ProvideFuelStationLayerFactory create(FuelStationModule module,
      Provider<FuelStationRepository> fuelStationRepositoryProvider,
      Provider<LayerFactory> layerFactoryProvider, Provider<AppThemeProvider> appThemeProvider,
      Provider<FuelStationDialogDisplayHandler> fuelStationDialogDisplayHandlerProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    return new FuelStationModule_ProvideFuelStationLayerFactory(module, fuelStationRepositoryProvider, layerFactoryProvider, appThemeProvider, fuelStationDialogDisplayHandlerProvider, navigationSdkProvider, measurementUnitProvider);
  }

  public static FuelStationLayer provideFuelStationLayer(FuelStationModule instance,
      FuelStationRepository fuelStationRepository, LayerFactory layerFactory,
      AppThemeProvider appThemeProvider,
      FuelStationDialogDisplayHandler fuelStationDialogDisplayHandler, NavigationSdk navigationSdk,
      MeasurementUnitProvider measurementUnitProvider) {
    // A null layer from the module turns into a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideFuelStationLayer(fuelStationRepository, layerFactory, appThemeProvider, fuelStationDialogDisplayHandler, navigationSdk, measurementUnitProvider));
  }
}
