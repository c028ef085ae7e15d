/*
 * Wires the courier tour components into the injection graph as singletons. Navigation data moves
 * from NavigationSdk into a travel duration provider, then an ETA updater, then the tour
 * repository. Later bindings reuse that same repository as the changeset updater and as the
 * validator listener. One static single-threaded scheduled executor is shared by the tour
 * executor, the changeset validator and the vehicle position publisher, so their work runs one
 * task at a time on one thread.
 */
package net.ixdavel.pellatia.trip;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.courier.OffRoutePublisher;
import net.ixdavel.pellatia.courier.TourDestinationRepository;
import net.ixdavel.pellatia.courier.TourNameCreator;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.UseCaseTourRepository;
import net.ixdavel.pellatia.courier.VehiclePositionPublisher;
import net.ixdavel.pellatia.courier.changeset.ChangesetUpdater;
import net.ixdavel.pellatia.courier.changeset.ChangesetValidator;
import net.ixdavel.pellatia.courier.changeset.SchedulingChangesetValidator;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsProvider;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsRepository;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsStorage;
import net.ixdavel.pellatia.courier.depot.settings.StatefulDepotSettingsRepository;
import net.ixdavel.pellatia.courier.eta.ActiveNavigationDurationProvider;
import net.ixdavel.pellatia.courier.eta.EtaUpdater;
import net.ixdavel.pellatia.courier.eta.NavigationBasedEtaUpdater;
import net.ixdavel.pellatia.courier.navigation.LeavingStopValidator;
import net.ixdavel.pellatia.courier.navigation.StopReachedValidator;
import net.ixdavel.pellatia.courier.persistence.TourStorage;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.trip.job.TourExecutor;

@Module
public class CourierModule {

    /**
     * Static, so every CourierModule instance and every consumer below schedules onto this one
     * thread; a long task here delays the work of the others.
     */
    private static final ScheduledExecutorService EXECUTOR_SERVICE = Executors.newSingleThreadScheduledExecutor();

    /**
     * Builds the tour repository with its own TourExecutor on the shared executor. It then
     * registers the repository with GMLog as a metadata provider before handing it out.
     */
    @Provides
    @Singleton
    TourRepository provideCheckpointOrganizer(CourierClient courierClient,
                                              TourStorage storage,
                                              EtaUpdater etaUpdater,
                                              CourierConfig courierConfig,
                                              TourNameCreator tourNameCreator) {
        UseCaseTourRepository tourRepository = new UseCaseTourRepository(
                courierClient,
                storage,
                etaUpdater,
                courierConfig,
                tourNameCreator,
                new TourExecutor(EXECUTOR_SERVICE));
        GMLog.addMetaDataProvider(tourRepository);
        return tourRepository;
    }

    @Provides
    @Singleton
    TourNameCreator provideTourIdProvider(CourierConfig courierConfig) {
        return new TourNameCreator(courierConfig);
    }

    /**
     * The ETA updater sees navigation only through the duration provider bound below, which wraps
     * NavigationSdk.
     */
    @Provides
    @Singleton
    EtaUpdater provideEtaUpdater(EtaUpdater.TravelDurationProvider travelDurationProvider) {
        return new NavigationBasedEtaUpdater(travelDurationProvider);
    }

    @Provides
    @Singleton
    EtaUpdater.TravelDurationProvider provideTravelDurationProvider(NavigationSdk navigationSdk) {
        return new ActiveNavigationDurationProvider(navigationSdk);
    }

    /**
     * Returns the tour repository object itself rather than a new one. Injection fails with a
     * ClassCastException if the bound TourRepository does not implement ChangesetUpdater.
     */
    @Provides
    @Singleton
    ChangesetUpdater provideChangesetUpdater(TourRepository tourRepository) {
        return (ChangesetUpdater) tourRepository;
    }

    @Provides
    @Singleton
    TourDestinationRepository provideTourRoutableProvider() {
        return new TourDestinationRepository();
    }

    /**
     * Uses the injected Executor rather than the shared scheduled executor, so depot settings work
     * runs on whatever executor the graph binds.
     */
    @Provides
    @Singleton
    DepotSettingsRepository provideDepotInfoRepository(Executor executor, DepotSettingsStorage settingsStorage, DepotSettingsProvider settingsProvider, CourierConfig courierConfig) {
        return new StatefulDepotSettingsRepository(executor, settingsStorage, settingsProvider, courierConfig);
    }

    /**
     * Passes the shared executor, two durations in this order (30 seconds, then 5 seconds), and
     * the tour repository cast to the validator listener, so the repository receives the
     * validator's callbacks. The cast fails if the repository does not implement that interface.
     */
    @Provides
    @Singleton
    ChangesetValidator providesSchedulingChangesetValidator(TourRepository tourRepository, CourierClient courierClient) {
        return new SchedulingChangesetValidator(
                EXECUTOR_SERVICE,
                tourRepository,
                courierClient,
                Duration.Companion.fromSeconds(30),
                Duration.Companion.fromSeconds(5),
                (SchedulingChangesetValidator.ChangesetValidatorListener) tourRepository);
    }

    /**
     * Runs on the shared executor with a two-minute duration and receives both the repository and
     * the changeset updater, which are the same object in this graph.
     */
    @Provides
    @Singleton
    VehiclePositionPublisher providesVehiclePositionPublisher(TourRepository tourRepository, CourierClient courierClient, NavigationSdk navigationSdk, ChangesetUpdater changesetUpdater) {
        return new VehiclePositionPublisher(
                navigationSdk,
                EXECUTOR_SERVICE,
                tourRepository,
                changesetUpdater,
                courierClient,
                Duration.Companion.fromMinutes(2));
    }

    @Provides
    @Singleton
    OffRoutePublisher providesOffRoutePublisher(NavigationSdk navigationSdk, ChangesetUpdater changesetUpdater, TourRepository tourRepository, CourierClient courierClient) {
        return new OffRoutePublisher(courierClient, tourRepository, navigationSdk, changesetUpdater);
    }

    /**
     * Both stop validators are built around the injected LocationRepository, each as its own
     * singleton.
     */
    @Provides
    @Singleton
    StopReachedValidator provideStopReachedValidator(LocationRepository locationRepository) {
        return new StopReachedValidator(locationRepository);
    }

    @Provides
    @Singleton
    LeavingStopValidator provideLeavingStopValidator(LocationRepository locationRepository) {
        return new LeavingStopValidator(locationRepository);
    }

}
