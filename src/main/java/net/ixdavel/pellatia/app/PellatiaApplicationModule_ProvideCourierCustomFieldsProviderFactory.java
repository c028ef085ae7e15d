/*
 * Supplies CourierCustomFieldsProvider by reading a CourierConfig and a TourRepository from their
 * providers. It passes them to PellatiaApplicationModule.provideCourierCustomFieldsProvider, which
 * constructs the fields provider from them. The static create method builds the factory. The
 * static provide method runs the null-checked module call for callers that already hold both
 * dependencies.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.feedback.CourierCustomFieldsProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class PellatiaApplicationModule_ProvideCourierCustomFieldsProviderFactory implements Factory<CourierCustomFieldsProvider> {
  private final PellatiaApplicationModule module;

  private final Provider<CourierConfig> courierConfigProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  public PellatiaApplicationModule_ProvideCourierCustomFieldsProviderFactory(
      PellatiaApplicationModule module, Provider<CourierConfig> courierConfigProvider,
      Provider<TourRepository> tourRepositoryProvider) {
    this.module = module;
    this.courierConfigProvider = courierConfigProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
  }

  @Override
  public CourierCustomFieldsProvider get() {
    // The config is fetched before the tour repository, matching the module method's parameter
    // order. Both fetches repeat on every get().
    return provideCourierCustomFieldsProvider(module, courierConfigProvider.get(), tourRepositoryProvider.get());
  }

  public static PellatiaApplicationModule_ProvideCourierCustomFieldsProviderFactory create(
      PellatiaApplicationModule module, Provider<CourierConfig> courierConfigProvider,
      Provider<TourRepository> tourRepositoryProvider) {
    return new PellatiaApplicationModule_ProvideCourierCustomFieldsProviderFactory(module, courierConfigProvider, tourRepositoryProvider);
  }

  public static CourierCustomFieldsProvider provideCourierCustomFieldsProvider(
      PellatiaApplicationModule instance, CourierConfig courierConfig, TourRepository tourRepository) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCourierCustomFieldsProvider(courierConfig, tourRepository));
  }
}
