/*
 * Supplies a FavoriteDestinationRepository from the module's provideFavoriteDestinationRepository,
 * which needs no inputs besides the module itself. get() and the static method share the same
 * null-checked call.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.wizard.steps.destination.repository.FavoriteDestinationRepository;

public final class CourierModule_ProvideFavoriteDestinationRepositoryFactory implements Factory<FavoriteDestinationRepository> {

  private final CourierModule module;

  public CourierModule_ProvideFavoriteDestinationRepositoryFactory(CourierModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached: each call reaches the module method again. Any sharing of the repository
   * therefore has to come from the module method or from scoping outside this factory.
   */
  @Override public FavoriteDestinationRepository get() {
    return provideFavoriteDestinationRepository(module);
  }

  public static CourierModule_ProvideFavoriteDestinationRepositoryFactory create(
      CourierModule module) {
    return new CourierModule_ProvideFavoriteDestinationRepositoryFactory(module);
  }

  public static FavoriteDestinationRepository provideFavoriteDestinationRepository(
      CourierModule instance) {
    // A null result from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFavoriteDestinationRepository());
  }
}
