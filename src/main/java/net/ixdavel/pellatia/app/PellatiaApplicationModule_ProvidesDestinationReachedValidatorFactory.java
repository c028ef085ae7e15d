/*
 * Builds a DestinationReachedValidator through the module's providesDestinationReachedValidator
 * from a Geodesy and a LocationRepository. get() resolves both providers on every call, geodesy
 * first and then location, and keeps no result. A null returned by the module throws through
 * checkNotNullFromProvides.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.destination.DestinationReachedValidator;

public final class PellatiaApplicationModule_ProvidesDestinationReachedValidatorFactory implements Factory<DestinationReachedValidator> {
  private final PellatiaApplicationModule module;

  private final Provider<Geodesy> geodesyProvider;

  /**
   * Although named positionProvider, this supplies the LocationRepository, which reaches the
   * module as its position argument.
   */
  private final Provider<LocationRepository> positionProvider;

  public PellatiaApplicationModule_ProvidesDestinationReachedValidatorFactory(
      PellatiaApplicationModule module,
      Provider<Geodesy> geodesyProvider,
      Provider<LocationRepository> positionProvider) {
    this.module = module;
    this.geodesyProvider = geodesyProvider;
    this.positionProvider = positionProvider;
  }

  @Override
  public DestinationReachedValidator get() {
    // Each call is a fresh module invocation, so repeated get() calls can return different
    // validators unless the module itself hands back one instance.
    return providesDestinationReachedValidator(module, geodesyProvider.get(), positionProvider.get());
  }

  public static PellatiaApplicationModule_ProvidesDestinationReachedValidatorFactory create(
      PellatiaApplicationModule module,
      Provider<Geodesy> geodesyProvider,
      Provider<LocationRepository> positionProvider) {
    return new PellatiaApplicationModule_ProvidesDestinationReachedValidatorFactory(module, geodesyProvider, positionProvider);
  }

  /**
   * Static form usable without a factory instance; the two arguments are forwarded in the same
   * order the module declares them.
   */
  public static DestinationReachedValidator providesDestinationReachedValidator(
      PellatiaApplicationModule module, Geodesy geodesy, LocationRepository position) {
    return Preconditions.checkNotNullFromProvides(module.providesDestinationReachedValidator(geodesy, position));
  }
}
