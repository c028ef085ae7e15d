/*
 * Moves a location projected onto a route forward along the route's waypoint polyline by a given
 * distance, and returns the new position, heading and segment. shift first works out how far past
 * the end of the projected segment the shift reaches. adjustSegmentPosition then walks that
 * overshoot across later segments, up to an end index, and interpolates inside the segment where
 * it runs out. shift builds the location and segment from the final index. SegmentPosition carries
 * the index, the remaining length and the point between the two steps.
 */
package net.ixdavel.multiplatform.navigation.shifting

import kotlin.math.min
import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Length.Companion.ZERO
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector

/**
 * Both its steps use the injected geodesy for distances and headings.
 */
class SegmentPositionOnRouteShifter(
    private val geodesy: Geodesy
) : OnRouteShifter {

    /**
     * The result's segment is built from new waypoints made of polyline coordinates rather than
     * taken from the route, and its index is clamped so it always has an end point.
     */
    override fun shift(
        projection: OnRouteProjector.ProjectedLocation,
        shiftParameters: OnRouteShifter.ShiftParameters
    ): OnRouteShifter.ShiftedLocation {
        val polyline = projection.route.waypoints.map { it.latLng }
        // Starts on the projected segment with the distance to its end minus the shift. A positive
        // value means the target lies that far before the segment end, and a negative one means
        // the shift overshoots by that much; e.g. 40 m to the end with a 150 m shift gives -110 m.
        val initialPosition = SegmentPosition(
            index = projection.segment.index,
            distanceTillNextWaypoint = projection.let {
                geodesy.pointToPointDistance(
                    it.latLng,
                    it.segment.end.latLng
                )
                    .minus(shiftParameters.distance)
            },
            position = projection.latLng
        )
        println(initialPosition)

        // With no end index in the parameters, the walk may run to the last waypoint.
        val adjustedPosition = adjustSegmentPosition(
            polyline = polyline,
            initialPosition,
            shiftParameters.endIndex ?: (polyline.size - 1)
        )
        // Clamping to size - 2 keeps index + 1 inside the polyline, so a walk ending on the last
        // waypoint still gets the final segment's heading and ends.
        val index = min(adjustedPosition.index, polyline.size - 2)
        val from = polyline[index]
        val to = polyline[index + 1]

        // The heading follows the segment's direction, not the line from the old position to the
        // new one.
        val heading = geodesy.getHeading(
            start = from,
            end = to
        )

        val location = Location(
            latLng = adjustedPosition.position,
            heading = heading
        )
        val waypointFrom =
            Route.Waypoint(from)
        val waypointTo =
            Route.Waypoint(to)
        val segment = Route.Segment(
            index = index,
            start = waypointFrom,
            end = waypointTo
        )

        return OnRouteShifter.ShiftedLocation(
            location,
            segment
        )
    }


    // provide adjusted position for current route
    private fun adjustSegmentPosition(
        polyline: List<LatLng>,
        segmentPosition: SegmentPosition,
        endIndex: Int
    ): SegmentPosition {
        var currentIndex = segmentPosition.index
        // The target index is capped at the last waypoint whatever end index is passed in.
        val targetIndex = min(polyline.size - 1, endIndex)
        // Continuing the example, -110 m plus an 80 m segment gives -30 m, then plus a 60 m
        // segment gives 30 m, and the walk stops on that segment.
        var targetDistance = segmentPosition.distanceTillNextWaypoint

        // move to a forward index, if we haven't reached one already

        while (targetDistance < ZERO && currentIndex + 1 < targetIndex && currentIndex < polyline.size) {
            // Each step moves into the next segment and adds its full length. It stops once the
            // remaining length is non-negative or the segment ends at the target.
            currentIndex++
            targetDistance += geodesy.pointToPointDistance(
                polyline[currentIndex],
                polyline[currentIndex + 1]
            )
        }

        // If we are already at the end, we use our internal index for adjusting the new position
        val toIndex =
            min(
                polyline.size - 1,
                currentIndex + 1
            )

        // Only a positive remainder places the point inside the current segment; zero, or a
        // remainder still negative because the walk reached the target index, falls through to the
        // segment's end point.
        if (targetDistance > ZERO) {
            val from = polyline[currentIndex]
            val to = polyline[currentIndex + 1]
            val segmentDistance =
                geodesy.pointToPointDistance(
                    from,
                    to
                )

            // A zero-length segment would divide by zero, so it also falls through to the end
            // point.
            if (segmentDistance > ZERO) {
                // This is the share of the segment still ahead, so from is weighted by it and to
                // by the rest: 30 m left of 60 m gives 0.5, the midpoint, and 15 m of 60 m gives
                // 0.25, three quarters along.
                val toDistance =
                    targetDistance.meters() / segmentDistance.meters()
                val fromDistance = 1 - toDistance

                // Interpolation is linear in degrees of latitude and longitude, not along the
                // geodesic.
                val lat = from.latitude * toDistance + to.latitude * fromDistance
                val lng = from.longitude * toDistance + to.longitude * fromDistance
                val correctionTargetDistance = LatLng(lat, lng)

                return SegmentPosition(
                    currentIndex,
                    targetDistance,
                    correctionTargetDistance
                )
            }
        }

        return SegmentPosition(
            currentIndex,
            targetDistance,
            polyline[toIndex]
        )
    }

    /**
     * init calls freezeObject, so every instance is frozen as soon as it is built.
     */
    private data class SegmentPosition(
        val index: Int,
        val distanceTillNextWaypoint: Length,
        val position: LatLng
    ) : Freezable() {
        init {
            freezeObject()
        }
    }
}
