/*
 * Factory for the tour repository binding: get() resolves five dependencies from their providers
 * and passes them to the module's provideCheckpointOrganizer. That method builds the repository
 * and registers it with GMLog. Each get() therefore creates and registers another repository, so a
 * single instance relies on the caller reusing the result.
 */
package net.ixdavel.pellatia.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourNameCreator;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.courier.eta.EtaUpdater;
import net.ixdavel.pellatia.courier.persistence.TourStorage;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class CourierModule_ProvideCheckpointOrganizerFactory implements Factory<TourRepository> {
  private final CourierModule module;

  private final Provider<CourierClient> courierClientProvider;

  private final Provider<TourStorage> tourStorageProvider;

  private final Provider<EtaUpdater> etaUpdaterProvider;

  private final Provider<CourierConfig> configProvider;

  private final Provider<TourNameCreator> tourNameCreatorProvider;

  /**
   * Stores providers rather than instances, so nothing is resolved until get() runs.
   */
  public CourierModule_ProvideCheckpointOrganizerFactory(CourierModule module,
      Provider<CourierClient> courierClientProvider, Provider<TourStorage> tourStorageProvider,
      Provider<EtaUpdater> etaUpdaterProvider, Provider<CourierConfig> configProvider,
      Provider<TourNameCreator> tourNameCreatorProvider) {
    this.module = module;
    this.courierClientProvider = courierClientProvider;
    this.tourStorageProvider = tourStorageProvider;
    this.etaUpdaterProvider = etaUpdaterProvider;
    this.configProvider = configProvider;
    this.tourNameCreatorProvider = tourNameCreatorProvider;
  }

  @Override
  public TourRepository get() {
    // Java evaluates the arguments left to right, so the client provider is asked first and the
    // name creator provider last.
    return provideCheckpointOrganizer(module, courierClientProvider.get(), tourStorageProvider.get(), etaUpdaterProvider.get(), configProvider.get(), tourNameCreatorProvider.get());
  }

  public static CourierModule_ProvideCheckpointOrganizerFactory create(CourierModule module,
      Provider<CourierClient> courierClientProvider, Provider<TourStorage> tourStorageProvider,
      Provider<EtaUpdater> etaUpdaterProvider, Provider<CourierConfig> configProvider,
      Provider<TourNameCreator> tourNameCreatorProvider) {
    return new CourierModule_ProvideCheckpointOrganizerFactory(module, courierClientProvider, tourStorageProvider, etaUpdaterProvider, configProvider, tourNameCreatorProvider);
  }

  /**
   * Static entry that works without a factory instance. checkNotNullFromProvides throws
   * NullPointerException if the module method returns null.
   */
  public static TourRepository provideCheckpointOrganizer(CourierModule instance,
      CourierClient courierClient, TourStorage storage, EtaUpdater etaUpdater, CourierConfig config,
      TourNameCreator tourNameCreator) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckpointOrganizer(courierClient, storage, etaUpdater, config, tourNameCreator));
  }
}
