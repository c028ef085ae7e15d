/*
 * Factory for the stop reached validator: each get() asks the LocationRepository provider for an
 * instance and passes it to the module, which wraps it in a new StopReachedValidator. Nothing is
 * cached here, so repeated calls produce separate validators.
 */
package net.ixdavel.pellatia.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.courier.navigation.StopReachedValidator;

public final class CourierModule_ProvideStopReachedValidatorFactory implements Factory<StopReachedValidator> {
  private final CourierModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public CourierModule_ProvideStopReachedValidatorFactory(CourierModule module,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public StopReachedValidator get() {
    return provideStopReachedValidator(module, locationRepositoryProvider.get());
  }

  public static CourierModule_ProvideStopReachedValidatorFactory create(CourierModule module,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new CourierModule_ProvideStopReachedValidatorFactory(module, locationRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a LocationRepository; a null from the module becomes
   * a NullPointerException through checkNotNullFromProvides.
   */
  public static StopReachedValidator provideStopReachedValidator(CourierModule instance,
      LocationRepository locationRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideStopReachedValidator(locationRepository));
  }
}
