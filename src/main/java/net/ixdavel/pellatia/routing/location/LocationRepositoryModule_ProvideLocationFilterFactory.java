/*
 * Dagger Factory for the location filter binding: it holds the module and a Geodesy provider, and
 * on each get() it resolves the Geodesy and delegates to
 * LocationRepositoryModule.provideLocationFilter.
 */
package net.ixdavel.pellatia.routing.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.location.FilteringLocationRepository;

public final class LocationRepositoryModule_ProvideLocationFilterFactory implements Factory<FilteringLocationRepository.LocationFilter> {
    private final LocationRepositoryModule module;

    private final Provider<Geodesy> geodesyProvider;

    public LocationRepositoryModule_ProvideLocationFilterFactory(LocationRepositoryModule module,
            Provider<Geodesy> geodesyProvider) {
        this.module = module;
        this.geodesyProvider = geodesyProvider;
    }

    @Override
    public FilteringLocationRepository.LocationFilter get() {
        // Nothing is cached here, so each call builds a new FilterWrapper; having a single
        // instance depends on the component's @Singleton scoping.
        return provideLocationFilter(module, geodesyProvider.get());
    }

    public static LocationRepositoryModule_ProvideLocationFilterFactory create(LocationRepositoryModule module,
            Provider<Geodesy> geodesyProvider) {
        return new LocationRepositoryModule_ProvideLocationFilterFactory(module, geodesyProvider);
    }

    public static FilteringLocationRepository.LocationFilter provideLocationFilter(LocationRepositoryModule module,
            Geodesy geodesy) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so no injector receives a null filter.
        return Preconditions.checkNotNullFromProvides(module.provideLocationFilter(geodesy));
    }
}
