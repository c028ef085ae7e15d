/*
 * Creates a TourCreator from a TourRepository and an AuthenticationInfoProvider by passing both to
 * the module's provideTourCreator. get() resolves them from providers, and the static method makes
 * the null-checked call.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.tour.creation.TourCreator;

public final class CourierModule_ProvideTourCreatorFactory implements Factory<TourCreator> {

  private final CourierModule module;

  private final Provider<TourRepository> tourRepositoryProvider;

  /**
   * Provider whose get() yields an AuthenticationInfoProvider object, which is passed on as-is to
   * the module method.
   */
  private final Provider<AuthenticationInfoProvider> authenticationInfoProvider;

  public CourierModule_ProvideTourCreatorFactory(CourierModule module,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider) {
    this.module = module;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.authenticationInfoProvider = authenticationInfoProvider;
  }

  @Override public TourCreator get() {
    // The tour repository is resolved before the authentication info provider, and nothing is
    // cached across calls.
    return provideTourCreator(module, tourRepositoryProvider.get(), authenticationInfoProvider.get());
  }

  public static CourierModule_ProvideTourCreatorFactory create(CourierModule module,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider) {
    return new CourierModule_ProvideTourCreatorFactory(module, tourRepositoryProvider, authenticationInfoProvider);
  }

  public static TourCreator provideTourCreator(CourierModule instance,
      TourRepository tripController, AuthenticationInfoProvider authenticationInfoProvider) {
    // The TourRepository arrives under the parameter name tripController and is passed through
    // unchanged. A null result from the module method throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTourCreator(tripController, authenticationInfoProvider));
  }
}
