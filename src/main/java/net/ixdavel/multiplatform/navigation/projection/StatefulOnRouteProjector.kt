/*
 * Keeps the current route and its latest on-route projection in step with navigation and location
 * events. Route, location and stop callbacks post their work to the supplied executor, where state
 * is updated. The property setters then notify listeners on the main thread. Each projection comes
 * from the ProjectionFinder, which searches forward from the previously matched segment while the
 * route hash is unchanged. Failures are logged and reported to projectionNotFoundListener, and the
 * stored state is left as it was.
 */
package net.ixdavel.multiplatform.navigation.projection

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.finder.ProjectionFinder
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector.OnRouteProjectorListener
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector.ProjectedLocation

class StatefulOnRouteProjector(
    private val executor: Executor,
    private val locationRepository: LocationRepository,
    private val projectionFinder: ProjectionFinder
) : OnRouteProjector,
    LocationUpdateListener,
    NavigationEventHandler.OnRouteUpdateListener,
    NavigationEventHandler.OnInitialRouteReceivedListener,
    NavigationEventHandler.OnNavigationStoppedListener {

    interface ProjectionNotFoundListener {

        fun onNoProjectionFound(
            exception: Exception,
            location: Location,
            route: Route,
            projectionState: ProjectionState?
        )
    }

    /**
     * Invoked on the executor's thread, not the main thread, and receives the state from before
     * the failed attempt.
     */
    var projectionNotFoundListener: ProjectionNotFoundListener? = null

    data class ProjectionState(
        val location: Location,
        val projection: ProjectedLocation,
        val route: Route
    )

    /**
     * Only non-null assignments notify listeners, so reset clears the projection silently. Each
     * notification carries the projection captured when it was assigned.
     */
    private var projectionState: ProjectionState? = null
        set(value) {
            field = value

            value?.also { nonNullValue ->
                MainThread.execute {
                    // Iterates a snapshot, so a listener can add or remove listeners during its
                    // callback without disturbing the loop.
                    onRouteProjectorListeners.toList().forEach {
                        it.onProjectionChanged(nonNullValue.projection)
                    }
                }
            }
        }

    private var currentRoute: Route? = null
        set(value) {
            // Assigning a route with the same hash replaces the object without notifying
            // listeners. Going between null and a route counts as a change.
            val routeChanged = field?.hash != value?.hash
            field = value

            if (routeChanged) {
                MainThread.execute {
                    onRouteProjectorListeners.toList().forEach {
                        it.onRouteChanged(value)
                    }
                }
            }
        }

    /**
     * Because this is a set, registering the same listener twice still gives one callback per
     * event.
     */
    private val onRouteProjectorListeners = mutableSetOf<OnRouteProjectorListener>()

    override val projection: ProjectedLocation?
        get() = projectionState?.projection

    override val initialized: Boolean
        get() = projectionState != null

    override val route: Route?
        get() = currentRoute

    override fun addOnRouteProjectorListener(onRouteProjectorListener: OnRouteProjectorListener) {
        onRouteProjectorListeners.add(onRouteProjectorListener)
    }

    override fun removeOnRouteProjectorListener(onRouteProjectorListener: OnRouteProjectorListener) {
        onRouteProjectorListeners.remove(onRouteProjectorListener)
    }

    override fun onRouteUpdated(route: Route) {
        executor.execute { updateRoute(route) }
    }

    override fun onInitialRouteReceived(route: Route) {
        executor.execute { updateRoute(route) }
    }

    private fun updateRoute(route: Route) {
        // The route is stored before the location check, so a route that arrives before any
        // location still lets later location updates project.
        currentRoute = route
        val location = locationRepository.location ?: return
        try {
            // Passing the existing state lets an update with the same hash continue searching from
            // the previous segment. A route with a new hash is searched without options.
            val newState = createProjectionState(route, location, projectionState)
            projectionState = newState
        } catch (e: Exception) {
            GMLog.e(e)
            projectionNotFoundListener?.onNoProjectionFound(
                exception = e,
                location = location,
                route = route,
                projectionState = projectionState
            )
        }
    }

    override fun onLocationUpdated(location: Location) {
        // The route is read on the executor when the update is handled. Updates that come
        // before any route is set are dropped.
        executor.execute {
            val currentRoute = route ?: return@execute
            try {
                val newState = createProjectionState(currentRoute, location, projectionState)
                projectionState = newState
            } catch (e: Exception) {
                GMLog.e(e)
                projectionNotFoundListener?.onNoProjectionFound(
                    exception = e,
                    location = location,
                    route = currentRoute,
                    projectionState = projectionState
                )
            }
        }
    }

    @Throws(Exception::class)
    private fun createProjectionState(
        route: Route,
        location: Location,
        state: ProjectionState?
    ): ProjectionState {
        val backtrackSegments = 0
        val distanceToSegmentThreshold = Length.fromKilometers(5.0)
        // Options are only applied while the previous projection belongs to the same route
        val searchOptions = if (state != null && route.hash == state.projection.route.hash) {
            ProjectionFinder.Options(
                startIndex = (state.projection.segment.index - backtrackSegments).coerceAtLeast(0),
                maxSearchDistance = distanceToSegmentThreshold
            )
        } else {
            null
        }

        val projectedLocation =
            projectionFinder.findBestProjection(route, location, searchOptions)

        // A NaN latitude is only reported to analytics. The projection is still returned and
        // stored.
        if (projectedLocation.latLng.latitude.isNaN()) {
            GMAnalytics.postError(
                Exception("Projected location with LatLng NaN found"),
                mapOf(
                    "sourceLatLng" to location.latLng,
                    "segmentStart" to projectedLocation.segment.start.latLng,
                    "segmentEnd" to projectedLocation.segment.end.latLng
                )
            )
        }

        return ProjectionState(
            location = location,
            projection = projectedLocation,
            route = route
        )
    }

    /**
     * Listeners get onRouteChanged(null) only if a route was set. They get no projection callback.
     */
    private fun reset() {
        projectionState = null
        currentRoute = null
    }

    override fun onNavigationStopped() {
        executor.execute { reset() }
    }
}
