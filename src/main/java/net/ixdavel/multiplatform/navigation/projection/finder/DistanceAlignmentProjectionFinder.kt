/*
 * Scores each segment from the start index onward by how near the location is and how closely its
 * heading matches the segment, and keeps the highest-rated segment whose level matches. Each
 * scanned segment gets its own projection and ProjectionResult, and the winner is reported to the
 * optional listener. The search-distance counter restarts whenever a new best is found, so the
 * limit bounds how far the scan runs past the latest best segment. If no segment passes the level
 * check, a projection onto segment 0 is returned instead.
 */
package net.ixdavel.multiplatform.navigation.projection.finder

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Rates every segment from the options' start index on by how close the location is and how well
 * its heading matches the segment, and returns the projection with the highest rating.
 */
class DistanceAlignmentProjectionFinder : ProjectionFinder {
    /**
     * MAX_DISTANCE_METERS is the distance at which the distance factor reaches 0; e is the
     * exponent applied in calculateAlignmentFactor.
     */
    companion object {
        const val MAX_DISTANCE_METERS = 1000.0
        const val e = 2.7182817f
    }

    /**
     * Called only when a real best segment was found; fallback results are never reported.
     */
    var projectionResultListener: ProjectionResultListener? = null

    /**
     * Holds the final rating with its parts; alignment is the raw heading delta (0.0 without a
     * heading), and both ratings lie between 0 and 1.
     */
    data class ProjectionResult(
            val rating: Double,
            val segmentIndex: Int,
            val distance: Length,
            val distanceRating: Float,
            val alignment: Double,
            val alignmentRating: Float,
            val projectedLocation: OnRouteProjector.ProjectedLocation
    )

    @Throws(Exception::class)
    override fun findBestProjection(
            route: Route,
            location: Location,
            options: ProjectionFinder.Options?
    ): OnRouteProjector.ProjectedLocation {
        /**
         * The fallback reads waypoints 0 and 1, so fewer than two waypoints cannot produce any
         * segment.
         */
        if (route.waypoints.size < 2) throw Exception("Route must contain at least 2 waypoints")
        /**
         * A null options object means start at segment 0 with no search-distance limit.
         */
        return getBestProjectedProbe(route, location, options?.startIndex ?: 0, options?.maxSearchDistance)
    }

    private fun getBestProjectedProbe(
            route: Route,
            location: Location,
            startIndex: Int,
            maxSearchDistance: Length?
    ): OnRouteProjector.ProjectedLocation {
        var bestProbe: ProjectionResult? = null
        var currentDistanceToStart: Length = Length.ZERO
        // The range is empty when startIndex is above size - 2, leaving bestProbe null and forcing
        // the fallback; startIndex must not be negative.
        for (segmentStartIndex in startIndex..(route.waypoints.size - 2)) {
            val segmentStartPoint = route.waypoints[segmentStartIndex].latLng
            val segmentEndPoint = route.waypoints[segmentStartIndex + 1].latLng
            // Added before the rating, so the current segment's length counts toward the limit
            // checked at the end of this iteration.
            currentDistanceToStart += Geodesy.pointToPointDistance(segmentStartPoint, segmentEndPoint)
            val distance: Length =
                    Geodesy.distanceFromPointOntoSegment(location.latLng, segmentStartPoint, segmentEndPoint)
            // Built for every segment, chosen or not; its level comes from the segment's start
            // waypoint.
            val currentProjectedProbe =
                    OnRouteProjector.ProjectedLocation(
                            location.provider,
                            location.timestamp,
                            Geodesy.projectPointOntoSegment(location.latLng, segmentStartPoint, segmentEndPoint),
                            location.altitude,
                            Geodesy.getHeading(segmentStartPoint, segmentEndPoint),
                            location.speed,
                            location.accuracy,
                            route.waypoints[segmentStartIndex].level,
                            location,
                            route,
                            Route.Segment(
                                    segmentStartIndex,
                                    route.waypoints[segmentStartIndex],
                                    route.waypoints[segmentStartIndex + 1]
                            ),
                            distance
                    )
            // calculate distance factor
            val distanceFactor = calculateFactor(distance.inMeters(), MAX_DISTANCE_METERS)
            // calculate alignment factor
            val triangleHeading: Double? = location.heading
            // Stored only in the result for the listener; the rating uses
            // calculateAlignmentFactor, which derives the same delta again.
            val triangleDelta: Double =
                    if (triangleHeading != null) {
                        Geodesy.getHeadingDelta(
                                Geodesy.getHeading(
                                        segmentStartPoint,
                                        segmentEndPoint
                                ),
                                triangleHeading
                        )
                    } else {
                        0.0
                    }
            // The rating equals distanceFactor * (0.75 + 0.25 * alignmentFactor), so distance caps
            // it: at 250 m the distance factor is 0.75, giving 0.75 with perfect alignment and
            // 0.5625 with none, and any segment 1000 m or more away rates 0 whatever its heading.
            val alignmentFactor = calculateAlignmentFactor(location, segmentStartPoint, segmentEndPoint)
            // calculate final rating
            val currentProbeResult =
                    ProjectionResult(
                            (0.75 * distanceFactor) + (alignmentFactor * distanceFactor * 0.25),
                            segmentStartIndex,
                            distance,
                            distanceFactor,
                            triangleDelta,
                            alignmentFactor,
                            currentProjectedProbe
                    )
            // Segments on another level can never win. The >= lets a later segment with an equal
            // rating replace an earlier one, and the first segment that passes the level check
            // always becomes best, even with rating 0.
            if (isOnSameLevel(route.waypoints[segmentStartIndex], location) &&
                    (bestProbe == null || currentProbeResult.rating >= bestProbe.rating)
            ) {
                // current probe with alignment and no penalty for its distance to start is better
                bestProbe = currentProbeResult
                currentDistanceToStart = Length.ZERO
            }
            // else we keep the previous "best" probe
            if (maxSearchDistance != null && currentDistanceToStart > maxSearchDistance) {
                // With a 100 m limit and 40 m segments, best at segment 0, the counter reaches 40,
                // 80, then 120 at segment 3, which is still rated before the loop stops.
                break
            }
        }
        if (bestProbe != null) projectionResultListener?.bestProjectionResultFound(bestProbe)
        // The fallback ignores startIndex and uses segment 0, so a search from a later index can
        // still return segment 0.
        return bestProbe?.projectedLocation ?: getFallbackProjection(location, route)
    }

