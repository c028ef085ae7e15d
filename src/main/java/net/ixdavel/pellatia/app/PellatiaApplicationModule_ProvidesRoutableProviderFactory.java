/*
 * Supplies a DestinationRepository to Dagger from a TourDestinationRepository by way of the
 * module's providesRoutableProvider method. Each get() resolves the tour repository from its
 * Provider and goes through the static method, which calls the module and rejects a null result
 * with checkNotNullFromProvides.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository;
import net.ixdavel.pellatia.courier.TourDestinationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PellatiaApplicationModule_ProvidesRoutableProviderFactory implements Factory<DestinationRepository> {
  private final PellatiaApplicationModule module;

  // Resolved lazily: the TourDestinationRepository is requested only when get() runs, so
  // constructing this factory does not obtain it.
  private final Provider<TourDestinationRepository> tourDestinationRepositoryProvider;

  public PellatiaApplicationModule_ProvidesRoutableProviderFactory(PellatiaApplicationModule module,
      Provider<TourDestinationRepository> tourDestinationRepositoryProvider) {
    this.module = module;
    this.tourDestinationRepositoryProvider = tourDestinationRepositoryProvider;
  }

  @Override
  public DestinationRepository get() {
    return providesRoutableProvider(module, tourDestinationRepositoryProvider.get());
  }

  public static PellatiaApplicationModule_ProvidesRoutableProviderFactory create(
      PellatiaApplicationModule module,
      Provider<TourDestinationRepository> tourDestinationRepositoryProvider) {
    return new PellatiaApplicationModule_ProvidesRoutableProviderFactory(module, tourDestinationRepositoryProvider);
  }

  // Static, so code that already holds the repository can call it without a factory instance; it
  // applies the same null check as get().
  public static DestinationRepository providesRoutableProvider(PellatiaApplicationModule module,
      TourDestinationRepository tourDestinationRepository) {
    return Preconditions.checkNotNullFromProvides(module.providesRoutableProvider(tourDestinationRepository));
  }
}
