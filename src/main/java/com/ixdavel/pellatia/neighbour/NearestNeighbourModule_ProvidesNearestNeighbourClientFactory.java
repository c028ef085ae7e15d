/*
 * Supplies the NearestNeighbourClient to Dagger by calling the module's client provider with the
 * context, handler, location repository and Config taken from its Providers. Dependencies are
 * resolved on each get(), not when the factory is built, and a null from the module fails the null
 * check.
 */
package com.ixdavel.pellatia.neighbour;

import android.content.Context;
import android.os.Handler;

import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourClient;
import com.ixdavel.pellatia.neighbour.communication.grpc.GrpcNearestNeighbourClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;

public final class NearestNeighbourModule_ProvidesNearestNeighbourClientFactory implements Factory<NearestNeighbourClient> {
  private final NearestNeighbourModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<GrpcNearestNeighbourClient.Config> configProvider;

  public NearestNeighbourModule_ProvidesNearestNeighbourClientFactory(
      NearestNeighbourModule module, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<GrpcNearestNeighbourClient.Config> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.configProvider = configProvider;
  }

  /**
   * Each call builds a fresh gRPC client with its own executor and adds another location listener
   * to the repository the Provider returns.
   */
  @Override
  public NearestNeighbourClient get() {
    return providesNearestNeighbourClient(module, contextProvider.get(), handlerProvider.get(), locationRepositoryProvider.get(), configProvider.get());
  }

  /**
   * Static counterpart of the constructor; stores the providers without resolving them.
   */
  public static NearestNeighbourModule_ProvidesNearestNeighbourClientFactory create(
      NearestNeighbourModule module, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<GrpcNearestNeighbourClient.Config> configProvider) {
    return new NearestNeighbourModule_ProvidesNearestNeighbourClientFactory(module, contextProvider, handlerProvider, locationRepositoryProvider, configProvider);
  }

  /**
   * Context comes before handler here, matching the module method; the non-null check throws
   * NullPointerException on a null client.
   */
  public static NearestNeighbourClient providesNearestNeighbourClient(NearestNeighbourModule instance,
      Context context, Handler handler, LocationRepository locationRepository,
      GrpcNearestNeighbourClient.Config config) {
    return Preconditions.checkNotNullFromProvides(instance.providesNearestNeighbourClient(context, handler, locationRepository, config));
  }
}
