/*
 * Tracks progress along a route by repeatedly asking a predictor for the current on-route location
 * and folding each result into a RouteProgress through a RouteProgressStateUpdater. start
 * schedules the first update after a delay from the UpdateRateProvider, and each update schedules
 * the next one. stop increments a generation counter, so a callback that was already queued does
 * nothing when it runs. Each new non-null progress is posted to the main thread for the registered
 * listeners. Most queries read the latest progress and return null or false until one exists.
 */
package net.ixdavel.multiplatform.navigation.routing.progress

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.div
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Route.Waypoint
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector.ProjectedLocation
import net.ixdavel.multiplatform.navigation.routing.engine.update.UpdateRateProvider
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker.NotYetInitializedException
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker.OnRouteProgressUpdatedListener
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker.RouteProgress
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker

class PredictionBasedRouteProgressTracker(
    private val executor: Executor,
    private val timeProvider: TimeProvider,
    private val routeProgressStateUpdater: RouteProgressStateUpdater,
    private val onRoutePredictor: OnRoutePredictor,
    private val updateRateProvider: UpdateRateProvider,
    private val speedTracker: SpeedTracker,
    private val maxManeuverStopSpeed: Speed
) : RouteProgressTracker {

    /**
     * Volatile because the main-thread listener dispatch reads this flag outside the lock.
     */
    @Volatile
    private var active = false
    /**
     * Incremented on every stop. Each update chain carries the value captured at start and exits
     * when it no longer matches. For example, start at 0, then stop makes it 1, so a pending
     * update(0) returns at once.
     */
    private var generation = 0
    private var scheduledFuture: Executor.Future? = null
    private val onRouteProgressUpdatedListeners = mutableListOf<OnRouteProgressUpdatedListener>()
    override var routeProgress: RouteProgress? = null
        /**
         * Only non-null values are dispatched. The listener list is copied so listeners may add or
         * remove themselves during delivery. active is checked again on the main thread, so values
         * queued before stop are dropped.
         */
        private set(value) {
            field = value
            value?.let { routeProgress ->
                MainThread.execute {
                    if (active) {
                        for (listener in onRouteProgressUpdatedListeners.toList()) {
                            listener.onRouteProgressUpdated(routeProgress)
                        }
                    }
                }
            }
        }
    override val initialized: Boolean
        get() = routeProgress != null

    /**
     * The predictor runs in maneuver mode when the current speed is below maxManeuverStopSpeed.
     * Any result that is not a PredictedLocation becomes null.
     */
    private val projection: ProjectedLocation?
        get() {
            val currentTime = timeProvider.getCurrentTimeMillis()
            val justManeuver = speedTracker.speed < maxManeuverStopSpeed
            val predictedLocation = onRoutePredictor.predict(
                OnRoutePredictor.Options(justManeuver, currentTime)
            )
            return if (predictedLocation is OnRoutePredictor.PredictedLocation) {
                predictedLocation
            } else {
                null
            }
        }


    override fun start() {
        synchronized(this) {
            // A repeated start while active is ignored, so only one update chain runs at a time.
            if (active) {
                return
            }
            active = true
            val run = generation
            // The delay is chosen from the current progress, which stop clears to null.
            scheduledFuture = executor.executeDelayed(updateRateProvider.getUpdateRate(routeProgress)) {
                update(run)
            }
        }
    }

    override fun stop() {
        synchronized(this) {
            active = false
            generation++
            scheduledFuture?.cancel()
            scheduledFuture = null
            // Clearing progress makes initialized false, and the queries return null until a new
            // update succeeds.
            routeProgress = null
        }
    }

    private fun update(run: Int) {
        synchronized(this) {
            if (active.not() || run != generation) {
                return
            }

            // A failure in one update is logged and swallowed, so the loop still reschedules
            // below.
            try {
                updateRouteProgress()
            } catch (e: Exception) {
                GMLog.e(e)
            }

            // The delay is recomputed from the freshly stored progress, so the update rate can
            // follow the progress.
            scheduledFuture = executor.executeDelayed(updateRateProvider.getUpdateRate(routeProgress)) {
                update(run)
            }
        }
    }

    private fun updateRouteProgress() {
        val projection = projection
        // Dropping progress when there is no prediction forces the next successful prediction to
        // reinitialize, since a null progress never matches a route hash.
        if (projection == null) {
            routeProgress = null
            return
        }

       routeProgress = processUpdate(routeProgress, projection)
    }

    private fun processUpdate(
        progress: RouteProgress?,
        projectedLocation: ProjectedLocation
    ): RouteProgress {
        var state = progress

        // On a new route or missing state, the updater first initializes (given the old state) and
        // then immediately applies the same location as an update.
        if (isInitializationNeeded(state, projectedLocation)) {
            state = routeProgressStateUpdater.initialize(
                projectedLocation.route,
                projectedLocation,
                state
            )
            state = routeProgressStateUpdater.update(state, projectedLocation)
        } else if (state != null && projectedLocation != this.routeProgress?.locationOnRoute) {
            state = routeProgressStateUpdater.update(state, projectedLocation)
        }
        return state!!
    }

    private fun isInitializationNeeded(
        progress: RouteProgress?,
        projectedLocation: ProjectedLocation
    ): Boolean {
        // With a null progress the left side is null, which differs from any non-null route hash,
        // so the first prediction initializes.
        return (progress?.route?.hash != projectedLocation.route.hash)
    }

    override fun getDistanceToWaypoint(waypointIndex: Int): Length? {
        val progress = routeProgress
        return if (progress != null) {
            // Indexes at or beyond the waypoint count give null. Negative indexes pass through and
            // are clamped in getDistance.
            if (waypointIndex < progress.route.waypoints.size) {
                getDistance(progress, waypointIndex)
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun getDistanceToWaypoint(waypoint: Waypoint): Length? {
        val progress = routeProgress
        return if (progress != null) {
            // indexOf matches by coordinates and throws when nothing matches. So, unlike the index
            // overload, this one can throw for an unknown waypoint.
            getDistance(progress, indexOf(waypoint))
        } else {
            null
        }
    }

    /**
     * Remaining distance divided by the current speed. For example, 500 m at 10 m/s gives 50 s. A
     * speed of exactly zero gives null.
     */
    override fun getDurationToWaypoint(waypoint: Waypoint): Duration? = getDistanceToWaypoint(waypoint).let {
        if (it == null) null else {
            val velocity = speedTracker.speed
            if (velocity.inMs() == 0.0) null else it / velocity
        }
    }

    /**
     * The index is turned into a waypoint and then resolved again by coordinates in the waypoint
     * overload.
     */
    override fun getDurationToWaypoint(waypointIndex: Int): Duration? = routeProgress?.let {
        if (waypointIndex < it.route.waypoints.size) {
            val waypoint: Waypoint = it.route.waypoints[waypointIndex]
            getDurationToWaypoint(waypoint)
        } else null
    }

    override fun isWaypointReached(waypointIndex: Int): Boolean {
        val progress = routeProgress ?: return false
        // Reached means strictly before currentWaypointIndex. With currentWaypointIndex 2, indexes
        // 0 and 1 are reached, and negative indexes never are.
        return waypointIndex in 0 until progress.currentWaypointIndex
    }

    override fun isWaypointReached(waypoint: Waypoint): Boolean {
        val progress = routeProgress
        return if (progress != null) {
            // List equality is used here, not the coordinate match of indexOf. A miss yields -1,
            // which reports not reached.
            val position = progress.route.waypoints.indexOf(waypoint)
            isWaypointReached(position)
        } else false
    }

    /**
     * The first waypoint with equal coordinates wins, so duplicate coordinates resolve to the
     * earliest index.
     */
    override fun indexOf(waypoint: Waypoint): Int {
        if (initialized.not()) {
            throw NotYetInitializedException()
        }

        for ((index, inRoute) in routeProgress!!.route.waypoints.withIndex()) {
            if (inRoute.latLng == waypoint.latLng) {
                return index
            }
        }

        throw Exception("Waypoint not found in route")
    }

    /**
     * Duplicate registrations are ignored. Removal below is likewise a no-op for unknown
     * listeners.
     */
    override fun addRouteProgressListener(onRouteProgressUpdatedListener: OnRouteProgressUpdatedListener) {
        if (!onRouteProgressUpdatedListeners.contains(onRouteProgressUpdatedListener)) {
            onRouteProgressUpdatedListeners.add(onRouteProgressUpdatedListener)
        }
    }

    override fun removeRouteProgressListener(onRouteProgressUpdatedListener: OnRouteProgressUpdatedListener) {
        if (onRouteProgressUpdatedListeners.contains(onRouteProgressUpdatedListener)) {
            onRouteProgressUpdatedListeners.remove(onRouteProgressUpdatedListener)
        }
    }

    /**
     * Distance to a waypoint is the remaining distance minus that waypoint's distance to the
     * destination. For example, 3000 m remaining and 1200 m from waypoint to destination gives
     * 1800 m. The index is clamped into the waypoint range, and any exception is logged and yields
     * null.
     */
    private fun getDistance(routeProgress: RouteProgress, waypointIndex: Int): Length? {
        val waypoints = routeProgress.route.waypoints
        return try {
            val correctIndex = waypointIndex.coerceAtLeast(0).coerceAtMost(waypoints.lastIndex)
            routeProgress.remainingDistance - routeProgress.distancesWaypointToDestination[correctIndex]
        } catch (e: Exception) {
            GMLog.e(e)
            null
        }
    }
}
