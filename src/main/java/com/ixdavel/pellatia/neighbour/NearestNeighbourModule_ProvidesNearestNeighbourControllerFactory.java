/*
 * Supplies the NearestNeighbourRepository to Dagger by resolving the client from its Provider and
 * passing it to the module's repository provider.
 */
package com.ixdavel.pellatia.neighbour;

import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NearestNeighbourModule_ProvidesNearestNeighbourControllerFactory implements Factory<NearestNeighbourRepository> {
  private final NearestNeighbourModule module;

  /**
   * The only dependency, resolved in get() rather than here.
   */
  private final Provider<NearestNeighbourClient> nearestNeighbourClientProvider;

  public NearestNeighbourModule_ProvidesNearestNeighbourControllerFactory(
      NearestNeighbourModule module,
      Provider<NearestNeighbourClient> nearestNeighbourClientProvider) {
    this.module = module;
    this.nearestNeighbourClientProvider = nearestNeighbourClientProvider;
  }

  /**
   * Every call creates a new repository around whatever client the Provider returns at that time.
   */
  @Override
  public NearestNeighbourRepository get() {
    return providesNearestNeighbourController(module, nearestNeighbourClientProvider.get());
  }

  public static NearestNeighbourModule_ProvidesNearestNeighbourControllerFactory create(
      NearestNeighbourModule module,
      Provider<NearestNeighbourClient> nearestNeighbourClientProvider) {
    return new NearestNeighbourModule_ProvidesNearestNeighbourControllerFactory(module, nearestNeighbourClientProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null instead of a repository.
   */
  public static NearestNeighbourRepository providesNearestNeighbourController(
      NearestNeighbourModule instance, NearestNeighbourClient nearestNeighbourClient) {
    return Preconditions.checkNotNullFromProvides(instance.providesNearestNeighbourController(nearestNeighbourClient));
  }
}
