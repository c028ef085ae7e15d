/*
 * Builds a straight 500 m route due east with two waypoints and feeds hand-made projections to
 * DistanceBasedChanceCalculator and ChanceBasedOnRouteTracker. Each probe places a fix a chosen
 * distance north of the route and wraps it with the route's one segment and that same distance.
 * The calculators therefore see the intended distance directly instead of one computed by
 * OnRouteProjector. The tracker's states are collected in order through its listener.
 */
package net.ixdavel.multiplatform.navigation.onroute

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.onroute.calculators.DistanceBasedChanceCalculator
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector
import net.ixdavel.multiplatform.navigation.vehicle.Templates
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The on-route rule of the navigation: a fix near the route keeps the state on route; a fix out of
 * reach turns it off route only when the next one is out of reach too.
 */
class ChanceBasedOnRouteTrackerTest {

    private val start = LatLng(52.0, 9.0)
    /**
     * end lies 500 m east of start, matching the route's distance.
     */
    private val end = Geodesy.shiftByPolarInDegrees(start, Length.fromMeters(500.0), 90.0)
    private val startWaypoint = Route.Waypoint(start)
    private val endWaypoint = Route.Waypoint(end)
    private val route = Route(
        vehicleConfig = Templates.CAR,
        waypoints = listOf(startWaypoint, endWaypoint),
        steps = emptyList(),
        turnCommands = emptyList(),
        nextUpdateCall = Duration.fromMinutes(1),
        remainingTravelTime = Duration.fromMinutes(1),
        updateTimestamp = 0L,
        distance = Length.fromMeters(500.0),
        destination = RoutableFactory.create(end),
        destinationInfo = emptyList(),
        origin = start,
        enforcements = emptyList(),
        hasAnticipatedSpeed = false,
        fuelStation = emptyList(),
    )

    private fun probe(metersFromRoute: Double, second: Long): OnRouteProjector.ProjectedLocation {
        // The point on the route moves 1 m east per second from 100 m, so the probe for second 2
        // sits at 102 m, well inside the segment.
        val onRoute = Geodesy.shiftByPolarInDegrees(start, Length.fromMeters(100.0 + second), 90.0)
        val fix = Location(
            timestamp = second * 1000,
            latLng = Geodesy.shiftByPolarInDegrees(onRoute, Length.fromMeters(metersFromRoute), 0.0),
            accuracy = Length.fromMeters(8.0),
        )
        // The last argument is the distance from the route that the calculators read. It is set to
        // the same value the fix was shifted by.
        return OnRouteProjector.ProjectedLocation(
            fix, route, Route.Segment(0, startWaypoint, endWaypoint), Length.fromMeters(metersFromRoute)
        )
    }

    @Test
    fun distanceChanceIsFullNearTheRouteAndZeroOutOfReach() {
        val calculator = DistanceBasedChanceCalculator(1f)
        // 5 m from the route gives chance 1 and 60 m gives 0, both exactly, since the tolerance is
        // 0.
        assertEquals(1f, calculator.calculateChance(probe(5.0, 1).originalLocation, probe(5.0, 1)), 0f)
        assertEquals(0f, calculator.calculateChance(probe(60.0, 1).originalLocation, probe(60.0, 1)), 0f)
    }

    @Test
    fun offRouteOnlyAfterTwoFixesOutOfReach() {
        val tracker = ChanceBasedOnRouteTracker(listOf(DistanceBasedChanceCalculator(1f)))
        val states = mutableListOf<OnRouteTracker.State>()
        tracker.addOnRouteStateListener(object : OnRouteTracker.OnRouteStateListener {
            override fun onStateChanged(state: OnRouteTracker.State, location: Location) {
                states.add(state)
            }
        })

        tracker.onProjectionChanged(probe(5.0, 1))
        // The first fix out of reach is still reported ON_ROUTE. Only the second one in a row
        // turns the state OFF_ROUTE.
        tracker.onProjectionChanged(probe(60.0, 2))
        tracker.onProjectionChanged(probe(60.0, 3))

        // Three projections give three entries, so the listener is called for every projection,
        // including those where the state stays the same.
        assertEquals(
            listOf(OnRouteTracker.State.ON_ROUTE, OnRouteTracker.State.ON_ROUTE, OnRouteTracker.State.OFF_ROUTE),
            states
        )
    }
}
