package net.ixdavel.pellatia.traffic.events;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.traffic.events.layer.TrafficEventLayer;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrafficEventModule_ProvidesRemoteTrafficEventLayerFactory implements Factory<TrafficEventLayer> {
  private final TrafficEventModule module;

  private final Provider<AppThemeProvider> appThemeProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  public TrafficEventModule_ProvidesRemoteTrafficEventLayerFactory(TrafficEventModule module,
      Provider<AppThemeProvider> appThemeProvider, Provider<LayerFactory> layerFactoryProvider,
      Provider<Gson> gsonProvider, Provider<PellatiaConfig> pellatiaConfigProvider) {
    this.module = module;
    this.appThemeProvider = appThemeProvider;
    this.layerFactoryProvider = layerFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
  }

  @Override
  public TrafficEventLayer get() {
    return providesRemoteTrafficEventLayer(module, appThemeProvider.get(), layerFactoryProvider.get(), gsonProvider.get(), pellatiaConfigProvider.get());
  }

  public static TrafficEventModule_ProvidesRemoteTrafficEventLayerFactory create(
      TrafficEventModule module, Provider<AppThemeProvider> appThemeProvider,
      Provider<LayerFactory> layerFactoryProvider, Provider<Gson> gsonProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider) {
    return new TrafficEventModule_ProvidesRemoteTrafficEventLayerFactory(module, appThemeProvider, layerFactoryProvider, gsonProvider, pellatiaConfigProvider);
  }

  public static TrafficEventLayer providesRemoteTrafficEventLayer(TrafficEventModule instance,
      AppThemeProvider appThemeProvider, LayerFactory layerFactory, Gson gson,
      PellatiaConfig pellatiaConfig) {
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteTrafficEventLayer(appThemeProvider, layerFactory, gson, pellatiaConfig));
  }
}
