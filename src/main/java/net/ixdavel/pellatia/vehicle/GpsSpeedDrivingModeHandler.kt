/*
 * Derives driving mode from location updates received as a LocationUpdateListener, treating any
 * reported speed above 5 km/h as driving. Each update recomputes the flag from that one location
 * alone, with no smoothing, and registered listeners hear only about actual flips between the two
 * states.
 */
package net.ixdavel.pellatia.vehicle

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.pellatia.vehicle.DrivingModeHandler.DrivingModeListener

class GpsSpeedDrivingModeHandler : DrivingModeHandler, LocationUpdateListener {
    private var drivingMode = false
    private val drivingModeListeners: MutableSet<DrivingModeListener> = mutableSetOf()

    override val driving: Boolean
        get() = drivingMode

    /**
     * Stores the new value before notifying, so listeners reading driving see the new state;
     * steady updates on the same side of the threshold fire no callbacks.
     */
    private fun setDriving(value: Boolean) {
        val change = drivingMode != value
        drivingMode = value

        if (change) {
            drivingModeListeners.forEach {
                if (value) {
                    it.onEnteringDrivingMode()
                } else {
                    it.onLeavingDrivingMode()
                }
            }
        }
    }

    override fun addDrivingModeListener(drivingModeListener: DrivingModeListener) {
        drivingModeListeners.add(drivingModeListener)
    }

    override fun removeDrivingModeListener(drivingModeListener: DrivingModeListener) {
        drivingModeListeners.remove(drivingModeListener)
    }

    override fun onLocationUpdated(location: Location) {
        val speed = location.speed
        val speedInKmh = speed?.inKmh() ?: 0.0
        // A missing speed counts as 0 km/h, so not driving; the test is strict, so exactly 5.0
        // km/h stays not driving while 5.1 km/h enters driving.
        val drivingMode = speedInKmh > Speed.fromKmh(5.0).inKmh()
        setDriving(drivingMode)
    }
}
