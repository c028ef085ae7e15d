/*
 * Checks MultilaterationLatLngCalculator with beacons placed around a fixed hall point. Each
 * beacon carries its exact distance to a known position, so the calculated position can be
 * compared with that position in metres.
 */
package net.ixdavel.multiplatform.beacon.location.calculator.latlng.multilateration

import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Detected beacons with their measured distances become one position.
 */
class MultilaterationLatLngCalculatorTest {

    private val hall = LatLng(52.30, 9.80)

    private fun beacon(minor: Int, at: LatLng, distanceMeters: Double) = Beacon(
        latLng = at, uuid = "uuid", major = 1, minor = minor, txPower = -59,
        distance = Length.fromMeters(distanceMeters), altitude = Length.fromMeters(60.0), level = 0,
    )

    @Test
    fun threeBeaconsMeetAtTheTruePosition() {
        val truth = Geodesy.shiftByCartesian(hall, 12.0, 7.0)
        val positions = listOf(hall, Geodesy.shiftByCartesian(hall, 0.0, 30.0), Geodesy.shiftByCartesian(hall, 25.0, 0.0))
        // Each distance is measured from the beacon to the truth with the same Geodesy call the
        // assertion uses, so the input carries no noise and the 0.5 m tolerance leaves room for
        // rounding.
        val beacons = positions.mapIndexed { i, p -> beacon(i, p, Geodesy.pointToPointDistance(p, truth).meters()) }

        val result = MultilaterationLatLngCalculator().calculate(beacons)!!

        assertEquals(0.0, Geodesy.pointToPointDistance(truth, result).meters(), 0.5)
    }

    @Test
    fun twoBeaconsGiveThePointNearerTheCloserOne() {
        val other = Geodesy.shiftByCartesian(hall, 0.0, 30.0)
        val result = MultilaterationLatLngCalculator().calculate(listOf(beacon(1, hall, 10.0), beacon(2, other, 20.0)))!!
        // The beacons are 30 m apart and their distances are 10 m and 20 m, which add up to 30.
        // The two circles touch at one point on the line between the beacons, 10 m from hall.
        assertEquals(10.0, Geodesy.pointToPointDistance(hall, result).meters(), 0.5)
    }

    @Test
    fun noBeaconNoPosition() {
        // An empty beacon list yields null rather than an exception.
        assertNull(MultilaterationLatLngCalculator().calculate(emptyList()))
    }
}
