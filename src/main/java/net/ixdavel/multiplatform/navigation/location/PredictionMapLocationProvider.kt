package net.ixdavel.multiplatform.navigation.location

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker

/**
 * By default, the update interval is 500 ms which corresponds to a refresh rate of 2Hz.
 *
 * Relies on the current speed set in [SpeedTracker] instead of location.speed, which might not even
 * be set.
 */
class PredictionMapLocationProvider(
        private val executor: Executor,
        private val onRoutePredictor: OnRoutePredictor,
        private val timeProvider: TimeProvider,
        private val speedTracker: SpeedTracker,
        private val maxMilestoneStopSpeed: Speed = DEFAULT_NEXT_MILESTONE_STOP_SPEED,
        private val locationUpdateInterval: Duration = DEFAULT_LOCATION_UPDATE_INTERVAL
) : MapLocationProvider, LocationRepository.LocationUpdateListener,
        NavigationStateProvider.OnNavigationStateInitializedListener,
        NavigationEventHandler.OnNavigationStoppedListener {

    /**
     * Kept as a set, so adding the same listener twice still delivers each update once.
     */
    private val locationUpdateListeners: MutableSet<MapLocationProvider.MapLocationUpdateListener> =
            mutableSetOf()

    /**
     * True from navigation state initialization until navigation stops. While true, raw updates
     * are dropped and only predictions reach listeners.
     */
    private var active = false

    /**
     * Kept so that stopping navigation can cancel the scheduled prediction task.
     */
    private var future: Executor.Future? = null

    override fun addMapLocationUpdateListener(
            mapLocationUpdateListener: MapLocationProvider.MapLocationUpdateListener
    ) {
        locationUpdateListeners.add(mapLocationUpdateListener)
    }

    override fun removeMapLocationUpdateListener(
            mapLocationUpdateListener: MapLocationProvider.MapLocationUpdateListener
    ) {
        locationUpdateListeners.remove(mapLocationUpdateListener)
    }

    override fun onLocationUpdated(location: Location) {
        // By default, forward all location updates to the observer in case no navigation is active
        // as the raw GPS frequency allow an equal or even more frequent update.
        // Iterate copy of set so that listeners can notify listeners of changes.
        if (active) {
            return
        }

        for (listener in locationUpdateListeners.toList()) {
            listener.onMapLocationUpdated(location)
        }
    }

    private fun initScheduler() {
        // Only started from onNavigationStateInitialized, which guards against a second start
        // while active.
        future = executor.schedule(locationUpdateInterval) {
            updatePosition()
        }
    }

    private fun updatePosition() {
        // The prediction is computed on the executor's thread. Only delivery to listeners moves to
        // the UI thread.
        val location = calculatePrediction()
        executor.runOnUiThread {
            // Checked again on the UI thread because navigation may have stopped after the
            // prediction was computed. A stale prediction is then dropped.
            if (!active) {
                return@runOnUiThread
            }

            // Iterate copy of set so that listeners can notify listeners of changes
            for (listener in locationUpdateListeners.toList()) {
                listener.onMapLocationUpdated(location)
            }
        }
    }

    private fun calculatePrediction(): Location {
        // Targets one interval ahead, e.g. at 10 000 ms with the default 500 ms interval the
        // prediction is for 10 500 ms.
        val predictionTimestamp = timeProvider.currentTimeMillis + locationUpdateInterval.milliseconds()
        // Below the stop speed (55 km/h by default) the predictor is asked to stop at route start
        // and end. At or above it, it is not.
        val stopAtStartAndEnd = speedTracker.speed < maxMilestoneStopSpeed
        val predictionOptions = OnRoutePredictor.Options(stopAtStartAndEnd, predictionTimestamp)
        return onRoutePredictor.predict(predictionOptions)
    }

    override fun onNavigationStopped() {
        active = false
        // Cancel before clearing the handle so no prediction task outlives navigation.
        future?.cancel()
        future = null
    }

    override fun onNavigationStateInitialized(navigationState: NavigationStateProvider.NavigationState) {
        // Repeated initialization events are ignored, so only one scheduled task exists per
        // navigation.
        if (active) {
            return
        }
        active = true
        initScheduler()
    }

    companion object {

        val DEFAULT_NEXT_MILESTONE_STOP_SPEED = Speed.fromKmh(55.0)

        val DEFAULT_LOCATION_UPDATE_INTERVAL = Duration.fromMilliseconds(500L)
    }
}
