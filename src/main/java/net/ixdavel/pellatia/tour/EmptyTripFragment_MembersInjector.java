/*
 * Fills the three injected fields of EmptyTripFragment from Dagger providers. injectMembers takes
 * one value from each provider per call and assigns it directly to the public field, and the
 * static injectX methods set a single field without providers. EmptyTripFragment.onAttach triggers
 * this through AndroidSupportInjection before the fields are used.
 */
package net.ixdavel.pellatia.tour;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class EmptyTripFragment_MembersInjector implements MembersInjector<EmptyTripFragment> {
  private final Provider<CourierConfig> configProvider;

  private final Provider<CourierRepository> tripControllerProvider;

  private final Provider<AuthenticationInfoProvider> authenticationInfoProvider;

  public EmptyTripFragment_MembersInjector(Provider<CourierConfig> configProvider,
      Provider<CourierRepository> tripControllerProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider) {
    this.configProvider = configProvider;
    this.tripControllerProvider = tripControllerProvider;
    this.authenticationInfoProvider = authenticationInfoProvider;
  }

  public static MembersInjector<EmptyTripFragment> create(Provider<CourierConfig> configProvider,
      Provider<CourierRepository> tripControllerProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider) {
    return new EmptyTripFragment_MembersInjector(configProvider, tripControllerProvider, authenticationInfoProvider);
  }

  @Override
  public void injectMembers(EmptyTripFragment instance) {
    // Each call asks every provider anew, so scoping of the provided objects is decided by the
    // providers, not here.
    injectConfig(instance, configProvider.get());
    injectTripController(instance, tripControllerProvider.get());
    injectAuthenticationInfoProvider(instance, authenticationInfoProvider.get());
  }

  /**
   * Assigns the field directly, which is why the matching fields in EmptyTripFragment are public.
   */
  public static void injectConfig(EmptyTripFragment instance, CourierConfig config) {
    instance.config = config;
  }

  public static void injectTripController(EmptyTripFragment instance, CourierRepository tripController) {
    instance.tripController = tripController;
  }

  public static void injectAuthenticationInfoProvider(EmptyTripFragment instance,
      AuthenticationInfoProvider authenticationInfoProvider) {
    instance.authenticationInfoProvider = authenticationInfoProvider;
  }
}
