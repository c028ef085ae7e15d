/*
 * Supplies an AddStopLayer through CourierModule.provideAddStopLayer. get() resolves the
 * LayerFactory on every call and passes it, with the module, to the static helper, which throws a
 * NullPointerException instead of returning null. Nothing is cached here.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.addcheckpoint.AddStopLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class CourierModule_ProvideAddStopLayerFactory implements Factory<AddStopLayer> {
  private final CourierModule module;

  private final Provider<LayerFactory> layerFactoryProvider;

  public CourierModule_ProvideAddStopLayerFactory(CourierModule module,
      Provider<LayerFactory> layerFactoryProvider) {
    this.module = module;
    this.layerFactoryProvider = layerFactoryProvider;
  }

  @Override
  public AddStopLayer get() {
    return provideAddStopLayer(module, layerFactoryProvider.get());
  }

  public static CourierModule_ProvideAddStopLayerFactory create(CourierModule module,
      Provider<LayerFactory> layerFactoryProvider) {
    return new CourierModule_ProvideAddStopLayerFactory(module, layerFactoryProvider);
  }

  /**
   * Can be called directly with an already resolved LayerFactory, bypassing the provider.
   */
  public static AddStopLayer provideAddStopLayer(CourierModule instance,
      LayerFactory layerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddStopLayer(layerFactory));
  }
}
