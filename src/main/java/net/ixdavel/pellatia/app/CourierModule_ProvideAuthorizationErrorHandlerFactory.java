/*
 * Supplies the AuthorizationErrorHandler by calling CourierModule.provideAuthorizationErrorHandler
 * with a TourRepository. get() resolves the repository from its provider on each call and forwards
 * it, with the module, to the static helper. The helper throws a NullPointerException if the
 * module returns null, so callers never receive a null handler.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.authorization.AuthorizationErrorHandler;
import net.ixdavel.pellatia.courier.TourRepository;

public final class CourierModule_ProvideAuthorizationErrorHandlerFactory implements Factory<AuthorizationErrorHandler> {
  private final CourierModule module;

  private final Provider<TourRepository> tourRepositoryProvider;

  public CourierModule_ProvideAuthorizationErrorHandlerFactory(CourierModule module,
      Provider<TourRepository> tourRepositoryProvider) {
    this.module = module;
    this.tourRepositoryProvider = tourRepositoryProvider;
  }

  @Override
  public AuthorizationErrorHandler get() {
    return provideAuthorizationErrorHandler(module, tourRepositoryProvider.get());
  }

  public static CourierModule_ProvideAuthorizationErrorHandlerFactory create(CourierModule module,
      Provider<TourRepository> tourRepositoryProvider) {
    return new CourierModule_ProvideAuthorizationErrorHandlerFactory(module, tourRepositoryProvider);
  }

  /**
   * Returns the interface type; the concrete class is chosen inside the module method.
   */
  public static AuthorizationErrorHandler provideAuthorizationErrorHandler(CourierModule instance,
      TourRepository tourRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationErrorHandler(tourRepository));
  }
}
