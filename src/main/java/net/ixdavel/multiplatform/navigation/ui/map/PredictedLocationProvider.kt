/*
 * Supplies map locations by predicting where the vehicle will be one update interval ahead along
 * the active route, and falls back to the location repository's stored fix when navigation is
 * inactive, the route is detached or no prediction comes back. startLocationUpdates stores the
 * future returned by executor.schedule, and `active` reports only whether that future is held.
 * stopLocationUpdates cancels the future and clears it. The scheduled block reads
 * lastKnownLocation and posts delivery to the main thread, where it notifies a snapshot of the
 * registered listeners.
 */
package net.ixdavel.multiplatform.navigation.ui.map

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.time.Time
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider

/**
 * The stop-at-maneuver decision uses maxManeuverStopSpeed as a threshold. Each prediction targets
 * locationUpdateInterval ahead of the current time, and the same interval is passed to the
 * scheduler.
 */
class PredictedLocationProvider(
    private val executor: Executor,
    private val navigationSdk: NavigationSdk,
    private val routeDetachStateProvider: RouteDetachStateProvider?,
    private val maxManeuverStopSpeed: Speed,
    private val locationUpdateInterval: Duration
) : LocationProvider {

    /**
     * Delegates with no detach provider, so detachedFromRoute is always false and only
     * navigationActive gates prediction.
     */
    constructor(
        executor: Executor,
        navigationSdk: NavigationSdk
    ) : this(
        executor = executor,
        navigationSdk = navigationSdk,
        routeDetachStateProvider = null
    )

    /**
     * Defaults give a 55 km/h stop threshold and a 500 ms interval.
     */
    constructor(
        executor: Executor,
        navigationSdk: NavigationSdk,
        routeDetachStateProvider: RouteDetachStateProvider?
    ) : this(
        executor = executor,
        navigationSdk = navigationSdk,
        routeDetachStateProvider = routeDetachStateProvider,
        maxManeuverStopSpeed = Speed.fromKmh(DEFAULT_NEXT_MANEUVER_STOP_SPEED_KMH),
        locationUpdateInterval = DEFAULT_LOCATION_UPDATE_INTERVAL
    )

    companion object {
        const val DEFAULT_NEXT_MANEUVER_STOP_SPEED_KMH = 55.0
        val DEFAULT_LOCATION_UPDATE_INTERVAL = Duration.fromMilliseconds(500L)
    }

    /**
     * A missing provider counts as attached.
     */
    private val detachedFromRoute: Boolean
        get() = routeDetachStateProvider?.detached == true

    /**
     * Being a set, adding the same listener twice registers it once.
     */
    internal val locationUpdateListeners: MutableSet<LocationProvider.LocationUpdateListener> =
        mutableSetOf()
    override val active: Boolean
        get() = future != null
    /**
     * This is recomputed on every read, with nothing cached. If the predictor returns null while
     * navigation is active, the repository location is used instead.
     */
    override val lastKnownLocation: Location?
        get() {
            val prediction = if (!navigationSdk.navigationActive || detachedFromRoute) {
                null
            } else calculatePrediction()
            return prediction ?: navigationSdk.locationRepository.location
        }

    private var future: Executor.Future? = null

    /**
     * The prediction is made for the current time plus the interval, for example 10,000 + 500 =
     * 10,500 ms. The speed comparison is strict, so at 40 km/h stopAtNextManeuver is true, but at
     * exactly 55 km/h it is false.
     */
    private fun calculatePrediction(): Location? {
        val onRoutePredictor = navigationSdk.onRoutePredictor
        val predictionTime = Time.getCurrentTimeMs() + locationUpdateInterval.milliseconds()
        val stopAtManeuver = navigationSdk.speedTracker.speed < maxManeuverStopSpeed
        return onRoutePredictor.predict(
            OnRoutePredictor.Options(
                stopAtNextManeuver = stopAtManeuver,
                predictionTimestamp = predictionTime
            )
        )
    }

    override fun startLocationUpdates() {
        // Without this guard a second schedule would overwrite `future`, and the earlier one could
        // no longer be cancelled.
        if (!active) {
            GMLog.d("Starting scheduled location update")
            initScheduler()
        } else {
            GMLog.d("Location scheduling already active")
        }
    }

    override fun stopLocationUpdates() {
        GMLog.d("Stopping scheduled location update")
        // Safe to call when inactive, because a null future makes cancel a no-op.
        future?.cancel()
        future = null
    }

    override fun addLocationUpdateListener(locationUpdateListener: LocationProvider.LocationUpdateListener) {
        locationUpdateListeners.add(locationUpdateListener)
    }

    override fun removeLocationUpdateListener(locationUpdateListener: LocationProvider.LocationUpdateListener) {
        locationUpdateListeners.remove(locationUpdateListener)
    }

    private fun initScheduler() {
        // Exceptions are caught and logged inside the task instead of escaping to the executor. A
        // null location skips dispatch entirely.
        future = executor.schedule(locationUpdateInterval) {
            try {
                val location = lastKnownLocation
                if (location != null) {
                    MainThread.execute {
                        // Iterating a copy lets a listener add or remove listeners during its
                        // callback without modifying the set being iterated.
                        locationUpdateListeners.toList()
                            .forEach { it.onLocationUpdated(location) }
                    }
                }
            } catch (e: Exception) {
                GMLog.e(e)
            }
        }
    }
}
