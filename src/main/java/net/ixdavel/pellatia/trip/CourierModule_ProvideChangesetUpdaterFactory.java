/*
 * Factory for the changeset updater binding: get() asks the TourRepository provider for an
 * instance and hands it to the module, which returns that same object cast to ChangesetUpdater.
 * checkNotNullFromProvides turns a null result into a NullPointerException. A repository that is
 * not a ChangesetUpdater fails with a ClassCastException inside the module call.
 */
package net.ixdavel.pellatia.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.changeset.ChangesetUpdater;

public final class CourierModule_ProvideChangesetUpdaterFactory implements Factory<ChangesetUpdater> {
  private final CourierModule module;

  private final Provider<TourRepository> tourRepositoryProvider;

  public CourierModule_ProvideChangesetUpdaterFactory(CourierModule module,
      Provider<TourRepository> tourRepositoryProvider) {
    this.module = module;
    this.tourRepositoryProvider = tourRepositoryProvider;
  }

  @Override
  public ChangesetUpdater get() {
    return provideChangesetUpdater(module, tourRepositoryProvider.get());
  }

  public static CourierModule_ProvideChangesetUpdaterFactory create(CourierModule module,
      Provider<TourRepository> tourRepositoryProvider) {
    return new CourierModule_ProvideChangesetUpdaterFactory(module, tourRepositoryProvider);
  }

  public static ChangesetUpdater provideChangesetUpdater(CourierModule instance,
      TourRepository tourRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideChangesetUpdater(tourRepository));
  }
}
