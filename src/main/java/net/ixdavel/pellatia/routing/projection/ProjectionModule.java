/*
 * Dagger module for route projection. The ProjectionFinder binding picks one of two Geodesy-based
 * strategies for each location. The OnRouteProjector binding builds a StatefulOnRouteProjector on
 * a RoutingExecutor with that finder, subscribes it to events and logs projection failures.
 */
package net.ixdavel.pellatia.routing.projection;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;
import net.ixdavel.multiplatform.navigation.projection.StatefulOnRouteProjector;
import net.ixdavel.multiplatform.navigation.projection.finder.DistanceAlignmentProjectionFinder;
import net.ixdavel.multiplatform.navigation.projection.finder.PlainDistanceProjectionFinder;
import net.ixdavel.multiplatform.navigation.projection.finder.ProjectionFinder;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;

@dagger.Module
public class ProjectionModule {
    @Provides
    @Singleton
    OnRouteProjector providesRoutePositionTracker(RoutingExecutor executor, LocationRepository repository,
                                   ProjectionFinder finder, NavigationEventHandler handler) {
        // The executor is named before the projector receives it, so the name is already set for
        // any work the projector schedules.
        executor.setName("OnRouteProjector");
        StatefulOnRouteProjector projector =  new StatefulOnRouteProjector(executor, repository, finder);
        // Registering the projector during provision means it gets location updates, initial
        // routes, route updates and navigation stops from the moment it is handed out; removing a
        // line silences that event for it.
        repository.addLocationUpdateListener(projector);
        handler.addOnNavigationStoppedListener(projector);
        handler.addOnInitialRouteReceivedListener(projector);
        handler.addOnRouteUpdateListener(projector);
        // Only the exception is logged, under the ProjectionModule tag with the BUG_HUNT subject;
        // the location, route and state passed to the listener are ignored.
        projector.setProjectionNotFoundListener((e, location, route, state) ->
                GMLog.o("ProjectionModule", Logger.EntryBuilder.getNewInstance()
                        .add(e)
                        .add(LogEntryKey.Subject.BUG_HUNT)
                        .build()));
        return projector;
    }

    @Provides
    @Singleton
    ProjectionFinder providesProjectionFinder(Geodesy geodesy){
        // Both finders are built once per provision and captured by the returned lambda. Because
        // the lambda calls equals on getProvider(), a location needs a non-null provider, and any
        // provider string other than exactly "hybrid" goes to the alignment finder.
        ProjectionFinder distanceAlignmentProjectionFinder = new DistanceAlignmentProjectionFinder(geodesy);
        ProjectionFinder plainDistanceProjectionFinder = new PlainDistanceProjectionFinder(geodesy);
        // Hybrid locations are projected by plain distance, all others by distance and alignment
        return (route, location, options) -> location.getProvider().equals("hybrid")
                                      ? plainDistanceProjectionFinder.findBestProjection(route, location, options)
                                      : distanceAlignmentProjectionFinder.findBestProjection(route, location, options);
    }
}
