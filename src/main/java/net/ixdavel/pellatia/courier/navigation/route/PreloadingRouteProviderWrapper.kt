/*
 * Serves routes from a cache of precomputed routes between consecutive open tour stops, and
 * otherwise passes requests to the wrapped provider. On a tour update, at most once per 5 s, it
 * takes up to 16 open stops and builds a section for each adjacent pair closer than 10 km. It then
 * fetches routes for sections not yet cached in a main-scope coroutine, stores them and notifies
 * listeners. A request whose destination matches a section end, and whose origin lies within 100 m
 * of that section's route, takes the cached route out of the cache; any other request goes to the
 * wrapped provider.
 */
package net.ixdavel.pellatia.courier.navigation.route

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.RouteData
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider

import org.apache.commons.collections4.map.LRUMap

/**
 * Wrapper class that preloads route of upcoming stops on tour update.
 *
 * Up to the first n open stops of a tour are preloaded after a tour update.
 *
 * @note As the actual route is requested with the position of the vehicle we accept a certain
 * inaccuracy to the actual route (see [isInRange])
 */
class PreloadingRouteProviderWrapper(
    private val routeProvider: RouteProvider,
    private val tourRepository: TourRepository,
    private val vehicleConfigProvider: VehicleConfigProvider,
) : RouteProvider, RouteCache {

    /**
     * Time of the last refresh in epoch milliseconds; starting at 0 lets the first tour update
     * pass the interval check.
     */
    private var lastCacheUpdate = 0L

    init {
        // An update arriving 3000 ms after the last refresh is dropped, while one arriving 5001 ms
        // after triggers a refresh; dropped updates are not replayed later.
        tourRepository.onTourUpdated.add {
            // prevent cache updates on micro tour updates
            if (System.currentTimeMillis() - lastCacheUpdate > MIN_CACHE_UPDATE_INTERVAL_MS)
                refreshCache(getFollowUpStops())
        }
    }

    private val onRouteCacheUpdatedListeners: MutableSet<RouteCache.OnRouteCacheUpdatedListener> = mutableSetOf()
    /**
     * Holds at most 24 entries; adding beyond that evicts the least recently used section.
     */
    private val cache = LRUMap<RouteCache.Section, Route>(CACHE_SIZE)

    /**
     * Returns a copy, so callers and listeners get a snapshot that later cache changes do not
     * alter.
     */
    override val routes: Map<RouteCache.Section, Route> get() = cache.toMap()

    override fun addOnRouteCacheUpdatedListener(onRouteCacheUpdatedListener: RouteCache.OnRouteCacheUpdatedListener) {
        onRouteCacheUpdatedListeners.add(onRouteCacheUpdatedListener)
    }

    private fun getFollowUpStops(): List<Tour.Stop> {
        // Empty when the repository has no open-stop list.
        return tourRepository.stops[Tour.Stop.State.OPEN]?.take(MAX_INCLUDED_UPCOMING_STOPS) ?: emptyList()
    }

    private fun refreshCache(stops: List<Tour.Stop>) {
        lastCacheUpdate = System.currentTimeMillis()

        GMLog.d("Refreshing cache...")
        printCache(cache)


        // Pairs each stop with its successor, and the last stop yields nothing, so n stops give at
        // most n-1 sections. For example, stops A, B, C with A–B at 3 km and B–C at 12 km give
        // only A→B. Sections already in the cache are dropped so they are not fetched again.
        val newSections = stops
            .mapIndexedNotNull { i, stop ->
                val next = stops.getOrNull(i + 1)
                if (next != null &&
                    Geodesy.pointToPointDistance(stop.latLng, next.latLng).inMeters() < MAX_STOP_DISTANCE_METERS
                ) {
                    RouteCache.Section(
                        start = RouteCache.Section.Start(
                            latLng = stop.latLng,
                            label = stop.label
                        ),
                        end = RouteCache.Section.End(
                            latLng = next.latLng,
                            label = next.label,
                            routable = next
                        )
                    )
                } else null
            }
            .filter { !cache.containsKey(it) }

        if (newSections.isEmpty())
            GMLog.d("Cache already up to date")

        // Fetching and the cache write run in a main-thread coroutine, so this method returns
        // before routes arrive; listeners receive the whole cache snapshot, not only the new
        // routes.
        MainScope().launch {
            val vehicleConfig = vehicleConfigProvider.vehicleConfig
            val newRoutes = getRoutes(vehicleConfig, newSections)
            cache.plusAssign(newRoutes)
            newRoutes.forEach { (section, route) ->
                GMLog.d("NEW | $section : ${route.distance.inMeters().roundToInt()}m")
            }
            onRouteCacheUpdatedListeners.forEach {  it.onRouteCacheUpdated(routes) }
        }
    }

    override suspend fun requestRoute(routeRequest: RouteProvider.RouteRequest): Route {
        if (routeRequest.comparisonRoute) throw Exception("Fallback route not supported")

        // Lookup and removal run on the main dispatcher, the same context in which refreshCache
        // writes the cache.
        val cachedSection = withContext(Dispatchers.Main) { findSectionInCache(routeRequest) }
        if (cachedSection != null) {
            // Removing the entry means a cached route is handed out at most once; a later request
            // for the same section goes to the wrapped provider unless a refresh fetches it again.
            val cachedRoute = withContext(Dispatchers.Main) { cache.remove(cachedSection) }
            if (cachedRoute != null) return cachedRoute
        }
        return routeProvider.requestRoute(routeRequest)
    }

    override suspend fun requestRouteData(origin: LatLng, destination: LatLng, vehicleConfig: VehicleConfig): RouteData {
        return routeProvider.requestRouteData(origin, destination, vehicleConfig)
    }

    private fun findSectionInCache(routeRequest: RouteProvider.RouteRequest): RouteCache.Section? {
        // Works on a list copy and picks the first entry whose end point exactly equals the
        // requested destination and whose waypoints pass within range of the request origin.
        return cache.toList().firstOrNull { (section, route) ->
            val isToStop = section.end.latLng == routeRequest.destination.routable.latLng

            isToStop && isInRange(
                origin = routeRequest.origin.latLng,
                polyline = route.waypoints.map { it.latLng }
            )
        }?.first
            .also {
                if (it == null) GMLog.d("No cached route found")
                else GMLog.d("Cached Route[${cache[it]?.hash}] found for $it")
            }
    }

    private fun isInRange(
        origin: LatLng,
        polyline: List<LatLng>,
    ): Boolean {
        // Treats each consecutive waypoint pair as a segment, so a polyline with fewer than two
        // points has none and is never in range; returns true as soon as any segment is under 100
        // m from the origin.
        polyline.forEachIndexed { i, point ->
            val next = polyline.getOrNull(i + 1)
            if (next != null) {
                val distance = Geodesy.distanceFromPointOntoSegment(
                    base = origin,
                    start = point,
                    end = next
                )
                if (distance.inMeters() < MAX_DISTANCE_TO_ROUTE) return true
            }
        }
        return false
    }

    private fun printCache(cache: Map<RouteCache.Section, Route>) {
        GMLog.d("Routes in cache: ${cache.size}")
        cache.forEach { (section, route) ->
            GMLog.d("$section : ${route.distance.inMeters().roundToInt()}m")
        }
    }


    private suspend fun getRoutes(
        vehicleConfig: VehicleConfig,
        missingSection: List<RouteCache.Section>,
    ): Map<RouteCache.Section, Route> {
        // Requests sections one after another, each on the IO dispatcher, from the section's start
        // point to its end stop. A section whose request throws is logged and left out, so a later
        // refresh retries it.
        return missingSection.mapNotNull { section ->
            try {
                GMLog.d("Requesting route for: $section")
                withContext(Dispatchers.IO) {
                    val routeRequest = RouteProvider.RouteRequest(
                        origin = Location(latLng = section.start.latLng),
                        destination = RouteProvider.RouteRequest.Destination(
                            routable = section.end.routable
                        ),
                        vehicleConfig = vehicleConfig,
                    )
                    section to routeProvider.requestRoute(routeRequest)
                }
            } catch (
                e: Exception,
            ) {
                GMLog.e(e)
                null
            }
        }.toMap()
    }

    private companion object {
        const val MIN_CACHE_UPDATE_INTERVAL_MS = 5000L
        const val CACHE_SIZE = 24
        /**
         * Meters; the limit for the distance from a request origin to a cached route segment.
         */
        const val MAX_DISTANCE_TO_ROUTE = 100.0
        const val MAX_STOP_DISTANCE_METERS = 10_000.0
        const val MAX_INCLUDED_UPCOMING_STOPS = 16
    }
}
