/*
 * Caches route data per routable id, each computed from the device location to the routable by a
 * route provider on an executor thread. Requests made before the first location update are queued,
 * then started when that update arrives. Later updates, throttled to one pass per 30 seconds,
 * reload entries older than 3 minutes or requested over 2 km from the current position, and notify
 * the registered listeners. In-flight jobs are deduplicated by routable id under a lock, so only
 * one request-driven load per id runs at a time.
 */
package net.ixdavel.pellatia.navigation.route.data

import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

import kotlinx.coroutines.runBlocking

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.RouteData
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider

class CachingRouteDataRepository(
    private val executor: Executor,
    private val routeProvider: RouteProvider,
    private val locationRepository: LocationRepository,
    private val vehicleConfigProvider: VehicleConfigProvider
) : RouteDataRepository, LocationUpdateListener {

    /**
     * Starts at zero, so the first throttle check after the first fix always passes.
     */
    private var lastDeprecatedUpdate = 0L
    private val onRepositoryUpdatedListeners: MutableSet<RouteDataRepository.OnRepositoryUpdatedListener> = HashSet()
    /**
     * Written from executor threads while callers read, hence the concurrent map.
     */
    private val routeDataCache: MutableMap<String, CacheEntry> = ConcurrentHashMap()
    /**
     * Holds jobs requested after a location existed but before onLocationUpdated ran; drained
     * exactly once.
     */
    private val storedRouteDataJobs: MutableList<RouteDataJob> = ArrayList()
    /**
     * Running jobs; since jobs are equal by routable id, a second request for the same id while
     * one runs is dropped together with its callback.
     */
    private val routeDataJobs: MutableSet<RouteDataJob> = Collections.synchronizedSet(HashSet())
    private val lock = Any()
    private var firstPositionReceived = false

    /**
     * Returns cached data without checking freshness; on a miss it starts a load with no callback
     * and returns null, so only a later call sees the result.
     */
    override fun getRouteData(routable: Routable): RouteData? =
        if (routeDataCache.containsKey(routable.id)) {
            routeDataCache[routable.id]?.routeData
        } else {
            getRouteDataAsync(routable, null)
            null
        }

    /**
     * With no known location the request is neither run nor queued, and its callback never fires.
     */
    override fun getRouteDataAsync(routable: Routable, callback: RouteDataRepository.Callback?) {
        locationRepository.location?.let { currentLocation ->
            val routeDataJob = RouteDataJob(currentLocation, routable, callback)
            if (firstPositionReceived) {
                executeRouteDataJob(routeDataJob)
            } else {
                storedRouteDataJobs.add(routeDataJob)
            }
        }
    }

    private fun executeRouteDataJob(routeDataJob: RouteDataJob) {
        // Check and add happen together under the lock so two threads cannot both start a job for
        // the same id.
        synchronized(lock) {
            if (routeDataJobs.contains(routeDataJob)) {
                // Route data job already in progress
                return
            }
            routeDataJobs.add(routeDataJob)
        }
        executor.execute {
            routeDataJob.run()
            // Removing the job afterwards lets a later request for the same id run again.
            synchronized(lock) { routeDataJobs.remove(routeDataJob) }
        }
    }

    /**
     * The first update only releases queued jobs; stale entries are first checked on the next
     * update.
     */
    override fun onLocationUpdated(location: Location) {
        if (!firstPositionReceived) {
            firstPositionReceived = true

            for (storedRouteDataJob in storedRouteDataJobs) {
                executeRouteDataJob(storedRouteDataJob)
            }
            storedRouteDataJobs.clear()
        } else {
            if (canUpdateDeprecatedEntries()) {
                updatedDeprecatedCacheEntries(location)
            }
        }
    }

    override fun hasRouteData(routable: Routable): Boolean {
        return routeDataCache.containsKey(routable.id)
    }

    override fun addOnRepositoryUpdatedListener(onRepositoryUpdatedListener: RouteDataRepository.OnRepositoryUpdatedListener) {
        onRepositoryUpdatedListeners.add(onRepositoryUpdatedListener)
    }

    /**
     * Example: last pass at 0 ms, now 30001 ms, difference above 30000, so it passes; exactly
     * 30000 ms does not.
     */
    private fun canUpdateDeprecatedEntries(): Boolean =
        (System.currentTimeMillis() - lastDeprecatedUpdate) > GLOBAL_MIN_UPDATE_DURATION.inWholeMilliseconds()

    private fun updatedDeprecatedCacheEntries(location: Location) {
        // Stamped before the work starts, so the 30 second throttle counts from the start of a
        // pass.
        lastDeprecatedUpdate = System.currentTimeMillis()

        // Staleness is judged on the calling thread against the repository's current location.
        val deprecatedRoutables = getDeprecatedRoutables()
        if (deprecatedRoutables.isNotEmpty()) {
            GMLog.d("Updating [${deprecatedRoutables.size}] route data")
            executor.execute {
                for (routable in deprecatedRoutables) {
                    // Each routable gets its own try, so one failed load does not stop the rest.
                    try {
                        loadRouteData(location, routable)
                    } catch (e: Exception) {
                        GMLog.e(e)
                    }
                    notifyUpdateListener(deprecatedRoutables)
                }
            }
        }
    }

    private fun getDeprecatedRoutables(): List<Routable> =
        routeDataCache.values.filter {
            isCacheEntryDeprecated(it)
        }.map { it.routable }

    private fun notifyUpdateListener(deprecatedRoutables: List<Routable>) {
        for (onRepositoryUpdatedListener in onRepositoryUpdatedListeners) {
            onRepositoryUpdatedListener.onRepositoryUpdated(deprecatedRoutables)
        }
    }

    /**
     * Blocks the executor thread until the provider's coroutine finishes, then replaces any
     * earlier entry stamped with the current time and this origin.
     */
    private fun loadRouteData(location: Location, routable: Routable): RouteData {
        GMLog.d("Loading route data for [$routable]")
        val routeData = runBlocking {
            routeProvider.requestRouteData(
                location.latLng,
                routable.latLng,
                vehicleConfigProvider.getVehicleConfig()
            )
        }
        routeDataCache[routable.id] = CacheEntry(location.latLng, routable, routeData)
        return routeData
    }

    private fun isUpdateNeeded(routable: Routable): Boolean =
        if (routeDataCache.containsKey(routable.id)) {
            // The non-null assertion relies on the key having just been found in the map.
            isCacheEntryDeprecated(routeDataCache[routable.id]!!)
        } else {
            true
        }

    /**
     * Needs a known location; either limit alone marks an entry stale, for example one 4 minutes
     * old, or one 1 minute old but requested 2.5 km away.
     */
    private fun isCacheEntryDeprecated(cacheEntry: CacheEntry): Boolean {
        val actualDistance = Geodesy.pointToPointDistance(locationRepository.location!!.latLng, cacheEntry.requestLocation)
        val actualTime = Duration.fromMilliseconds(System.currentTimeMillis() - cacheEntry.updatedOn)
        return actualTime.inWholeMilliseconds() > CACHE_ENTRY_MIN_UPDATE_DURATION.inWholeMilliseconds() || actualDistance > CACHE_ENTRY_MIN_UPDATE_DISTANCE
    }

    data class CacheEntry(
        val requestLocation: LatLng,
        val routable: Routable,
        val routeData: RouteData,
        val updatedOn: Long = System.currentTimeMillis()
    )

    /**
     * Keeps the location from request time, so a queued job routes from where the device was when
     * it was requested.
     */
    private inner class RouteDataJob(
        private val location: Location, private val routable: Routable, private var callback: RouteDataRepository.Callback?
    ) : Runnable {
        private val id: String = routable.id

        override fun run() {
            try {
                // When a fresh entry is already cached, nothing loads and the callback gets the
                // cached data.
                if (isUpdateNeeded(routable)) {
                    loadRouteData(location, routable).also {
                        callback?.onLoaded(it)
                    }
                } else {
                    routeDataCache[routable.id]?.routeData?.let { callback?.onLoaded(it) }
                }
            } catch (e: Exception) {
                GMLog.e(e)
            }
        }

        /**
         * Only the routable id counts, so jobs differing in location or callback are still equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as RouteDataJob
            return id == other.id
        }

        override fun hashCode(): Int {
            return Objects.hash(id)
        }
    }

    /**
     * Thresholds: per entry 2 km or 3 minutes, and 30 seconds between refresh passes.
     */
    companion object {
        private val CACHE_ENTRY_MIN_UPDATE_DISTANCE = Length.fromKilometers(2.0)
        private val CACHE_ENTRY_MIN_UPDATE_DURATION = Duration.fromMinutes(3)
        private val GLOBAL_MIN_UPDATE_DURATION = Duration.fromSeconds(30)
    }
}
