/*
 * Moves a point projected onto a route forward by a set distance along the route's waypoints.
 * shift first uses up the distance to the end of the projection's segment, then walks each
 * following waypoint pair until one pair is longer than what remains, and places the point on that
 * pair. If the distance is longer than all remaining pairs, the point is pinned to the last
 * waypoint kept after trimming. Example: shifting 100 m with 30 m to the segment end, then pairs
 * of 50 m and 40 m, leaves 70 m, then 20 m, so the point lands 20 m along the 40 m pair.
 */
package net.ixdavel.multiplatform.navigation.shifting

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route.Segment
import net.ixdavel.multiplatform.navigation.model.Route.Waypoint
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector.ProjectedLocation
import net.ixdavel.multiplatform.navigation.shifting.OnRouteShifter.ShiftedLocation

class IterativeOnRouteShifter : OnRouteShifter {

    override fun shift(projection: ProjectedLocation, shiftParameters: OnRouteShifter.ShiftParameters): OnRouteShifter.ShiftedLocation {
        // With an endIndex, waypoints after it are dropped, so the shift cannot go past that
        // waypoint.
        val waypoints = trimWaypoints(projection.route.waypoints, shiftParameters.endIndex)
        var distanceToShift = shiftParameters.distance // reduced with each iteration
        val distanceToNextWaypoint = Geodesy.pointToPointDistance(
            projection.latLng,
            projection.segment.end.latLng,
        )

        // An endIndex before the projection's segment would leave nothing ahead to shift along.
        shiftParameters.endIndex?.let { endIndex ->
            if (projection.segment.index > endIndex)
                throw Exception("EndIndex[$endIndex] must not be smaller than index of Projection[${projection.segment.index}]")
        }

        // The comparison is strict, so an exact match falls through and leaves 0 m to shift. The
        // point then lands on the start of the next pair.
        if (distanceToNextWaypoint > shiftParameters.distance) {
            return shiftOnStartSegment(projection, shiftParameters.distance)
        }
        distanceToShift -= distanceToNextWaypoint
        // Starts at the pair after the projection's own segment. If that segment is already the
        // last pair, the loop does not run.
        for (i in projection.segment.index + 1..waypoints.size - 2) { // minus 2 as loop uses pair of i, i + 1
            val segmentStartWaypoint = waypoints[i].latLng
            val segmentEndWaypoint = waypoints[i+1].latLng
            val distanceBetweenWaypoints = Geodesy.pointToPointDistance(segmentStartWaypoint, segmentEndWaypoint)
            if (distanceBetweenWaypoints > distanceToShift) {
                val newHeading = Geodesy.getHeading(segmentStartWaypoint, segmentEndWaypoint)
                val shiftedForward = Geodesy.shiftByPolarInDegrees(segmentStartWaypoint, distanceToShift, newHeading)
                return ShiftedLocation(
                    location = projection.copy(
                        latLng = shiftedForward,
                        heading = newHeading,
                    ),
                    segment = Segment(
                        index = i,
                        start = waypoints[i],
                        end = waypoints[i+1]
                    ),
                )
            } else {
                distanceToShift -= distanceBetweenWaypoints
            }
        }
        // Reached only when the remaining distance outlasts every pair up to the trimmed end.
        return shiftUntilEndOfRoute(projection, waypoints)
    }

    /**
     * An endIndex of 3 keeps waypoints 0 to 3, because subList excludes its upper bound. A value
     * past the last index keeps the whole list.
     */
    private fun trimWaypoints(waypoints: List<Waypoint>, endIndex: Int?): List<Waypoint> {
        endIndex ?: return waypoints
        if (endIndex > waypoints.size - 1) {
            return waypoints
        }
        return waypoints.subList(0, (endIndex + 1))
    }

    /**
     * Expects at least two waypoints, because the heading and segment are taken from the last
     * pair.
     */
    private fun shiftUntilEndOfRoute(
        projection: ProjectedLocation,
        waypoints: List<Waypoint>
    ) = ShiftedLocation(
        location = projection.copy(
            latLng = waypoints.last().latLng,
            heading = Geodesy.getHeading(
                waypoints[waypoints.size - 2].latLng,
                waypoints[waypoints.size - 1].latLng
            )
        ),
        segment = Segment(
            index = waypoints.size - 2,
            start = waypoints[waypoints.size - 2],
            end = waypoints[waypoints.size - 1]
        )
    )

    /**
     * Moves from the projected point itself, not from the segment start, along the segment's
     * heading. The segment stays the same.
     */
    private fun shiftOnStartSegment(projection: ProjectedLocation, distance: Length): ShiftedLocation {
        val segment = projection.segment
        val heading = Geodesy.getHeading(
            segment.start.latLng,
            segment.end.latLng,
        )
        return ShiftedLocation(
            location = projection.copy(
                latLng = Geodesy.shiftByPolarInDegrees(projection.latLng, distance, heading),
                heading = heading,
            ),
            segment = projection.segment,
        )
    }
}
