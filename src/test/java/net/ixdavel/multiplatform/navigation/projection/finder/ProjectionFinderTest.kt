package net.ixdavel.multiplatform.navigation.projection.finder

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.vehicle.Templates
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The projection finders on a route round the block and back along its first street (4 m to the
 * side): given the start index of the previous projection, they keep to the second pass.
 */
class ProjectionFinderTest {

    private fun shift(from: LatLng, meters: Double, heading: Double) =
        Geodesy.shiftByPolarInDegrees(from, Length.fromMeters(meters), heading)

    private val start = LatLng(52.0, 9.0)
    private val corners = run {
        val b = shift(start, 500.0, 90.0)
        val c = shift(b, 200.0, 0.0)
        val d = shift(c, 500.0, 270.0)
        val e = shift(d, 196.0, 180.0)
        listOf(start, b, c, d, e, shift(e, 500.0, 90.0))
    }
    private val route = Route(
        vehicleConfig = Templates.CAR,
        waypoints = corners.map { Route.Waypoint(it) },
        steps = emptyList(),
        turnCommands = emptyList(),
        nextUpdateCall = Duration.fromMinutes(1),
        remainingTravelTime = Duration.fromMinutes(5),
        updateTimestamp = 0L,
        distance = Length.fromMeters(1896.0),
        destination = RoutableFactory.create(corners.last()),
        destinationInfo = emptyList(),
        origin = start,
        enforcements = emptyList(),
        hasAnticipatedSpeed = false,
        fuelStation = emptyList(),
    )

    /** Halfway along the first street, heading east. */
    private val fix = Location(timestamp = 1000L, latLng = shift(start, 250.0, 90.0), heading = 90.0)

    /** The previous projection lay on the way back south (segment 3). */
    private val fromSecondPass = ProjectionFinder.Options(startIndex = 3, maxSearchDistance = Length.fromKilometers(5.0))

    @Test
    fun distanceAlignmentStartsAtTheStartIndex() {
        val projection = DistanceAlignmentProjectionFinder().findBestProjection(route, fix, fromSecondPass)
        assertEquals(4, projection.segment.index)
    }

    @Test
    fun plainDistanceStartsAtTheStartIndex() {
        val projection = PlainDistanceProjectionFinder().findBestProjection(route, fix, fromSecondPass)
        assertEquals(4, projection.segment.index)
    }
}
