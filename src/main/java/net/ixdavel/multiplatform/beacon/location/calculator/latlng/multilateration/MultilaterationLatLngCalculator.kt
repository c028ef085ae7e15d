package net.ixdavel.multiplatform.beacon.location.calculator.latlng.multilateration

import net.ixdavel.multiplatform.beacon.location.calculator.latlng.BeaconLatLngCalculator
import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.model.LatLng
import kotlin.math.abs

/**
 * Finds the point whose distances to the beacons best match the measured ones (least squares in a
 * local meter plane around the first beacon). One beacon gives its own position; two beacons, or
 * beacons on one line, give the point between them weighted by the inverse distances.
 */
class MultilaterationLatLngCalculator(
    private val geodesy: Geodesy = Geodesy,
) : BeaconLatLngCalculator {

    override fun calculate(beacons: List<Beacon>): LatLng? {
        if (beacons.isEmpty()) return null
        val origin = beacons.first().latLng
        if (beacons.size == 1) return origin

        // (north, east) of each beacon in meters, relative to the first one
        val points = beacons.map { geodesy.calculateShiftDistance(origin, it.latLng) }
        val distances = beacons.map { it.distance.meters() }

        if (beacons.size >= 3) {
            // Subtracting the first circle equation from the others gives a linear system A·p = b.
            var a11 = 0.0
            var a12 = 0.0
            var a22 = 0.0
            var b1 = 0.0
            var b2 = 0.0
            val r0 = distances[0]
            for (i in 1 until points.size) {
                val x = points[i][0]
                val y = points[i][1]
                val rhs = (r0 * r0 - distances[i] * distances[i] + x * x + y * y) / 2.0
                a11 += x * x
                a12 += x * y
                a22 += y * y
                b1 += x * rhs
                b2 += y * rhs
            }
            val determinant = a11 * a22 - a12 * a12
            if (abs(determinant) > MIN_DETERMINANT) {
                val north = (b1 * a22 - b2 * a12) / determinant
                val east = (a11 * b2 - a12 * b1) / determinant
                return geodesy.shiftByCartesian(origin, north, east)
            }
        }

        // Weighted centre: nearer beacons pull harder.
        var weightSum = 0.0
        var north = 0.0
        var east = 0.0
        points.forEachIndexed { i, point ->
            val weight = 1.0 / distances[i].coerceAtLeast(MIN_DISTANCE_METERS)
            north += point[0] * weight
            east += point[1] * weight
            weightSum += weight
        }
        return geodesy.shiftByCartesian(origin, north / weightSum, east / weightSum)
    }

    private companion object {
        const val MIN_DETERMINANT = 1e-6
        const val MIN_DISTANCE_METERS = 0.1
    }
}
