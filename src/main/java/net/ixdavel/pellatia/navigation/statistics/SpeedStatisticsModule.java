/*
 * Dagger module that builds the average-speed statistics objects as singletons. The repository is
 * created with the SDK, the storage and a one-kilometre length, and is then registered for
 * location updates, destination-reached and navigation-stopped events before being returned.
 * Anything that injects the repository therefore gets one that is already subscribed.
 */
package net.ixdavel.pellatia.navigation.statistics;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.NavigationSdk;

@dagger.Module
public class SpeedStatisticsModule {

    @Provides
    @Singleton
    AverageSpeedStatisticsStorage providesStatisticsStorage() {
        return new SimpleAverageSpeedStatisticsStorage();
    }

    @Provides
    @Singleton
    SpeedStatisticsRepository providesStatisticsFactory(NavigationSdk navigationSdk, AverageSpeedStatisticsStorage storage) {
        AverageSpeedStatisticsRepository repository = new AverageSpeedStatisticsRepository(navigationSdk, storage, Length.Companion.fromKilometers(1d));

        // These registrations happen inside the provider, so within the component the repository's
        // singleton scope keeps it from being subscribed more than once.
        navigationSdk.addLocationUpdateListener(repository);
        navigationSdk.addOnDestinationReachedListener(repository);
        navigationSdk.addOnNavigationStoppedListener(repository);

        return repository;
    }
}
