/*
 * Supplies a JobLayer, built by the module's providesJobLayer from a TourRepository and a
 * LayerFactory. get() resolves both on each call, and the static providesJobLayer forwards them
 * and rejects a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.map.JobLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class CourierModule_ProvidesJobLayerFactory implements Factory<JobLayer> {

  private final CourierModule module;

  /**
   * Despite the field name, this supplies a TourRepository, which becomes the first argument to
   * the module method.
   */
  private final Provider<TourRepository> tripControllerProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  public CourierModule_ProvidesJobLayerFactory(CourierModule module,
      Provider<TourRepository> tripControllerProvider, Provider<LayerFactory> layerFactoryProvider) {
    this.module = module;
    this.tripControllerProvider = tripControllerProvider;
    this.layerFactoryProvider = layerFactoryProvider;
  }

  @Override public JobLayer get() {
    // The repository is resolved before the layer factory, and the module method is called again
    // on every get().
    return providesJobLayer(module, tripControllerProvider.get(), layerFactoryProvider.get());
  }

  public static CourierModule_ProvidesJobLayerFactory create(CourierModule module,
      Provider<TourRepository> tripControllerProvider,
      Provider<LayerFactory> layerFactoryProvider) {
    return new CourierModule_ProvidesJobLayerFactory(module, tripControllerProvider, layerFactoryProvider);
  }

  public static JobLayer providesJobLayer(CourierModule instance, TourRepository tripController,
      LayerFactory layerFactory) {
    // A null result from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesJobLayer(tripController, layerFactory));
  }
}
