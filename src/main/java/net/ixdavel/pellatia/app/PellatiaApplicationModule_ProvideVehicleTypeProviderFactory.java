/*
 * Supplies a VehicleConfigProvider built from a TourRepository by
 * PellatiaApplicationModule.provideVehicleTypeProvider, the same type the RouteCache factory takes
 * as an input.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider;

public final class PellatiaApplicationModule_ProvideVehicleTypeProviderFactory implements Factory<VehicleConfigProvider> {
  private final PellatiaApplicationModule module;

  private final Provider<TourRepository> tourRepositoryProvider;

  public PellatiaApplicationModule_ProvideVehicleTypeProviderFactory(PellatiaApplicationModule module,
      Provider<TourRepository> tourRepositoryProvider) {
    this.module = module;
    this.tourRepositoryProvider = tourRepositoryProvider;
  }

  @Override
  public VehicleConfigProvider get() {
    // The TourRepository is resolved on every call. No VehicleConfigProvider is kept here, so
    // repeat calls reach the module again.
    return provideVehicleTypeProvider(module, tourRepositoryProvider.get());
  }

  public static PellatiaApplicationModule_ProvideVehicleTypeProviderFactory create(
      PellatiaApplicationModule module, Provider<TourRepository> tourRepositoryProvider) {
    return new PellatiaApplicationModule_ProvideVehicleTypeProviderFactory(module, tourRepositoryProvider);
  }

  public static VehicleConfigProvider provideVehicleTypeProvider(PellatiaApplicationModule instance,
      TourRepository tourRepository) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleTypeProvider(tourRepository));
  }
}
