/*
 * Dagger Factory for the LocationRepository binding. get() first resolves the location filter from
 * its provider, which may construct it at that point, and then passes it to
 * LocationRepositoryModule.provideLocationRepository.
 */
package net.ixdavel.pellatia.routing.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.FilteringLocationRepository;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;

public final class LocationRepositoryModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
    private final LocationRepositoryModule module;

    /**
     * This provider is asked for a value only inside get(), so creating the factory builds no
     * filter.
     */
    private final Provider<FilteringLocationRepository.LocationFilter> locationFilterProvider;

    public LocationRepositoryModule_ProvideLocationRepositoryFactory(LocationRepositoryModule module,
            Provider<FilteringLocationRepository.LocationFilter> locationFilterProvider) {
        this.module = module;
        this.locationFilterProvider = locationFilterProvider;
    }

    @Override
    public LocationRepository get() {
        // Each call produces a new FilteringLocationRepository; the @Singleton on the module
        // method is enforced by the component, not by this factory.
        return provideLocationRepository(module, locationFilterProvider.get());
    }

    public static LocationRepositoryModule_ProvideLocationRepositoryFactory create(
            LocationRepositoryModule module,
            Provider<FilteringLocationRepository.LocationFilter> locationFilterProvider) {
        return new LocationRepositoryModule_ProvideLocationRepositoryFactory(module, locationFilterProvider);
    }

    public static LocationRepository provideLocationRepository(LocationRepositoryModule module,
            FilteringLocationRepository.LocationFilter filter) {
        // A null result is rejected with NullPointerException instead of being handed to
        // injectors.
        return Preconditions.checkNotNullFromProvides(module.provideLocationRepository(filter));
    }
}
