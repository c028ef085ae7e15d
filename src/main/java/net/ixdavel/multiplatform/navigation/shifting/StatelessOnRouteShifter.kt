/*
 * Moves a projected on-route location forward by a distance, one polyline segment per recursive
 * call, until the distance runs out, the route ends or an end index is reached. Each call compares
 * the shift with the distance from the current point to the next waypoint. It then snaps to the
 * route's last point, moves within the current segment, snaps to the end-index waypoint, or
 * recurses from the next waypoint with less distance and a later start index. No state is kept
 * between calls.
 */
package net.ixdavel.multiplatform.navigation.shifting

import kotlin.math.min
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector

class StatelessOnRouteShifter(
    private val geodesy: Geodesy
) : OnRouteShifter {

    /**
     * Positions come from polyline and segment waypoints from projection.route.waypoints at the
     * same indices, so the two lists must match point for point.
     */
    override fun shift(
        polyline: List<LatLng>,
        projection: OnRouteProjector.ProjectedLocation,
        shiftParameters: OnRouteShifter.ShiftParameters
    ): OnRouteShifter.ShiftedLocation {
        // startIndex is the segment the current point lies on; the next waypoint index is clamped
        // to the last point.
        val nextGeoPositionIndex = shiftParameters.startIndex + 1
        val nextGeoPosition = polyline[min(polyline.size - 1, nextGeoPositionIndex)]
        val nextGeoPositionDistance = geodesy.pointToPointDistance(
            projection.latLng,
            nextGeoPosition
        )

        // Checked first, so reaching the final point ends the shift whatever the end index is.
        if (isShiftingPastEndOfRoute(
                polyline = polyline,
                shiftParameters = shiftParameters,
                nextGeoPositionDistance = nextGeoPositionDistance,
                nextLatLng = nextGeoPosition
            )
        ) {
            // shifting past end of route
            return OnRouteShifter.ShiftedLocation(
                projection.copy(
                    latLng = polyline.last(),
                    heading = geodesy.getHeading(
                        polyline[polyline.size - 2],
                        polyline.last()
                    )
                ),
                projection.segment.copy(
                    index = projection.route.waypoints.size - 2,
                    projection.route.waypoints[projection.route.waypoints.size - 2],
                    projection.route.waypoints.last()
                )
            )
        } else if (isShiftingOnCurrentSegment(
                shiftParameters.distance,
                nextGeoPositionDistance
            )
        ) {
            // shifted to new position on same index
            val heading = geodesy.getHeading(
                from = projection.latLng,
                to = nextGeoPosition
            )
            // Unlike the snap cases, this computes a point the shift distance away along the
            // heading toward the next waypoint.
            val shiftedPosition = geodesy.shiftByPolarInDegrees(
                from = projection.latLng,
                distance = shiftParameters.distance,
                headingDegrees = heading
            )

            // The segment is kept, since the point has not reached the next waypoint.
            return OnRouteShifter.ShiftedLocation(
                projection.copy(
                    latLng = shiftedPosition,
                    heading = heading
                ),
                projection.segment
            )
        } else if (isShiftingPastEndIndex(
                nextGeoPositionIndex,
                shiftParameters
            )
        ) {
            // reached end index
            val newIndex = nextGeoPositionIndex - 1
            // The shift reached the waypoint at or beyond the end index, so it stops exactly on
            // that waypoint and the segment becomes the one ending there.
            return OnRouteShifter.ShiftedLocation(
                projection.copy(
                    latLng = polyline[nextGeoPositionIndex],
                    heading = geodesy.getHeading(
                        from = polyline[newIndex],
                        to = polyline[nextGeoPositionIndex]
                    )
                ),
                projection.segment.copy(
                    index = newIndex,
                    start = projection.route.waypoints[newIndex],
                    end = projection.route.waypoints[nextGeoPositionIndex]
                )
            )
        } else {
            // not reached end, continue shifting with last shifted position and adapted shift shiftParameters
            val shiftParametersDiff = shiftParameters.copy(
                distance = shiftParameters.distance.minus(
                    nextGeoPositionDistance
                ),
                startIndex = nextGeoPositionIndex
            )

            // E.g. 30 m before waypoint 3, shifting 100 m with end index 5: 70 m remain from
            // waypoint 3; with a 50 m next segment, 20 m remain from waypoint 4; with waypoint 5
            // 40 m away, the point moves 20 m toward it. Here the next point differs from the last
            // one, so nextGeoPositionIndex + 1 is within the polyline.
            return shift(
                polyline = polyline,
                projection = projection
                    .copy(
                        latLng = nextGeoPosition,
                        heading = geodesy.getHeading(
                            from = polyline[nextGeoPositionIndex],
                            to = polyline[nextGeoPositionIndex + 1]
                        ),
                        segment = projection.segment.copy(
                            index = nextGeoPositionIndex,
                            start = projection.route.waypoints[nextGeoPositionIndex],
                            end = projection.route.waypoints[nextGeoPositionIndex + 1]
                        )
                    ),
                shiftParameters = shiftParametersDiff
            )
        }
    }

    /**
     * Uses value equality of coordinates rather than indices, and >= treats landing exactly on the
     * last point as reaching the end.
     */
    private fun isShiftingPastEndOfRoute(
        polyline: List<LatLng>,
        shiftParameters: OnRouteShifter.ShiftParameters,
        nextLatLng: LatLng,
        nextGeoPositionDistance: Length
    ) =
        nextLatLng == polyline.last()
                && shiftParameters.distance >= nextGeoPositionDistance

    /**
     * True once the next waypoint's index is at or beyond endIndex.
     */
    private fun isShiftingPastEndIndex(
        nextGeoPositionIndex: Int,
        shiftParameters: OnRouteShifter.ShiftParameters
    ) =
        nextGeoPositionIndex >= shiftParameters.endIndex

    /**
     * Strict, so a shift exactly equal to the remaining distance is handled as reaching the
     * waypoint.
     */
    private fun isShiftingOnCurrentSegment(
        shiftDistance: Length,
        nextGeoPositionDistance: Length
    ) =
        shiftDistance < nextGeoPositionDistance
}
