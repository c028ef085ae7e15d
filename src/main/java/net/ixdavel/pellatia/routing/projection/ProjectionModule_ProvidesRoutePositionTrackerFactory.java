/*
 * Dagger Factory for the OnRouteProjector binding. It holds providers for the executor, location
 * repository, projection finder and navigation event handler. get() resolves all four and passes
 * them to ProjectionModule.providesRoutePositionTracker through the static helper, which rejects a
 * null result.
 */
package net.ixdavel.pellatia.routing.projection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;
import net.ixdavel.multiplatform.navigation.projection.finder.ProjectionFinder;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;

public final class ProjectionModule_ProvidesRoutePositionTrackerFactory implements Factory<OnRouteProjector> {
    private final ProjectionModule module;

    /**
     * Providers are not invoked at construction, so building this factory triggers none of the
     * wiring side effects in the module method.
     */
    private final Provider<RoutingExecutor> executorProvider;

    private final Provider<LocationRepository> locationRepositoryProvider;

    private final Provider<ProjectionFinder> projectionFinderProvider;

    private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

    public ProjectionModule_ProvidesRoutePositionTrackerFactory(ProjectionModule module,
            Provider<RoutingExecutor> executorProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<ProjectionFinder> projectionFinderProvider,
            Provider<NavigationEventHandler> navigationEventHandlerProvider) {
        this.module = module;
        this.executorProvider = executorProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.projectionFinderProvider = projectionFinderProvider;
        this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    }

    @Override
    public OnRouteProjector get() {
        // Nothing is cached here. Every call builds a new projector, renames the executor it
        // receives and registers the new projector on the repository and event handler, so
        // repeated calls leave several projectors subscribed unless the component's @Singleton
        // scoping limits this to one call.
        return providesRoutePositionTracker(module, executorProvider.get(),
                locationRepositoryProvider.get(), projectionFinderProvider.get(),
                navigationEventHandlerProvider.get());
    }

    /**
     * Static entry point that forwards to the constructor with the arguments in the same order.
     */
    public static ProjectionModule_ProvidesRoutePositionTrackerFactory create(
            ProjectionModule module, Provider<RoutingExecutor> executorProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<ProjectionFinder> projectionFinderProvider,
            Provider<NavigationEventHandler> navigationEventHandlerProvider) {
        return new ProjectionModule_ProvidesRoutePositionTrackerFactory(module, executorProvider,
                locationRepositoryProvider, projectionFinderProvider, navigationEventHandlerProvider);
    }

    public static OnRouteProjector providesRoutePositionTracker(ProjectionModule module,
            RoutingExecutor executor, LocationRepository repository, ProjectionFinder finder,
            NavigationEventHandler handler) {
        // Also callable directly with concrete instances; a null from the module method raises
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.providesRoutePositionTracker(executor, repository, finder, handler));
    }
}
