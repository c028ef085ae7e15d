/*
 * Supplies a StopLayer through the module's providesTripLayer, which combines the NavigationSdk, a
 * TourRepository, a LayerFactory and an AppThemeProvider. get() resolves all four from providers
 * on each call and hands them to the static method. That method forwards them in the same order to
 * the module and turns a null result into a NullPointerException.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.map.StopLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class CourierModule_ProvidesTripLayerFactory implements Factory<StopLayer> {

  private final CourierModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  /**
   * Supplies a TourRepository, which the module receives as its second argument under the name
   * tripController.
   */
  private final Provider<TourRepository> tripControllerProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  /**
   * Provider that yields the AppThemeProvider object itself, which is forwarded last.
   */
  private final Provider<AppThemeProvider> appThemeProvider;

  public CourierModule_ProvidesTripLayerFactory(CourierModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<TourRepository> tripControllerProvider,
      Provider<LayerFactory> layerFactoryProvider, Provider<AppThemeProvider> appThemeProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.tripControllerProvider = tripControllerProvider;
    this.layerFactoryProvider = layerFactoryProvider;
    this.appThemeProvider = appThemeProvider;
  }

  @Override public StopLayer get() {
    // Resolution order is SDK, repository, layer factory, then theme provider. If a provider
    // throws, the rest are not resolved and the module method is not called.
    return providesTripLayer(module, navigationSdkProvider.get(), tripControllerProvider.get(), layerFactoryProvider.get(), appThemeProvider.get());
  }

  public static CourierModule_ProvidesTripLayerFactory create(CourierModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<TourRepository> tripControllerProvider,
      Provider<LayerFactory> layerFactoryProvider, Provider<AppThemeProvider> appThemeProvider) {
    return new CourierModule_ProvidesTripLayerFactory(module, navigationSdkProvider, tripControllerProvider, layerFactoryProvider, appThemeProvider);
  }

  public static StopLayer providesTripLayer(CourierModule instance, NavigationSdk navigationSdk,
      TourRepository tripController, LayerFactory layerFactory, AppThemeProvider appThemeProvider) {
    // A null result from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesTripLayer(navigationSdk, tripController, layerFactory, appThemeProvider));
  }
}
