/*
 * Pins the conversions, arithmetic and comparisons of Speed, Length and Duration against known
 * factors.
 */
package net.ixdavel.multiplatform.core.units

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The unit rules every distance, speed and time on the screens and in the route requests rest on.
 */
class UnitsTest {

    @Test
    fun conversionsBetweenUnits() {
        // 36 km/h divided by 3.6 gives 10 m/s.
        assertEquals(10.0, Speed.fromKmh(36.0).inMs(), 1e-9)
        assertEquals(62.137, Speed.fromKmh(100.0).mph(), 1e-3)
        assertEquals(1.609344, Length.fromMiles(1.0).kilometers(), 1e-9)
        assertEquals(3280.84, Length.fromKilometers(1.0).feet(), 1e-2)
        assertEquals(90L, Duration.fromMinutes(90).inWholeMinutes())
        // inWholeSeconds truncates, so 1999 ms gives 1 rather than 2.
        assertEquals(1L, Duration.fromMilliseconds(1999).inWholeSeconds())
        assertEquals(5400_000L, Duration.fromHours(1).plus(Duration.fromMinutes(30)).milliseconds())
    }

    @Test
    fun distanceOverSpeedGivesTimeAndDistanceOverTimeGivesSpeed() {
        // 1 km at 60 km/h takes 1/60 h, which is 60 000 ms. 100 m in 10 s is 10 m/s, which is 36
        // km/h.
        assertEquals(60_000L, (Length.fromKilometers(1.0) / Speed.fromKmh(60.0)).inWholeMilliseconds())
        assertEquals(36.0, (Length.fromMeters(100.0) / Duration.fromSeconds(10)).inKmh(), 1e-9)
    }

    @Test
    fun comparisonAndSumFollowTheBaseUnit() {
        assertTrue(Length.fromMeters(999.0) < Length.fromKilometers(1.0))
        // 10 m/s equals 36 km/h, so it is above 35 km/h.
        assertTrue(Speed.fromMs(10.0) > Speed.fromKmh(35.0))
        assertTrue(Duration.fromSeconds(61) > Duration.fromMinutes(1))
        assertEquals(Length.fromMeters(1500.0), Length.fromKilometers(1.0) + Length.fromMeters(500.0))
        assertEquals(Speed.ZERO, Speed.fromKmh(0))
    }
}
