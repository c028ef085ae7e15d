/*
 * Reports the speed carried by the most recent location update unchanged, or zero when no update
 * has arrived or that location has no speed.
 */
package net.ixdavel.multiplatform.navigation.speed

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener

class SimpleSpeedTracker : SpeedTracker, LocationUpdateListener {

    private var location: Location? = null

    override val speed: Speed
        get() {
            location?.let {location ->
                location.speed?.let {
                    return it;
                }
            }
            return Speed.ZERO;
        }

    override fun onLocationUpdated(location: Location) {
        this.location = location
    }
}
