/*
 * Derives speed from the straight-line distance and elapsed time between consecutive location
 * updates, ignoring any reported speed. Each update after the first recomputes the stored speed
 * and then keeps the new location for the next comparison.
 */
package net.ixdavel.multiplatform.navigation.speed

import kotlin.math.abs
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.core.units.div
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener

class CalculatingSpeedTracker(
    private val maxTimeDelta: Duration = MAX_DELTA_TIME,
    private val maxDeltaDistance: Length = MAX_DELTA_DISTANCE
) : SpeedTracker, LocationUpdateListener {

    private var lastLocation: Location? = null
    override var speed: Speed = Speed.ZERO

    override fun onLocationUpdated(location: Location) {
        lastLocation?.let { calculateSpeed(location, it) }
        lastLocation = location
    }

    private fun calculateSpeed(previousLocation: Location, newLocation: Location) {
        val timeDelta = Duration.fromMilliseconds(abs(previousLocation.timestamp - newLocation.timestamp))
        // lastLocation still holds the earlier fix here and previousLocation is the incoming one,
        // so this is the distance just travelled.
        val distance = Geodesy.pointToPointDistance(lastLocation!!.latLng, previousLocation.latLng)

        // Example: 40 m in 2000 ms gives 20 m/s. A gap of 5 s or more, or a distance of 80 m or
        // more, gives zero with the defaults.
        speed = if (timeDelta.inWholeMilliseconds() < maxTimeDelta.inWholeMilliseconds() && distance.inMeters() < maxDeltaDistance.inMeters()) {
            distance / timeDelta
        } else {
            Speed.ZERO
        }
    }

    companion object {
        private val MAX_DELTA_TIME = Duration.fromSeconds(5)
        private val MAX_DELTA_DISTANCE = Length.fromMeters(80.0)
    }
}
