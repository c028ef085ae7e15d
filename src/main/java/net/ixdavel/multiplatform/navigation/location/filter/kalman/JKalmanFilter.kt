/*
 * Smooths a location feed with a four-value Kalman state kept in a flat meter plane around the
 * first fix. init sets that origin, a zero state and a covariance built from the fix's accuracy.
 * Each update builds the transition for the elapsed time, predicts through
 * JKalmanSteps.prediction, corrects with the fix's north/east offset from the origin through
 * JKalmanSteps.update, and returns a copy of the fix at the filtered point. origin, lastTimestamp
 * and state persist between calls; reset clears only the first two, so the next update or init
 * starts over.
 */
package net.ixdavel.multiplatform.navigation.location.filter.kalman

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.math.utils.MatrixUtils

/**
 * Constant-velocity Kalman filter over a location feed. The state is (north, east, vNorth, vEast)
 * in meters and meters per second around the first location; a fix is weighted by its accuracy.
 */
class JKalmanFilter(
    private val geodesy: Geodesy = Geodesy,
    private val accelerationNoise: Double = DEFAULT_ACCELERATION_NOISE,
) {
    /**
     * The fix whose position is the plane's zero point; null means not initialised.
     */
    private var origin: Location? = null
    /**
     * Epoch milliseconds of the last processed fix, used to derive dt.
     */
    private var lastTimestamp = 0L
    /**
     * Assigned only in init, which also sets origin, so update reads it only after init has run.
     */
    private lateinit var state: KalmanPair<JKalmanMatrixApache>

    val isInitialised: Boolean
        get() = origin != null

    fun init(location: Location) {
        origin = location
        lastTimestamp = location.timestamp
        // Accuracy squared: a 5 m accuracy gives 25 m² on both position axes, while the velocities
        // start at variance 100 (10 m/s standard deviation).
        val variance = variance(location)
        state = KalmanPair(
            matrix(arrayOf(doubleArrayOf(0.0), doubleArrayOf(0.0), doubleArrayOf(0.0), doubleArrayOf(0.0))),
            matrix(
                arrayOf(
                    doubleArrayOf(variance, 0.0, 0.0, 0.0),
                    doubleArrayOf(0.0, variance, 0.0, 0.0),
                    doubleArrayOf(0.0, 0.0, INITIAL_VELOCITY_VARIANCE, 0.0),
                    doubleArrayOf(0.0, 0.0, 0.0, INITIAL_VELOCITY_VARIANCE),
                )
            )
        )
    }

    /**
     * Predicts the state to the location's time, corrects it with the location and returns the
     * location with the filtered position.
     */
    fun update(location: Location): Location {
        // Without an origin the first fix initialises the filter and comes back unchanged.
        val origin = origin ?: run {
            init(location)
            return location
        }
        // Milliseconds to seconds: a 1500 ms gap gives dt 1.5; an older timestamp gives 0, so the
        // prediction does not run backwards.
        val dt = ((location.timestamp - lastTimestamp).coerceAtLeast(0L)) / 1000.0
        lastTimestamp = location.timestamp

        // Constant velocity: each position advances by its velocity times dt, and velocities carry
        // over unchanged.
        val f = matrix(
            arrayOf(
                doubleArrayOf(1.0, 0.0, dt, 0.0),
                doubleArrayOf(0.0, 1.0, 0.0, dt),
                doubleArrayOf(0.0, 0.0, 1.0, 0.0),
                doubleArrayOf(0.0, 0.0, 0.0, 1.0),
            )
        )
        // Grows with dt, so a long gap loosens trust in the predicted state more than a short one.
        val q = processNoise(dt)
        val predicted = JKalmanSteps.prediction(state.xVec(), state.pMat(), f, q)

        // Measures the new fix as meters north and east of the origin, the same plane the state
        // lives in.
        val shift = geodesy.calculateShiftDistance(origin.latLng, location.latLng)
        val z = matrix(arrayOf(doubleArrayOf(shift[0]), doubleArrayOf(shift[1])))
        // Only the two positions are observed; the velocities are inferred from how positions
        // change.
        val h = matrix(
            arrayOf(
                doubleArrayOf(1.0, 0.0, 0.0, 0.0),
                doubleArrayOf(0.0, 1.0, 0.0, 0.0),
            )
        )
        val variance = variance(location)
        val r = matrix(arrayOf(doubleArrayOf(variance, 0.0), doubleArrayOf(0.0, variance)))
        // Replaces the stored pair with the corrected state and covariance, which the next update
        // predicts from.
        state = JKalmanSteps.update(predicted.xVec(), predicted.pMat(), z, h, r)

        val x = state.xVec().matrix
        // State entries 0 and 1 are the filtered north and east offsets, turned back into a LatLng
        // around the origin.
        val latLng = geodesy.shiftByCartesian(origin.latLng, x.getEntry(0, 0), x.getEntry(1, 0))
        // Only latLng is filtered; every other field, including the reported accuracy, is copied
        // from the input.
        return Location(
            provider = location.provider,
            timestamp = location.timestamp,
            latLng = latLng,
            altitude = location.altitude,
            heading = location.heading,
            speed = location.speed,
            accuracy = location.accuracy,
            level = location.level,
        )
    }

    /**
     * Keeps the last state object; isInitialised becomes false until init runs again.
     */
    fun reset() {
        origin = null
        lastTimestamp = 0L
    }

    private fun variance(location: Location): Double {
        // A missing, zero or negative accuracy falls back to 10 m, giving variance 100.
        val accuracy = location.accuracy?.meters()?.takeIf { it > 0.0 } ?: DEFAULT_ACCURACY_METERS
        return accuracy * accuracy
    }

    private fun processNoise(dt: Double): JKalmanMatrixApache {
        val a2 = accelerationNoise * accelerationNoise
        // White-noise acceleration terms: with noise 3 and dt 1, a2 is 9, pp 2.25, pv 4.5 and vv
        // 9.
        val pp = dt * dt * dt * dt / 4.0 * a2
        val pv = dt * dt * dt / 2.0 * a2
        val vv = dt * dt * a2
        return matrix(
            arrayOf(
                doubleArrayOf(pp, 0.0, pv, 0.0),
                doubleArrayOf(0.0, pp, 0.0, pv),
                doubleArrayOf(pv, 0.0, vv, 0.0),
                doubleArrayOf(0.0, pv, 0.0, vv),
            )
        )
    }

    private fun matrix(rows: Array<DoubleArray>) = JKalmanMatrixApache(MatrixUtils.createRealMatrix(rows))

    companion object {
        private const val DEFAULT_ACCURACY_METERS = 10.0
        private const val INITIAL_VELOCITY_VARIANCE = 100.0
        private const val DEFAULT_ACCELERATION_NOISE = 3.0
    }
}
