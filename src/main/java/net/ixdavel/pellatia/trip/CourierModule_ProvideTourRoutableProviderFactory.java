/*
 * Factory for the TourDestinationRepository binding, which needs no dependencies. get() calls the
 * module, which uses the no-argument constructor to build a new repository each time, and
 * checkNotNullFromProvides rejects a null result.
 */
package net.ixdavel.pellatia.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.courier.TourDestinationRepository;

public final class CourierModule_ProvideTourRoutableProviderFactory implements Factory<TourDestinationRepository> {
  private final CourierModule module;

  /**
   * The module is the only state the factory holds.
   */
  public CourierModule_ProvideTourRoutableProviderFactory(CourierModule module) {
    this.module = module;
  }

  @Override
  public TourDestinationRepository get() {
    return provideTourRoutableProvider(module);
  }

  public static CourierModule_ProvideTourRoutableProviderFactory create(CourierModule module) {
    return new CourierModule_ProvideTourRoutableProviderFactory(module);
  }

  public static TourDestinationRepository provideTourRoutableProvider(CourierModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTourRoutableProvider());
  }
}
