/*
 * Keeps a Geodesy provider and a LocationRepository provider and combines them into a
 * LeavingDestinationValidator each time get is called. It does this through the static
 * provideLeavingDestinationValidator, which calls the module and rejects a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.destination.LeavingDestinationValidator;

/**
 * Supplies a LeavingDestinationValidator from PellatiaApplicationModule, built from a Geodesy and the
 * LocationRepository.
 */
public final class PellatiaApplicationModule_ProvideLeavingDestinationValidatorFactory implements Factory<LeavingDestinationValidator> {
  private final PellatiaApplicationModule module;

  /**
   * Provider of the Geodesy that is handed to the module as its first dependency.
   */
  private final Provider<Geodesy> geodesyProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public PellatiaApplicationModule_ProvideLeavingDestinationValidatorFactory(
      PellatiaApplicationModule module, Provider<Geodesy> geodesyProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.geodesyProvider = geodesyProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  /**
   * Geodesy is resolved before the LocationRepository. A validator is requested from the module on
   * every call, and whether it is the same instance each time is up to the module.
   */
  @Override
  public LeavingDestinationValidator get() {
    return provideLeavingDestinationValidator(module, geodesyProvider.get(), locationRepositoryProvider.get());
  }

  /**
   * Takes the same arguments as the constructor and reads neither provider.
   */
  public static PellatiaApplicationModule_ProvideLeavingDestinationValidatorFactory create(
      PellatiaApplicationModule module, Provider<Geodesy> geodesyProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new PellatiaApplicationModule_ProvideLeavingDestinationValidatorFactory(module, geodesyProvider, locationRepositoryProvider);
  }

  public static LeavingDestinationValidator provideLeavingDestinationValidator(
      PellatiaApplicationModule instance, Geodesy geodesy, LocationRepository locationRepository) {
    // A null validator from the module makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLeavingDestinationValidator(geodesy, locationRepository));
  }
}
