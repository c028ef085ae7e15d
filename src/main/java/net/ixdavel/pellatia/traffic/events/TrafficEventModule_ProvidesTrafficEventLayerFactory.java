/*
 * Dagger factory for a TrafficEventLayer, built by TrafficEventModule.providesTrafficEventLayer
 * from the TrafficEventRepository, the application's theme provider and a LayerFactory. Each get
 * resolves all three providers and calls the module method again, so nothing is cached here. The
 * static methods offer the same creation and provision without an instance.
 */
package net.ixdavel.pellatia.traffic.events;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.traffic.events.layer.TrafficEventLayer;

public final class TrafficEventModule_ProvidesTrafficEventLayerFactory implements Factory<TrafficEventLayer> {
  private final TrafficEventModule module;

  private final Provider<TrafficEventRepository> trafficEventRepositoryProvider;

  private final Provider<BaseApplication.ThemeProvider> themeProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  /**
   * Stores the module and providers; none are resolved until get.
   */
  public TrafficEventModule_ProvidesTrafficEventLayerFactory(TrafficEventModule module,
                                                             Provider<TrafficEventRepository> trafficEventRepositoryProvider,
      Provider<BaseApplication.ThemeProvider> themeProvider, Provider<LayerFactory> layerFactoryProvider) {
    this.module = module;
    this.trafficEventRepositoryProvider = trafficEventRepositoryProvider;
    this.themeProvider = themeProvider;
    this.layerFactoryProvider = layerFactoryProvider;
  }

  @Override
  public TrafficEventLayer get() {
    // Arguments follow the module method's order: repository, theme provider, layer factory.
    return providesTrafficEventLayer(module, trafficEventRepositoryProvider.get(), themeProvider.get(), layerFactoryProvider.get());
  }

  public static TrafficEventModule_ProvidesTrafficEventLayerFactory create(TrafficEventModule module,
                                                                           Provider<TrafficEventRepository> trafficEventRepositoryProvider,
      Provider<BaseApplication.ThemeProvider> themeProvider, Provider<LayerFactory> layerFactoryProvider) {
    return new TrafficEventModule_ProvidesTrafficEventLayerFactory(module, trafficEventRepositoryProvider, themeProvider, layerFactoryProvider);
  }

  public static TrafficEventLayer providesTrafficEventLayer(TrafficEventModule instance,
                                                            TrafficEventRepository trafficEventController, BaseApplication.ThemeProvider themeProvider,
      LayerFactory layerFactory) {
    // A null layer from the module method makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTrafficEventLayer(trafficEventController, themeProvider, layerFactory));
  }
}
