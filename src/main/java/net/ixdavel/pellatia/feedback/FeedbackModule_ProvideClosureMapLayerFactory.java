/*
 * Dagger factory for the closure selection map layer. On each call, get() takes a LayerFactory
 * from its provider and hands it to the module's provideClosureMapLayer through the static method.
 * That method wraps the result in checkNotNullFromProvides, which throws a NullPointerException if
 * the module returns null. The factory keeps no instance, so each get() builds a new layer.
 */
package net.ixdavel.pellatia.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.closures.map.ClosureSelectionMapLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class FeedbackModule_ProvideClosureMapLayerFactory
    implements Factory<ClosureSelectionMapLayer> {
  private final FeedbackModule module;

  private final Provider<LayerFactory> layerFactoryProvider;

  public FeedbackModule_ProvideClosureMapLayerFactory(
      FeedbackModule module, Provider<LayerFactory> layerFactoryProvider) {
    this.module = module;
    this.layerFactoryProvider = layerFactoryProvider;
  }

  @Override
  public ClosureSelectionMapLayer get() {
    return provideClosureMapLayer(module, layerFactoryProvider.get());
  }

  public static FeedbackModule_ProvideClosureMapLayerFactory create(
      FeedbackModule module, Provider<LayerFactory> layerFactoryProvider) {
    return new FeedbackModule_ProvideClosureMapLayerFactory(module, layerFactoryProvider);
  }

  public static ClosureSelectionMapLayer provideClosureMapLayer(
      FeedbackModule instance, LayerFactory layerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideClosureMapLayer(layerFactory));
  }
}
