/*
 * Exercises Geodesy on fixed points in Hannover and Berlin and on small constructed shapes. It
 * compares ellipsoidal distance with haversine distance, checks headings clockwise from north with
 * wrap-around at 360, measures polar shifts back, and projects onto segments, including the
 * clamped ends and a zero-length segment.
 */
package net.ixdavel.multiplatform.core.geodesy

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Distances, headings and shifts as the navigation (projection, speed, camera) uses them through
 * Geodesy.
 */
class GeodesyTest {

    private val hannover = LatLng(52.3759, 9.7320)
    private val berlin = LatLng(52.5200, 13.4050)

    @Test
    fun distanceBetweenCitiesOnTheEllipsoidAndTheSphere() {
        val ellipsoidal = Geodesy.pointToPointDistance(hannover, berlin).kilometers()
        assertEquals(249.5, ellipsoidal, 1.5)
        // pointToPointDistanceHaversine returns a bare number in metres, hence the division by
        // 1000. The spherical result must stay within 1 km of the ellipsoidal one.
        assertEquals(ellipsoidal, Geodesy.pointToPointDistanceHaversine(hannover, berlin) / 1000.0, 1.0)
        // The same point must give exactly Length.ZERO, compared by equals rather than within a
        // tolerance.
        assertEquals(Length.ZERO, Geodesy.pointToPointDistance(berlin, berlin))
    }

    @Test
    fun headingsRunClockwiseFromNorth() {
        assertEquals(0.0, Geodesy.getHeading(hannover, LatLng(52.4, 9.7320)), 1e-6)
        assertEquals(90.0, Geodesy.getHeading(LatLng(0.0, 0.0), LatLng(0.0, 1.0)), 1e-6)
        assertEquals(270.0, Geodesy.getHeading(LatLng(0.0, 1.0), LatLng(0.0, 0.0)), 1e-6)
        // Delta and addition wrap at 360. From 350 to 10 is 20 degrees, not -340, and 350 plus 20
        // gives 10.
        assertEquals(20.0, Geodesy.getHeadingDelta(350.0, 10.0), 1e-9)
        assertEquals(10.0, Geodesy.addHeading(350.0, 20.0), 1e-9)
    }

    @Test
    fun shiftedPointLiesAtTheDistanceAndHeadingOfTheShift() {
        val shifted = Geodesy.shiftByPolarInDegrees(hannover, Length.fromMeters(500.0), 90.0)
        assertEquals(500.0, Geodesy.pointToPointDistance(hannover, shifted).meters(), 2.0)
        assertEquals(90.0, Geodesy.getHeading(hannover, shifted), 0.1)
    }

    @Test
    fun projectionOntoASegmentStopsAtItsEnds() {
        val start = LatLng(52.0, 9.0)
        val end = Geodesy.shiftByPolarInDegrees(start, Length.fromMeters(100.0), 90.0)
        // beside lies 40 m east along the 100 m segment and then 30 m north of it. Its foot falls
        // inside the segment, so its distance is the 30 m northward offset.
        val beside = Geodesy.shiftByPolarInDegrees(
            Geodesy.shiftByPolarInDegrees(start, Length.fromMeters(40.0), 90.0), Length.fromMeters(30.0), 0.0
        )
        assertEquals(30.0, Geodesy.distanceFromPointOntoSegment(beside, start, end).meters(), 0.5)
        // beyond lies 150 m east, past the 100 m end, so the projection must be clamped to end
        // instead of running along the extended line.
        val beyond = Geodesy.shiftByPolarInDegrees(start, Length.fromMeters(150.0), 90.0)
        assertEquals(0.0, Geodesy.pointToPointDistance(Geodesy.projectPointOntoSegment(beyond, start, end), end).meters(), 0.5)
    }

    @Test
    fun projectionOntoARepeatedRoutePointGivesThatPoint() {
        val stop = LatLng(52.0, 9.0)
        val beside = Geodesy.shiftByPolarInDegrees(stop, Length.fromMeters(30.0), 0.0)
        // A segment whose two ends coincide has no direction. Projection must still return the
        // stop itself, and the distance must equal the plain 30 m point-to-point distance.
        val projected = Geodesy.projectPointOntoSegment(beside, stop, stop)
        assertEquals(stop.latitude, projected.latitude, 1e-9)
        assertEquals(stop.longitude, projected.longitude, 1e-9)
        assertEquals(30.0, Geodesy.distanceFromPointOntoSegment(beside, stop, stop).meters(), 0.5)
    }
}
