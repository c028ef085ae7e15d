/*
 * Drives FilterWrapper around a JKalmanFilter, once through FilteringLocationRepository and once
 * directly. A seeded noisy straight drive must come out closer to the true track. A 2 km jump
 * after two close fixes must come back unchanged, which means the filter starts over.
 */
package net.ixdavel.multiplatform.navigation.location.filter

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.location.FilteringLocationRepository
import net.ixdavel.multiplatform.navigation.location.filter.kalman.JKalmanFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Random

/**
 * The location filter the navigation SDK puts in front of its location repository.
 */
class FilterWrapperTest {

    private val start = LatLng(52.0, 9.0)

    private fun fix(secondsFromStart: Int, latLng: LatLng) = Location(
        provider = "gps", timestamp = secondsFromStart * 1000L, latLng = latLng, accuracy = Length.fromMeters(8.0)
    )

    @Test
    fun noisyFixesAlongAStraightDriveComeOutCloserToTheRoad() {
        val repository = FilteringLocationRepository(FilterWrapper(JKalmanFilter()))
        // The fixed seed makes the noise, and so both error sums, identical on every run.
        val random = Random(7)
        var rawError = 0.0
        var filteredError = 0.0
        for (second in 0 until 60) {
            // 10 m/s due east, with GPS noise of about 8 m
            val truth = Geodesy.shiftByPolarInDegrees(start, Length.fromMeters(10.0 * second), 90.0)
            // Gaussian noise with an 8 m standard deviation on each axis matches the 8 m accuracy
            // given in fix.
            val noisy = Geodesy.shiftByCartesian(truth, random.nextGaussian() * 8.0, random.nextGaussian() * 8.0)
            repository.onLocationUpdated(fix(second, noisy))
            // The first 20 seconds are left out so the filter can settle. Errors are summed over
            // the 40 fixes from seconds 20 to 59.
            if (second >= 20) {
                rawError += Geodesy.pointToPointDistance(truth, noisy).meters()
                filteredError += Geodesy.pointToPointDistance(truth, repository.location!!.latLng).meters()
            }
        }
        // The summed filtered error must be below 80 % of the summed raw error.
        assertTrue("filtered $filteredError vs raw $rawError", filteredError < rawError * 0.8)
    }

    @Test
    fun aJumpFurtherThanTheLimitRestartsTheFilterAtTheNewFix() {
        val wrapper = FilterWrapper(JKalmanFilter())
        wrapper.filter(fix(0, start))
        wrapper.filter(fix(1, Geodesy.shiftByPolarInDegrees(start, Length.fromMeters(10.0), 0.0)))
        val far = Geodesy.shiftByPolarInDegrees(start, Length.fromMeters(2000.0), 0.0)
        // far lies 2000 m north after fixes only 10 m apart. The result equals far exactly, with
        // nothing blended from the earlier fixes.
        assertEquals(far, wrapper.filter(fix(2, far))!!.latLng)
    }
}
