/*
 * Factory for the TourNameCreator binding: get() fetches the courier config from its provider and
 * passes it to the module, which creates a new TourNameCreator on each call. The tour repository
 * factory takes a provider of this same type as one of its inputs.
 */
package net.ixdavel.pellatia.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourNameCreator;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class CourierModule_ProvideTourIdProviderFactory implements Factory<TourNameCreator> {
  private final CourierModule module;

  private final Provider<CourierConfig> courierConfigProvider;

  public CourierModule_ProvideTourIdProviderFactory(CourierModule module,
      Provider<CourierConfig> courierConfigProvider) {
    this.module = module;
    this.courierConfigProvider = courierConfigProvider;
  }

  @Override
  public TourNameCreator get() {
    return provideTourIdProvider(module, courierConfigProvider.get());
  }

  public static CourierModule_ProvideTourIdProviderFactory create(CourierModule module,
      Provider<CourierConfig> courierConfigProvider) {
    return new CourierModule_ProvideTourIdProviderFactory(module, courierConfigProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module ever returns null instead
   * of a creator.
   */
  public static TourNameCreator provideTourIdProvider(CourierModule instance,
      CourierConfig courierConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideTourIdProvider(courierConfig));
  }
}
