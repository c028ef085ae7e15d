/*
 * Dagger factory that exposes the module's anchor-layer method as a Factory of AnchorTargetLayer.
 * get() pulls the executor, layer factory and geodesy from their Providers and passes them to the
 * static method. The static method calls the module and rejects null. The factory does no caching,
 * so each get() builds a new layer.
 */
package net.ixdavel.pellatia.wizard.anchors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.wizard.anchors.target.AnchorTargetLayer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnchorModule_ProvideAnchorLayerFactory implements Factory<AnchorTargetLayer> {
  private final AnchorModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  private final Provider<Geodesy> geodesyProvider;

  public AnchorModule_ProvideAnchorLayerFactory(AnchorModule module,
      Provider<Executor> executorProvider, Provider<LayerFactory> layerFactoryProvider,
      Provider<Geodesy> geodesyProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.layerFactoryProvider = layerFactoryProvider;
    this.geodesyProvider = geodesyProvider;
  }

  @Override
  public AnchorTargetLayer get() {
    // Dependencies are fetched on every call in the order executor, layer factory, geodesy,
    // matching both provideAnchorLayer signatures.
    return provideAnchorLayer(module, executorProvider.get(), layerFactoryProvider.get(), geodesyProvider.get());
  }

  public static AnchorModule_ProvideAnchorLayerFactory create(AnchorModule module,
      Provider<Executor> executorProvider, Provider<LayerFactory> layerFactoryProvider,
      Provider<Geodesy> geodesyProvider) {
    // Only wraps the constructor. The Providers are stored and not read until get().
    return new AnchorModule_ProvideAnchorLayerFactory(module, executorProvider, layerFactoryProvider, geodesyProvider);
  }

  public static AnchorTargetLayer provideAnchorLayer(AnchorModule instance, Executor executor,
      LayerFactory layerFactory, Geodesy geodesy) {
    // A null from the module method causes checkNotNullFromProvides to throw a
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideAnchorLayer(executor, layerFactory, geodesy));
  }
}
