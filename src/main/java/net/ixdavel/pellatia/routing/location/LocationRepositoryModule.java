/*
 * Dagger module that wires location handling. provideLocationFilter wraps a JKalmanFilter together
 * with the injected Geodesy, and provideLocationRepository feeds that filter into a
 * FilteringLocationRepository exposed as LocationRepository. Both bindings are @Singleton, so
 * within one component the repository and its filter are built once and shared.
 */
package net.ixdavel.pellatia.routing.location;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.location.FilteringLocationRepository;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.location.filter.FilterWrapper;
import net.ixdavel.multiplatform.navigation.location.filter.kalman.JKalmanFilter;

@dagger.Module
public class LocationRepositoryModule {

    @Provides
    @Singleton
    LocationRepository provideLocationRepository(FilteringLocationRepository.LocationFilter filter) {
        return new FilteringLocationRepository(filter);
    }

    @Provides
    @Singleton
    FilteringLocationRepository.LocationFilter provideLocationFilter(Geodesy geodesy) {
        return new FilterWrapper(new JKalmanFilter(), geodesy);
    }
}
