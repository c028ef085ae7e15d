/*
 * Supplies the NearestNeighbourLayer to Dagger by resolving the Config, LayerFactory and client
 * from its Providers and passing them to the module's layer provider. Building the layer also
 * calls setUpdateListener on the client with it, so each get() changes the client's listener state
 * as well as returning a layer.
 */
package com.ixdavel.pellatia.neighbour;

import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourClient;
import com.ixdavel.pellatia.neighbour.communication.grpc.GrpcNearestNeighbourClient;
import com.ixdavel.pellatia.neighbour.map.NearestNeighbourLayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public final class NearestNeighbourModule_ProvidesNearestNeighbourLayerFactory implements Factory<NearestNeighbourLayer> {
  private final NearestNeighbourModule module;

  private final Provider<GrpcNearestNeighbourClient.Config> configProvider;

  private final Provider<LayerFactory> layerFactoryProvider;

  /**
   * The layer uses this client twice: cast to NearestNeighbourNotifier in its constructor, and as
   * the target of setUpdateListener.
   */
  private final Provider<NearestNeighbourClient> nearestNeighbourClientProvider;

  public NearestNeighbourModule_ProvidesNearestNeighbourLayerFactory(
      NearestNeighbourModule module, Provider<GrpcNearestNeighbourClient.Config> configProvider,
      Provider<LayerFactory> layerFactoryProvider,
      Provider<NearestNeighbourClient> nearestNeighbourClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.layerFactoryProvider = layerFactoryProvider;
    this.nearestNeighbourClientProvider = nearestNeighbourClientProvider;
  }

  /**
   * Not cached: each call constructs a new layer and calls setUpdateListener on the client again.
   */
  @Override
  public NearestNeighbourLayer get() {
    return providesNearestNeighbourLayer(module, configProvider.get(), layerFactoryProvider.get(), nearestNeighbourClientProvider.get());
  }

  public static NearestNeighbourModule_ProvidesNearestNeighbourLayerFactory create(
      NearestNeighbourModule module, Provider<GrpcNearestNeighbourClient.Config> configProvider,
      Provider<LayerFactory> layerFactoryProvider,
      Provider<NearestNeighbourClient> nearestNeighbourClientProvider) {
    return new NearestNeighbourModule_ProvidesNearestNeighbourLayerFactory(module, configProvider, layerFactoryProvider, nearestNeighbourClientProvider);
  }

  /**
   * A null layer from the module triggers NullPointerException from checkNotNullFromProvides.
   */
  public static NearestNeighbourLayer providesNearestNeighbourLayer(NearestNeighbourModule instance,
      GrpcNearestNeighbourClient.Config config, LayerFactory layerFactory,
      NearestNeighbourClient nearestNeighbourClient) {
    return Preconditions.checkNotNullFromProvides(instance.providesNearestNeighbourLayer(config, layerFactory, nearestNeighbourClient));
  }
}
