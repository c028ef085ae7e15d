/*
 * Keeps the list of fuel stations on the active route, pairing each station with its geodesically
 * nearest route waypoint. Navigation state updates trigger a recomputation on the first report of
 * a session, and after that once at least 500 m of remaining distance have been driven. The
 * matching runs on the background dispatcher. Results are published on the main thread. Stopping
 * navigation advances a session counter, so results still computing from the old session are
 * discarded. It also clears the list.
 */
package net.ixdavel.pellatia.fuelstation.repository

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener

class RouteBasedFuelStationRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : FuelStationRepository,
    OnNavigationStateUpdatedListener,
    NavigationEventHandler.OnNavigationStoppedListener {

    /**
     * Null means nothing has been computed this session, which forces the next state update to
     * recompute.
     */
    private var remainingDistanceAtLastUpdate: Length? = null
    /**
     * Each launched computation captures this value, and its result is applied only if the value
     * is unchanged when it returns.
     */
    private var navigationSession = 0
    private val coroutineScope = CoroutineScope(dispatcher)
    private val fuelStationUpdateListeners = mutableListOf<FuelStationRepository.FuelStationUpdateListener>()

    /**
     * Listeners fire only when the new list differs by equals. An identical recomputation
     * therefore stays silent.
     */
    override var fuelStations: List<RouteMatchedFuelStation> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            fuelStationUpdateListeners.forEach {
                it.onUpdated(newValue)
            }
        }
    }
        private set

    override fun addFuelStationUpdateListener(listener: FuelStationRepository.FuelStationUpdateListener) {
        fuelStationUpdateListeners.add(listener)
    }

    override fun removeFuelStationUpdateListener(listener: FuelStationRepository.FuelStationUpdateListener) {
        fuelStationUpdateListeners.remove(listener)
    }

    override fun onNavigationStateUpdated(navigationState: NavigationState?) {
        val routeProgress = navigationState?.routeProgress ?: return
        if (!fuelStationUpdateRequired(routeProgress)) return

        // The distance is recorded before launching, so updates within the next 500 m are skipped
        // even while this computation runs.
        this.remainingDistanceAtLastUpdate = routeProgress.remainingDistance
        updateFuelStations(routeProgress.route)
    }

    private fun fuelStationUpdateRequired(routeProgress: RouteProgressTracker.RouteProgress): Boolean {
        // Example: last update at 10,000 m remaining, now 9,400 m gives 600 m driven, so it
        // updates; at 9,700 m only 300 m, so it skips. A negative difference also skips.
        return remainingDistanceAtLastUpdate == null ||
            (remainingDistanceAtLastUpdate?.minus(routeProgress.remainingDistance))
                    ?.let { distanceSinceLastUpdate ->
                        distanceSinceLastUpdate >= Length.fromMeters(MIN_DRIVEN_DISTANCE_FOR_UPDATE_METERS)
                    } ?: false
    }

    private fun updateFuelStations(route: Route) {
        val session = navigationSession
        coroutineScope.launch {
            // Cost grows with stations times waypoints, because every station scans all waypoints.
            val fuelStationWaypointPairs = route.fuelStation.map { fuelStation ->
                val nearestWaypoint = route.waypoints.minBy { waypoint ->
                    Geodesy.pointToPointDistance(
                            waypoint.latLng,
                            fuelStation.latLng
                    )
                }
                RouteMatchedFuelStation(
                        waypoint = nearestWaypoint,
                        fuelStation = fuelStation,
                )
            }

            MainThread.execute {
                if (session == navigationSession) {
                    fuelStations = fuelStationWaypointPairs
                }
            }
        }
    }

    override fun onNavigationStopped() {
        // Bumping the session first means any pending main-thread publish from before this point
        // fails its session check.
        navigationSession++
        remainingDistanceAtLastUpdate = null
        fuelStations = emptyList()
    }

    private companion object {
        const val MIN_DRIVEN_DISTANCE_FOR_UPDATE_METERS = 500.0
    }
}
