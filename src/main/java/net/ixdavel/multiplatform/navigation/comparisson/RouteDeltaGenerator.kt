/*
 * Finds the stretches where a comparison route leaves the original route and turns each one into a
 * RouteDelta. The waypoint coordinates of both routes become directed Segments. Runs of comparison
 * segments that the original lacks become delta steps, and each step is joined into a polyline.
 * The polyline's endpoints are then found in each route's waypoints to slice matching legs, from
 * which distance and duration difference are computed.
 */
package net.ixdavel.multiplatform.navigation.comparisson

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.uuid.UUID
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.Route.RouteDelta
import net.ixdavel.multiplatform.navigation.routing.progress.ProgressHelper

object RouteDeltaGenerator {

    fun createRouteDelta(originalRoute: Route, comparisonRoute: Route?): List<RouteDelta> {
        // Without a comparison route there is nothing to diff, so no deltas are produced.
        comparisonRoute ?: return emptyList()

        val deltaSteps = createDeltaSteps(originalRoute, comparisonRoute)

        // A step whose RouteDelta construction throws is logged and dropped, so one bad step does
        // not fail the whole call.
        return deltaSteps.mapNotNull {
            val polyline = convertToPolyline(it)
            try {
                createRouteDelta(originalRoute, polyline, comparisonRoute)
            } catch (e: Exception) {
                GMLog.e(throwable = e)
                null
            }
        }
    }

    private fun createDeltaSteps(originalRoute: Route, comparisonRoute: Route): List<List<Segment>> {
        val wayPointsOriginalRoute = originalRoute.waypoints.map { it.latLng }
        val segmentsOriginalRoute = convertToSegments(wayPointsOriginalRoute)

        val wayPointsComparisonRoute = comparisonRoute.waypoints.map { it.latLng }
        val segmentsComparisonRoute = convertToSegments(wayPointsComparisonRoute)

        val deltaSteps = mutableListOf<List<Segment>>()
        var currentDeltaSteps = mutableListOf<Segment>()

        // A run opens only at an absent segment starting on an original waypoint; later absent
        // segments extend it and the next shared one closes it. Example: original A-B-C-D,
        // comparison A-B-X-C-D gives AB shared, BX opens, XC extends, CD closes, so one step [BX,
        // XC].
        segmentsComparisonRoute.forEachIndexed { index, currentSegment ->
            if (!segmentsOriginalRoute.contains(currentSegment)) {
                if (currentDeltaSteps.isNotEmpty() || wayPointsOriginalRoute.contains(currentSegment.start)) {
                    currentDeltaSteps.add(currentSegment)

                    // Is last segment
                    if (index == segmentsComparisonRoute.lastIndex) {
                        deltaSteps.add(currentDeltaSteps)
                    }
                }
            } else {
                if (currentDeltaSteps.isNotEmpty()) {
                    deltaSteps.add(currentDeltaSteps)
                    currentDeltaSteps = mutableListOf()
                }
            }
        }
        return deltaSteps
    }

    private fun convertToSegments(latLngs: List<LatLng>): List<Segment> {
        // n points yield n-1 segments; the last point maps to null and is filtered out.
        if (latLngs.size < 2) return listOf()
        return latLngs
            .mapIndexed { index, latLng ->
                if (latLngs.lastIndex < index + 1) {
                    null
                } else {
                    Segment(latLng, latLngs[index + 1])
                }
            }.filterNotNull()
    }

    private fun convertToPolyline(segments: List<Segment>): List<LatLng> {
        val polylinePoints = mutableListOf<LatLng>()
        segments.forEach { segment ->

            // Skip the start if it was already added as the previous end
            if (polylinePoints.lastOrNull() != segment.start) {
                polylinePoints.add(segment.start)
            }

            polylinePoints.add(segment.end)
        }
        return polylinePoints
    }


    private fun createRouteDelta(originalRoute: Route, polyline: List<LatLng>, comparisonRoute: Route): RouteDelta {
        // indexOfFirst takes the earliest matching waypoint, and slice includes both ends of the
        // range.
        val originalRouteFromIndex = originalRoute.waypoints.indexOfFirst { it.latLng == polyline.first() }
        val originalRouteToIndex = originalRoute.waypoints.indexOfFirst { it.latLng == polyline.last() }
        val originalRouteWaypoints = originalRoute.waypoints.slice(originalRouteFromIndex..originalRouteToIndex)

        val comparisonRouteFromIndex = comparisonRoute.waypoints.indexOfFirst { it.latLng == polyline.first() }
        val comparisonRouteToIndex = comparisonRoute.waypoints.indexOfFirst { it.latLng == polyline.last() }
        val comparisonRouteWaypoint = comparisonRoute.waypoints.slice(comparisonRouteFromIndex..comparisonRouteToIndex)

        val comparisonRouteDuration = calculateDurationIncludingLastTurnCost(comparisonRouteWaypoint)
        val originalRouteDuration = calculateDurationIncludingLastTurnCost(originalRouteWaypoints)
        // Positive when the comparison leg is slower: 120 s against 90 s gives +30 s.
        val duration = comparisonRouteDuration.minus(originalRouteDuration)
        val routHash = originalRoute.hash ?: UUID.newUUID()

        return RouteDelta(
            originalRouteId = routHash,
            polyline = polyline,
            distance = Geodesy.lineDistance(polyline),
            comparisonRouteDuration = comparisonRouteDuration,
            duration = duration,
            deltaStartWaypointIndex = originalRouteFromIndex,
            deltaEndWaypointIndex = originalRouteToIndex
        )
    }

    /**
     * Adds the last waypoint's turn cost, with a missing turn info or cost counted as zero, to
     * ProgressHelper's duration for the leg.
     */
    private fun calculateDurationIncludingLastTurnCost(waypoints: List<Route.Waypoint>) =
        ProgressHelper.calculateDuration(waypoints).plus(
            Duration.fromMilliseconds(
                waypoints.lastOrNull()?.turnInfo?.turnCostMs ?: 0
            )
                ?: Duration.ZERO
        )

    /**
     * Directed: equality compares start and end, so A→B does not match B→A in contains checks.
     */
    private data class Segment(
        val start: LatLng, val end: LatLng
    )

}
