/*
 * Factory for the ETA updater: get() fetches a travel duration provider and passes it to the
 * module, which wraps it in a NavigationBasedEtaUpdater. Every call yields a new updater, and a
 * null module result throws NullPointerException through checkNotNullFromProvides.
 */
package net.ixdavel.pellatia.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.eta.EtaUpdater;

public final class CourierModule_ProvideEtaUpdaterFactory implements Factory<EtaUpdater> {
  private final CourierModule module;

  /**
   * This is a Provider of the duration source, not the source itself, and it is resolved only when
   * get() runs.
   */
  private final Provider<EtaUpdater.TravelDurationProvider> travelDurationProvider;

  public CourierModule_ProvideEtaUpdaterFactory(CourierModule module,
      Provider<EtaUpdater.TravelDurationProvider> travelDurationProvider) {
    this.module = module;
    this.travelDurationProvider = travelDurationProvider;
  }

  @Override
  public EtaUpdater get() {
    return provideEtaUpdater(module, travelDurationProvider.get());
  }

  public static CourierModule_ProvideEtaUpdaterFactory create(CourierModule module,
      Provider<EtaUpdater.TravelDurationProvider> travelDurationProvider) {
    return new CourierModule_ProvideEtaUpdaterFactory(module, travelDurationProvider);
  }

  public static EtaUpdater provideEtaUpdater(CourierModule instance,
      EtaUpdater.TravelDurationProvider travelDurationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideEtaUpdater(travelDurationProvider));
  }
}
