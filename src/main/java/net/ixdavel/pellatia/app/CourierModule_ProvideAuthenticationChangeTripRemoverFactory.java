/*
 * Supplies an AuthenticationChangeTripRemover through
 * CourierModule.provideAuthenticationChangeTripRemover. get() resolves a TourRepository from the
 * stored provider and passes it, with the module, to the static helper, which rejects a null
 * result with a NullPointerException. Each get() calls the module again, since this class keeps no
 * instance.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.authentication.AuthenticationChangeTripRemover;
import net.ixdavel.pellatia.courier.TourRepository;

public final class CourierModule_ProvideAuthenticationChangeTripRemoverFactory implements Factory<AuthenticationChangeTripRemover> {
  private final CourierModule module;

  /**
   * Holds the provider of the TourRepository that the remover is built with.
   */
  private final Provider<TourRepository> tripControllerProvider;

  public CourierModule_ProvideAuthenticationChangeTripRemoverFactory(CourierModule module,
      Provider<TourRepository> tripControllerProvider) {
    this.module = module;
    this.tripControllerProvider = tripControllerProvider;
  }

  @Override
  public AuthenticationChangeTripRemover get() {
    return provideAuthenticationChangeTripRemover(module, tripControllerProvider.get());
  }

  public static CourierModule_ProvideAuthenticationChangeTripRemoverFactory create(
      CourierModule module, Provider<TourRepository> tripControllerProvider) {
    return new CourierModule_ProvideAuthenticationChangeTripRemoverFactory(module, tripControllerProvider);
  }

  public static AuthenticationChangeTripRemover provideAuthenticationChangeTripRemover(
      CourierModule instance, TourRepository tripController) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationChangeTripRemover(tripController));
  }
}
