/*
 * Fills the three injected fields of an EmptyTourFragment (config, tour repository and
 * authentication provider) from providers given at construction. injectMembers fetches one value
 * from each provider and assigns it through the static helpers, which can also be called alone to
 * set a single field.
 */
package net.ixdavel.pellatia.tour;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class EmptyTourFragment_MembersInjector implements MembersInjector<EmptyTourFragment> {
  private final Provider<CourierConfig> configProvider;

  private final Provider<TourRepository> tripControllerProvider;

  private final Provider<AuthenticationInfoProvider> authenticationInfoProvider;

  public EmptyTourFragment_MembersInjector(Provider<CourierConfig> configProvider,
      Provider<TourRepository> tripControllerProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider) {
    this.configProvider = configProvider;
    this.tripControllerProvider = tripControllerProvider;
    this.authenticationInfoProvider = authenticationInfoProvider;
  }

  public static MembersInjector<EmptyTourFragment> create(Provider<CourierConfig> configProvider,
      Provider<TourRepository> tripControllerProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider) {
    return new EmptyTourFragment_MembersInjector(configProvider, tripControllerProvider, authenticationInfoProvider);
  }

  @Override
  public void injectMembers(EmptyTourFragment instance) {
    // Fields are set in the order config, tour repository, authentication provider, and each call
    // reads fresh values from the providers.
    injectConfig(instance, configProvider.get());
    injectTripController(instance, tripControllerProvider.get());
    injectAuthenticationInfoProvider(instance, authenticationInfoProvider.get());
  }

  /**
   * Each static helper writes straight into the fragment's public field.
   */
  public static void injectConfig(EmptyTourFragment instance, CourierConfig config) {
    instance.config = config;
  }

  public static void injectTripController(EmptyTourFragment instance,
      TourRepository tripController) {
    instance.tripController = tripController;
  }

  public static void injectAuthenticationInfoProvider(EmptyTourFragment instance,
      AuthenticationInfoProvider authenticationInfoProvider) {
    instance.authenticationInfoProvider = authenticationInfoProvider;
  }
}
