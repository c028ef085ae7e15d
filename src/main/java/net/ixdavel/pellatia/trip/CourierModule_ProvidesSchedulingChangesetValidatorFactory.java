/*
 * Supplies ChangesetValidator to a Dagger component by passing the tour repository and courier
 * client to CourierModule.providesSchedulingChangesetValidator. Both are fetched from their
 * providers on each get() call. Nothing is cached, so every get() calls the module method again.
 * create and the static helper give the same construction path with or without provider wrappers.
 */
package net.ixdavel.pellatia.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.changeset.ChangesetValidator;
import net.ixdavel.pellatia.courier.communication.CourierClient;

public final class CourierModule_ProvidesSchedulingChangesetValidatorFactory implements Factory<ChangesetValidator> {
  private final CourierModule module;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<CourierClient> courierClientProvider;

  public CourierModule_ProvidesSchedulingChangesetValidatorFactory(
      CourierModule module, Provider<TourRepository> tourRepositoryProvider, Provider<CourierClient> courierClientProvider) {
    this.module = module;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.courierClientProvider = courierClientProvider;
  }

  @Override
  public ChangesetValidator get() {
    return providesSchedulingChangesetValidator(module, tourRepositoryProvider.get(), courierClientProvider.get());
  }

  public static CourierModule_ProvidesSchedulingChangesetValidatorFactory create(
      CourierModule module, Provider<TourRepository> tourRepositoryProvider, Provider<CourierClient> courierClientProvider) {
    return new CourierModule_ProvidesSchedulingChangesetValidatorFactory(module, tourRepositoryProvider, courierClientProvider);
  }

  public static ChangesetValidator providesSchedulingChangesetValidator(CourierModule instance,
      TourRepository tourRepository, CourierClient courierClient) {
    // checkNotNullFromProvides rejects a null from the module method with a NullPointerException
    // instead of handing it on to the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesSchedulingChangesetValidator(tourRepository, courierClient));
  }
}
