/*
 * Starts from a projection onto segment 0, then scans segments from the start index and keeps the
 * one with the strictly smallest distance, returning early once the summed segment length passes
 * the search limit. The segment-0 projection survives only when the scan range is empty, because
 * the first scanned segment always replaces it. No rating or listener is involved.
 */
package net.ixdavel.multiplatform.navigation.projection.finder

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector

/**
 * Picks the segment nearest to the location from the options' start index on, ignoring heading
 * and level. The result's level is always null.
 */
class PlainDistanceProjectionFinder : ProjectionFinder {
    override fun findBestProjection(
            route: Route,
            location: Location,
            options: ProjectionFinder.Options?
    ): OnRouteProjector.ProjectedLocation {
        // Needed before anything else because the fallback built next reads waypoints 0 and 1.
        if (route.waypoints.size < 2) throw Exception("Route must contain at least 2 waypoints")
        return getBestProjectedProbe(route, location, options?.startIndex ?: 0, options?.maxSearchDistance)
    }

    private fun getBestProjectedProbe(
            route: Route,
            location: Location,
            startIndex: Int,
            maxSearchDistance: Length?
    ): OnRouteProjector.ProjectedLocation {
        // Returned unchanged only if startIndex is above size - 2; otherwise the first iteration
        // overwrites it.
        var previousBestLocation: OnRouteProjector.ProjectedLocation =
                getFallbackProjection(location, route)
        // Null means no segment has been scanned yet, so the first segment wins however far away
        // it is.
        var previousBestDistance: Length? = null
        var currentDistanceToStart: Length = Length.ZERO
        val waypoints = route.waypoints

        // startIndex must be non-negative; an index above size - 2 gives an empty range.
        for (segmentStartIndex in startIndex..route.waypoints.size - 2) {
            val distance =
                    Geodesy.distanceFromPointOntoSegment(
                            location.latLng,
                            waypoints[segmentStartIndex].latLng,
                            waypoints[segmentStartIndex + 1].latLng
                    )
            // This counter is never reset, so maxSearchDistance limits route length from the start
            // index, including the current segment.
            currentDistanceToStart += Geodesy.pointToPointDistance(
                    waypoints[segmentStartIndex].latLng,
                    waypoints[segmentStartIndex + 1].latLng
            )
            // Strict < keeps the earliest of equally near segments: distances of 5 m, 5 m and 8 m
            // pick the first segment.
            if (previousBestDistance == null || distance < previousBestDistance) {
                previousBestDistance = distance
                // The heading comes from the segment, not from the location.
                previousBestLocation =
                        OnRouteProjector.ProjectedLocation(
                                location.provider,
                                location.timestamp,
                                Geodesy.projectPointOntoSegment(
                                        location.latLng,
                                        waypoints[segmentStartIndex].latLng,
                                        waypoints[segmentStartIndex + 1].latLng
                                ),
                                location.altitude,
                                Geodesy.getHeading(
                                        waypoints[segmentStartIndex].latLng,
                                        waypoints[segmentStartIndex + 1].latLng
                                ),
                                location.speed,
                                location.accuracy,
                                null,
                                location,
                                route,
                                Route.Segment(
                                        segmentStartIndex,
                                        waypoints[segmentStartIndex],
                                        waypoints[segmentStartIndex + 1]
                                ),
                                distance
                        )
            }
            // Checked after the segment is compared, so the segment that crosses the limit can
            // still win: with a 100 m limit and segments of 60 m and 50 m, both are compared and
            // the scan ends at 110 m.
            if (maxSearchDistance != null && currentDistanceToStart > maxSearchDistance)
                    return previousBestLocation
        }

        return previousBestLocation
    }

    /**
     * Builds the same segment-0 projection as DistanceAlignmentProjectionFinder and depends on the
     * two-waypoint check in findBestProjection.
     */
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
}
