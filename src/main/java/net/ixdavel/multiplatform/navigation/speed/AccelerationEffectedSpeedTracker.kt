/*
 * Estimates current speed from the last reported location speed, lowered by a deceleration worked
 * out from consecutive updates. Each update computes acceleration from the previous and new speeds
 * before storing the new location. The getter then extrapolates the stored speed over the
 * location's age, applying only negative acceleration. Stale, slow readings drop to zero.
 */
package net.ixdavel.multiplatform.navigation.speed

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener

class AccelerationEffectedSpeedTracker(
    private val timeProvider: TimeProvider,
    private val decelerationModifier: DecelerationModifier? = null,
    private val maxLocationAge: Duration = MAX_LOCATION_AGE,
    private val minSpeed: Speed = MIN_SPEED
) : SpeedTracker, LocationUpdateListener {

    private var acceleration: Double = 0.0
    private var lastLocation: Location? = null

    override val speed: Speed
        get() {
            lastLocation?.let { location ->
                calculateSpeed(location)?.let {
                    return it
                }
            }
            return Speed.ZERO
        }

    override fun onLocationUpdated(location: Location) {
        // Must run before lastLocation changes, because the modifier reads speed, which still
        // reflects the previous location and acceleration.
        acceleration = calculateAcceleration(lastLocation, location)
        lastLocation = location
    }

    private fun calculateSpeed(location: Location): Speed {
        return if (null == location.speed) {
            Speed.ZERO
        } else {
            val locationAge: Double = abs(timeProvider.currentTimeMillis - location.timestamp) / 1000.toDouble()
            val speedWithoutAcceleration: Double = location.speed!!.inMs()
            // Age is the millisecond gap divided by 1000. Example: 10 m/s, acceleration -2 and age
            // 2 s give 6 m/s. Positive acceleration adds nothing, and the result never goes below
            // zero.
            val speedCalculatedWithAcceleration = max(0.0,
                speedWithoutAcceleration + min(0.0, acceleration) * locationAge
            )
            // Example: the same reading at age 4 s gives 2 m/s (7.2 km/h), which is under the 10
            // km/h default and past the 3 s default, so the result is zero.
            if (locationAge > maxLocationAge.inWholeSeconds() && Speed.fromMs(speedCalculatedWithAcceleration) < minSpeed) {
                // Set speed to zero if location is out of date and speed is below minimum
                Speed.ZERO
            } else if (speedCalculatedWithAcceleration.isNaN()) {
                Speed.ZERO
            } else Speed.fromMs(speedCalculatedWithAcceleration)
        }
    }

    private fun calculateAcceleration(lastLocation: Location?, newLocation: Location): Double {
        if (null == lastLocation) return 0.0;

        return if (canCalculateAcceleration(lastLocation, newLocation)) {
            val acceleration =
                (newLocation.speed!!.inMs() - lastLocation.speed!!.inMs()) / (0.001 * abs(newLocation.timestamp - lastLocation.timestamp))
            if (!acceleration.isFinite()) {
                0.0
            } else {
                // Only rises are capped: going from 10 to 14 m/s over 500 ms gives 8, which is
                // stored as 4. A drop of 8 stays -8 until the modifier scales it.
                min(acceleration, MAX_ACCELERATION) *
                        (decelerationModifier?.getModifier(speed) ?: 1.0)
            }
        } else 0.0
    }

    private fun canCalculateAcceleration(lastLocation: Location, newLocation: Location): Boolean {
        return null != lastLocation.speed && null != newLocation.speed && abs(lastLocation.timestamp - newLocation.timestamp) < MAX_DELTA_TIME_BETWEEN_PROBES.inWholeMilliseconds()
    }

    interface DecelerationModifier {
        fun getModifier(speed: Speed): Double
    }

    class SpeedBasedDecelerationModifier(private val factor: Double = 1.0) : DecelerationModifier {
        /**
         * Returns a factor relative to the speed.
         */
        override fun getModifier(speed: Speed): Double {
            // Example: factor 1 at 36 km/h gives 1/36, and speeds under 1 km/h get the full
            // factor, so deceleration weakens as speed rises.
            return factor / max(1.0, speed.inKmh())
        }
    }

    companion object {
        private const val MAX_ACCELERATION = 4.0
        val MAX_LOCATION_AGE = Duration.fromSeconds(3)
        val MIN_SPEED = Speed.fromKmh(10.0)
        private val MAX_DELTA_TIME_BETWEEN_PROBES = Duration.fromSeconds(5)
    }
}
