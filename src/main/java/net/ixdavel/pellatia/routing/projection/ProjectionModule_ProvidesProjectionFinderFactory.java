/*
 * Dagger Factory for the ProjectionFinder binding: get() resolves Geodesy and delegates to
 * ProjectionModule.providesProjectionFinder.
 */
package net.ixdavel.pellatia.routing.projection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.projection.finder.ProjectionFinder;

public final class ProjectionModule_ProvidesProjectionFinderFactory implements Factory<ProjectionFinder> {
    private final ProjectionModule module;

    private final Provider<Geodesy> geodesyProvider;

    public ProjectionModule_ProvidesProjectionFinderFactory(ProjectionModule module,
            Provider<Geodesy> geodesyProvider) {
        this.module = module;
        this.geodesyProvider = geodesyProvider;
    }

    @Override
    public ProjectionFinder get() {
        // Each call yields a new lambda with its own pair of finders; sharing one instance depends
        // on the component's @Singleton scoping.
        return providesProjectionFinder(module, geodesyProvider.get());
    }

    public static ProjectionModule_ProvidesProjectionFinderFactory create(ProjectionModule module,
            Provider<Geodesy> geodesyProvider) {
        return new ProjectionModule_ProvidesProjectionFinderFactory(module, geodesyProvider);
    }

    public static ProjectionFinder providesProjectionFinder(ProjectionModule module,
            Geodesy geodesy) {
        // A null from the module method becomes a NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.providesProjectionFinder(geodesy));
    }
}