    /**
     * A location without a level matches any waypoint not marked BEACON_ONLY, whatever that
     * waypoint's level; a BEACON_ONLY waypoint with a level fails against it; a location with a
     * level needs an equal waypoint level, so a null waypoint level fails.
     */
    private fun isOnSameLevel(segmentStart: Route.Waypoint, location: Location): Boolean {
        return when {
            segmentStart.level == null && location.level == null -> true
            // classical navigation case to fallback to 2D if having legacy data always
            segmentStart.gpsQuality != Route.Waypoint.GpsQuality.BEACON_ONLY && location.level == null ->
                    true
            // route / location level mismatch in indoor
            else -> segmentStart.level == location.level
        }
    }

    private fun getFallbackProjection(
            location: Location,
            route: Route
    ): OnRouteProjector.ProjectedLocation =
            OnRouteProjector.ProjectedLocation(
                    location.provider,
                    location.timestamp,
                    Geodesy.projectPointOntoSegment(
                            location.latLng,
                            route.waypoints[0].latLng,
                            route.waypoints[1].latLng
                    ),
                    location.altitude,
                    Geodesy.getHeading(route.waypoints[0].latLng, route.waypoints[1].latLng),
                    location.speed,
                    location.accuracy,
                    null,
                    location,
                    route,
                    Route.Segment(0, route.waypoints[0], route.waypoints[1]),
                    Geodesy.distanceFromPointOntoSegment(
                            location.latLng,
                            route.waypoints[0].latLng,
                            route.waypoints[1].latLng
                    )
            )

    /**
     * deltaFactor falls linearly from 1 at 0 degrees to 0 at 180, then 1 - (1 - deltaFactor)^e
     * bends it upward: a 90-degree delta gives 0.5 and then about 0.85. Without a heading the
     * factor is 0, leaving the rating at 0.75 * distanceFactor.
     */
    private fun calculateAlignmentFactor(
            location: Location,
            segmentStart: LatLng,
            segmentEnd: LatLng
    ): Float {
        val triangleHeading: Double? = location.heading
        if (triangleHeading != null) {
            val segmentHeading: Double = Geodesy.getHeading(segmentStart, segmentEnd)
            val triangleDelta: Double = Geodesy.getHeadingDelta(segmentHeading, triangleHeading)
            val deltaFactor = calculateFactor(triangleDelta, 180.0)
            return 1 - (1 - deltaFactor).pow(e)
        }
        return 0f
    }

    /**
     * Clamps value/upperBounds to between 0 and 1, then inverts it: 250 against 1000 gives 0.75,
     * 1500 gives 0, and a negative value gives 1.
     */
    private fun calculateFactor(value: Double, upperBounds: Double): Float {
        return 1f - max(0.0, min(upperBounds, value) / upperBounds).toFloat()
    }

    interface ProjectionResultListener {
        /**
         * Receives the winning ProjectionResult with all its rating parts before the projection is
         * returned.
         */
        fun bestProjectionResultFound(projectionResults: ProjectionResult)
    }
}
