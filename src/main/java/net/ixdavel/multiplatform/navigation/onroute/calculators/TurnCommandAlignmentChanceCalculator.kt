/*
 * Judges, at a turn command, whether the location's heading already matches the segment after the
 * turn. It scores only when the projection sits exactly on a turn-command waypoint at its segment
 * end, the location is far enough from that waypoint, moves faster than minProcessableSpeed and
 * has a heading. Otherwise, or if any step throws, it returns -1. The heading delta to the next
 * segment is compared with a tolerance of 90 degrees, plus half the accuracy in meters, minus up
 * to 30 for speed.
 */
package net.ixdavel.multiplatform.navigation.onroute.calculators

import kotlin.math.max
import kotlin.math.min
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.onroute.WeightedChanceCalculator
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector.ProjectedLocation
import net.ixdavel.multiplatform.navigation.routing.route.isTurnCommand

class TurnCommandAlignmentChanceCalculator(
    weight: Float,
    private val minProcessableSpeed: Speed
) : WeightedChanceCalculator(weight) {

    /**
     * Any exception, for example from reading a waypoint past the end of the route in
     * getUpcomingSegmentHeading, becomes -1 instead of propagating.
     */
    override fun calculateChance(location: Location, projectedProbe: ProjectedLocation): Float {
        return try {
            if (isProcessable(location, projectedProbe)) {
                processProbes(location, projectedProbe)
            } else -1.0f
        } catch (e: Exception) {
            -1.0f
        }
    }

    private fun processProbes(filtered: Location, projection: ProjectedLocation): Float {
        val headingAfter = getUpcomingSegmentHeading(projection)
        val headingDiff = Geodesy.getHeadingDelta(filtered.heading!!, headingAfter)
        val maxHeadingDiff = getMaxAlignmentDifference(filtered)
        return estimateChance(headingDiff, maxHeadingDiff)
    }

    /**
     * A null speed is compared as Speed.ZERO, and the later heading!! relies on the null check
     * here.
     */
    private fun isProcessable(probe: Location, projection: ProjectedLocation) =
        isProjectedOntoTurnCommand(projection) &&
                !isTooCloseToTurnCommand(probe, projection) &&
                (probe.speed ?: Speed.ZERO) > minProcessableSpeed &&
                probe.heading != null

    // the allowed difference shrinks by one degree per km/h of speed, by at most 30 degrees
    private fun getMaxAlignmentDifference(location: Location) =
        (
                BASE_ALIGNMENT_DIFFERENCE +
                        ((location.accuracy?.inMeters() ?: 0.0) * ACCURACY_FACTOR) +
                        (-1 * min(30.0, location.speed?.inKmh() ?: 0.0))
                ).toDouble()

    /**
     * Measures straight-line distance from the location itself, not from its projection, to the
     * segment end.
     */
    private fun isTooCloseToTurnCommand(probe: Location, projection: ProjectedLocation): Boolean {
        val minimalDistanceToTurnCommand = getMinDistanceToTurnCommand(probe)
        val distanceToTurnCommand =
            Geodesy.pointToPointDistance(probe.latLng, projection.segment.end.latLng)
        return distanceToTurnCommand < minimalDistanceToTurnCommand
    }

    /**
     * Faster fixes need less clearance: at 20 km/h with 6 m accuracy it is 5 + max(10 + 6 - 20 *
     * 0.25, 0) = 16 m. At 80 km/h the extension goes negative and only the 5 m base remains, as it
     * also does with no speed.
     */
    private fun getMinDistanceToTurnCommand(probe: Location): Length {
        probe.speed?.let { speed ->
            val speedInMetersPerSecond = speed.inKmh() * METERS_PER_KMH.inMeters()
            val extension = MAX_DISTANCE_EXTENSION.inMeters() + (probe.accuracy?.inMeters() ?: 0.0)
            val possibleDistancePrevalentToSpeed = extension - speedInMetersPerSecond
            return MIN_DISTANCE_TO_TURN_COMMAND +
                    Length.fromMeters(max(possibleDistancePrevalentToSpeed, 0.0))
        } ?: return MIN_DISTANCE_TO_TURN_COMMAND
    }

    /**
     * Requires exact coordinate equality between the projected point and the segment end.
     */
    private fun isProjectedOntoTurnCommand(projection: ProjectedLocation): Boolean {
        val end = projection.segment.end
        return projection.latLng == end.latLng && end.isTurnCommand()
    }

    /**
     * Builds the segment that starts at waypoint index + 1, the one following the current segment,
     * so waypoints up to index + 2 must exist.
     */
    private fun getUpcomingSegmentHeading(projection: ProjectedLocation): Double {
        val segmentIndex = projection.segment.index + 1
        val waypoints = projection.route.waypoints
        val segment =
            Route.Segment(segmentIndex, waypoints[segmentIndex], waypoints[segmentIndex + 1])
        return Geodesy.getHeadingInDegrees(segment.start.latLng, segment.end.latLng)
    }

    /**
     * With 8 m accuracy at 40 km/h the maximum is 90 + 4 - 30 = 64 and the threshold 48, so a
     * delta of 56 gives 0.5 + (8 / 16) * 0.5 = 0.75.
     */
    private fun estimateChance(
        headingDiff: Double,
        maxHeadingDiff: Double
    ): Float {
        val headingThreshold = maxHeadingDiff * HEADING_THRESHOLD_RATIO
        return when {
            headingDiff < headingThreshold -> 1.0f
            headingDiff < maxHeadingDiff -> {
                (0.5f + ((maxHeadingDiff - headingDiff) / (maxHeadingDiff - headingThreshold)) * 0.5).toFloat()
            }
            else -> 0f
        }
    }

    companion object {
        private const val BASE_ALIGNMENT_DIFFERENCE = 90
        const val ACCURACY_FACTOR = 0.5f
        private val MAX_DISTANCE_EXTENSION = Length.fromMeters(10.0) // extension of the minimum distance to the turn command, reduced with speed

        private val MIN_DISTANCE_TO_TURN_COMMAND = Length.fromMeters(5.0) // the minimum distance below which the driver is considered to be alongside with the turn command instruction
        private val METERS_PER_KMH = Length.fromMeters(0.25)
        private const val HEADING_THRESHOLD_RATIO = 0.75
    }
}
