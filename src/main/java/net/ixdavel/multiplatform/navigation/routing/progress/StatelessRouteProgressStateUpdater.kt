/*
 * Builds and refreshes route progress values from a route and a location projected onto it.
 * initialize precomputes each waypoint's distance and travel time to the destination, and update
 * later reads those distances to derive the remaining distance for each new projected location.
 * Every call returns a fresh progress value made with copy or the constructor. Apart from the
 * injected connectivity validator, which chooses the source of remaining travel time, the class
 * keeps no fields. Maneuvers are rebuilt on each call from the waypoints still ahead, and traveled
 * distance grows between successive projected positions.
 */
package net.ixdavel.multiplatform.navigation.routing.progress

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Length.Companion.ZERO
import net.ixdavel.multiplatform.navigation.InternetConnectionValidator
import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor.PredictedLocation
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector.ProjectedLocation
import net.ixdavel.multiplatform.navigation.projection.remainingWaypoints
import net.ixdavel.multiplatform.navigation.routing.route.isTurnCommand

/**
 * Updates a [RouteProgressTracker.RouteProgress] without keeping any state of its own.
 */
class StatelessRouteProgressStateUpdater(
        private val internetConnectionValidator: InternetConnectionValidator,
): RouteProgressStateUpdater {

    override fun initialize(
            route: Route,
            projectedLocation: ProjectedLocation,
            previousRouteProgress: RouteProgressTracker.RouteProgress?
    ): RouteProgressTracker.RouteProgress {
        // One straight-line distance per pair of consecutive waypoints, so a route of n waypoints
        // gives n-1 entries.
        val waypointDistances = calcWaypointToWaypointDistance(route)
        // The sum of all segment lengths, which is the whole route length from the first waypoint,
        // wherever the projected location lies.
        val distanceRemaining = waypointDistances.map { it.inMeters() }.sum().let { Length.fromMeters(it) }
        val distanceWaypointToDestination = calcDistancesWaypointToDestination(waypointDistances)
        // This is empty when some turn command lacks a turn cost; otherwise it holds one duration
        // per waypoint.
        val waypointDurations = calcWaypointToDestinationTravelTimes(route)
        val remainingWaypoints = projectedLocation.remainingWaypoints()
        val maneuvers = generateManeuvers(projectedLocation.route.waypoints, remainingWaypoints = remainingWaypoints)

        // Traveled distance is carried over from any previous progress, so reinitializing does not
        // reset it. The arrival time adds the route's remaining time in milliseconds to the
        // route's update timestamp.
        return RouteProgressTracker.RouteProgress(
                route = route,
                remainingWaypoints = remainingWaypoints,
                destination = route.destination,
                remainingDistance = distanceRemaining,
                traveledDistance = previousRouteProgress?.traveledDistance ?: ZERO,
                locationOnRoute = projectedLocation,
                remainingManeuvers = maneuvers,
                remainingTravelTime = route.remainingTravelTime,
                estimatedArrivalTime = route.updateTimestamp + route.remainingTravelTime.inWholeMilliseconds(),

                distancesWaypointToDestination = distanceWaypointToDestination,
                waypointToDestinationTravelTimes = waypointDurations,

                currentWaypointIndex = projectedLocation.segment.index
        )
    }

    /**
     * Running distance and duration are measured from the first remaining waypoint. Example:
     * waypoints A, B, C, D with gaps of 100, 200 and 50 m, where B and D are turns, give B with
     * 100 m remaining and 100 m from the previous maneuver, and D with 350 m remaining and 250 m
     * from B.
     */
    private fun generateManeuvers(allWaypoints: List<Route.Waypoint>, remainingWaypoints: List<Route.Waypoint>): List<Maneuver> {
        val maneuvers = mutableListOf<Maneuver>()
        var distanceRemaining: Length = ZERO
        var durationRemaining: Duration = Duration.ZERO
        // Starting at 1 makes the first remaining waypoint only the origin of the totals, so it is
        // never emitted as a maneuver. With fewer than two waypoints the loop does not run and the
        // list is empty.
        for (index in 1 until remainingWaypoints.size) {
            val waypoint = remainingWaypoints[index]
            val previousWaypoint = remainingWaypoints[index - 1]
            distanceRemaining += Geodesy.pointToPointDistance(previousWaypoint.latLng, waypoint.latLng)
            durationRemaining += ProgressHelper.calculateDuration(previousWaypoint, waypoint)

            if (waypoint.isTurnCommand() && waypoint.turnInfo != null) {
                // indexOf finds the first equal waypoint in the full list, or -1 if none matches.
                // The previous-maneuver distance subtracts the last added maneuver's running
                // distance, or zero for the first maneuver.
                maneuvers.add(
                        Maneuver(
                                waypoint = waypoint,
                                waypointIndex = allWaypoints.indexOf(waypoint),
                                turnInfo = waypoint.turnInfo,
                                laneInfo = waypoint.laneInfo,
                                remainingTravelTime = durationRemaining,
                                remainingDistance = distanceRemaining,
                                distanceFromPreviousManeuver = distanceRemaining - (maneuvers.lastOrNull()?.remainingDistance ?: ZERO),
                        )
                )
            }
        }
        return maneuvers
    }

    private fun calcWaypointToWaypointDistance(route: Route): List<Length> {
        // maxOf keeps the array size from going negative for a route without waypoints. In that
        // case the loop range below is empty as well.
        val waypointDistances = arrayOfNulls<Length>(maxOf(0, route.waypoints.size - 1))
        for (currentWaypointIndex in 0 until route.waypoints.size - 1) {
            waypointDistances[currentWaypointIndex] = Geodesy.pointToPointDistance(
                    route.waypoints[currentWaypointIndex].latLng,
                    route.waypoints[currentWaypointIndex + 1].latLng
            )
        }
        // Every slot has been set, so filterNotNull only turns the array into a list of non-null
        // values.
        return waypointDistances.filterNotNull()
    }

    /**
     * Turns segment lengths into suffix sums with one entry per waypoint. Example: [100, 200, 50]
     * becomes [350, 250, 50, 0]. An empty input yields [0].
     */
    private fun calcDistancesWaypointToDestination(
            distancesWaypointToWaypoint: List<Length>
    ): List<Length> {
        val distancesIntermediateWaypointToDestination = arrayOfNulls<Length>(distancesWaypointToWaypoint.size + 1)
        for (intermediateWaypointIndex in 0 until distancesIntermediateWaypointToDestination.size) {
            distancesIntermediateWaypointToDestination[intermediateWaypointIndex] = ZERO
        }
        // The loop walks backwards, so each entry is the following waypoint's total plus the
        // segment between them. The zero in the last slot is what the first step builds on.
        for (currentWaypointIndex in distancesWaypointToWaypoint.size - 1 downTo 0) {
            distancesIntermediateWaypointToDestination[currentWaypointIndex] =
                    distancesIntermediateWaypointToDestination[currentWaypointIndex + 1]?.plus(distancesWaypointToWaypoint[currentWaypointIndex])
        }
        return distancesIntermediateWaypointToDestination.filterNotNull()
    }

    private fun calcWaypointToDestinationTravelTimes(route: Route): List<Duration> {
        // Any turn command without a turn cost makes the whole list empty rather than partial.
        if (!areWaypointDestinationTravelTimesProcessable(route.waypoints)) return emptyList()
        val waypointDurations = arrayOfNulls<Duration>(route.waypoints.size).map {
            Duration.ZERO
        }.toMutableList()
        // Walking from the end, the last waypoint keeps zero. Each earlier waypoint adds
        // ProgressHelper's duration for its outgoing segment to the following waypoint's total.
        for (currentWaypointIndex in route.waypoints.size - 1 downTo 0) {
            if (currentWaypointIndex < route.waypoints.size - 1) {
                val remainingDuration = ProgressHelper.calculateDuration(route.waypoints[currentWaypointIndex], route.waypoints[currentWaypointIndex + 1])
                waypointDurations[currentWaypointIndex] =
                        waypointDurations[currentWaypointIndex + 1] + remainingDuration
            }
        }
        return waypointDurations
    }

    /**
     * Checks if all turn command waypoints carry a turn cost, so travel times to the destination can be computed.
     */
    private fun areWaypointDestinationTravelTimesProcessable(waypoints: List<Route.Waypoint>): Boolean = waypoints.all { waypoint ->
                (!waypoint.isTurnCommand()
                        || waypoint.turnInfo?.turnCostMs != null)
    }

    /**
     * Updates a [RouteProgressTracker.RouteProgress] with the remaining maneuvers, remaining distance, remaining travel time
     * and so on.
     *
     * @param routeProgress The [RouteProgressTracker.RouteProgress] to update.
     * @param projectedLocation The projected location.
     */
    override fun update(
            routeProgress: RouteProgressTracker.RouteProgress,
            projectedLocation: ProjectedLocation
    ): RouteProgressTracker.RouteProgress {
        return with(routeProgress) {
            var updatedRouteProgress = routeProgress.copy()
            // With no waypoints, the result is an unchanged copy of the input.
            if (route.waypoints.isNotEmpty()) {
                // The segment index also serves as the current waypoint's index into the route
                // held by the incoming progress, which is read at the end of this block.
                val routeIndex = projectedLocation.segment.index
                updatedRouteProgress = updatedRouteProgress.copy(
                        remainingDistance = getRemainingDistance(updatedRouteProgress, projectedLocation)
                )
                val remainingWaypoints = projectedLocation.remainingWaypoints()
                val updatedManeuvers = generateManeuvers(projectedLocation.route.waypoints, remainingWaypoints)
                // Offline, this time is taken from the freshly built maneuvers, so it ends at the
                // last remaining turn rather than at the destination.
                val remainingTravelTime = getRemainingTravelTime(route, updatedManeuvers)
                // traveledDistance is read from the incoming routeProgress, whose locationOnRoute
                // is still the previous position. remainingDistance keeps the value computed from
                // the projected location.
                updatedRouteProgress = updatedRouteProgress.copy(
                        remainingWaypoints = remainingWaypoints,
                        remainingDistance = updatedRouteProgress.remainingDistance,
                        traveledDistance = getTraveledDistance(routeProgress, projectedLocation),
                        locationOnRoute = projectedLocation,
                        remainingManeuvers = updatedManeuvers,
                        remainingTravelTime = remainingTravelTime,
                        estimatedArrivalTime = route.updateTimestamp + remainingTravelTime.inWholeMilliseconds(),
                        speedLimit = projectedLocation.segment.start.speedLimit,
                        anticipatedSpeed = projectedLocation.segment.start.anticipatedSpeed,
                        currentWaypointIndex = routeIndex,
                        currentWaypoint = route.waypoints[routeIndex]
                )
            }
            updatedRouteProgress
        }
    }

    /**
     * Adds the straight line from the projected point to the segment's end waypoint and that
     * waypoint's precomputed distance to the destination. Example: segment 1 with totals [350,
     * 250, 50, 0], and a point 30 m from waypoint 2, gives 30 + 50 = 80 m.
     */
    private fun getRemainingDistance(routeProgress: RouteProgressTracker.RouteProgress, projectedLocation: ProjectedLocation): Length {
        // Clamping to the last index keeps the lookup inside the precomputed list when the
        // projection lies on the final segment.
        val nextWaypointIndex = minOf(projectedLocation.segment.index + 1, routeProgress.distancesWaypointToDestination.size - 1)
        return Geodesy.pointToPointDistance(
                projectedLocation.latLng,
                routeProgress.route.waypoints[nextWaypointIndex].latLng
        ) + routeProgress.distancesWaypointToDestination[nextWaypointIndex]
    }

    private fun getRemainingTravelTime(route: Route, maneuvers: List<Maneuver>): Duration {
        // Online, the route's own remaining time is used. Offline, the time summed up to the last
        // maneuver is used instead, or the route's own time when no maneuver remains.
        return if (internetConnectionValidator.connected) {
            route.remainingTravelTime
        } else {
            maneuvers.lastOrNull()?.remainingTravelTime ?: route.remainingTravelTime
        }
    }

    /**
     * Gets the new traveled distance.
     *
     * @return The traveled distance.
     */
    private fun getTraveledDistance(
            routeProgress: RouteProgressTracker.RouteProgress,
            projectedLocation: ProjectedLocation
    ): Length {
        // If there is a new route we have to reset the value
        return if (routeProgress.route.destination.latLng != projectedLocation.route.destination.latLng) {
            ZERO
        } else {
            // Only the destination coordinates are compared, so a new route to the same
            // destination keeps accumulating. Each increment is the straight line between the
            // previous and the new position, not the path along the route.
            routeProgress.traveledDistance + Geodesy.pointToPointDistance(
                    routeProgress.locationOnRoute.getProjectedLatLng(),
                    projectedLocation.getProjectedLatLng()
            )
        }
    }

    /**
     * For a predicted location, its originalLocation's coordinates are used instead of its own, so
     * traveled distance is measured between those underlying positions.
     */
    private fun Location.getProjectedLatLng(): LatLng = if (this is PredictedLocation) originalLocation.latLng else latLng

    private companion object {
        @Deprecated("")
        const val DEFAULT_SPEED_KMH = 50.0
    }
}
