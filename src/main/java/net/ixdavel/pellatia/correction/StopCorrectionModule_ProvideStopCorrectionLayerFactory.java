/*
 * Supplies StopCorrectionLayer instances by resolving a LayerFactory from its provider and passing
 * it to StopCorrectionModule.provideStopCorrectionLayer. A null result is turned into an
 * exception.
 */
package net.ixdavel.pellatia.correction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class StopCorrectionModule_ProvideStopCorrectionLayerFactory implements Factory<StopCorrectionLayer> {
  private final StopCorrectionModule module;

  private final Provider<LayerFactory> layerFactoryProvider;

  public StopCorrectionModule_ProvideStopCorrectionLayerFactory(StopCorrectionModule module,
      Provider<LayerFactory> layerFactoryProvider) {
    this.module = module;
    this.layerFactoryProvider = layerFactoryProvider;
  }

  @Override
  public StopCorrectionLayer get() {
    // The LayerFactory provider is queried and the module method runs on each call, so repeated
    // calls can return distinct layers.
    return provideStopCorrectionLayer(module, layerFactoryProvider.get());
  }

  public static StopCorrectionModule_ProvideStopCorrectionLayerFactory create(
      StopCorrectionModule module, Provider<LayerFactory> layerFactoryProvider) {
    return new StopCorrectionModule_ProvideStopCorrectionLayerFactory(module, layerFactoryProvider);
  }

  public static StopCorrectionLayer provideStopCorrectionLayer(StopCorrectionModule instance,
      LayerFactory layerFactory) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideStopCorrectionLayer(layerFactory));
  }
}
