/*
 * Turns each location update into a TimedSpeed, pairing the location's timestamp with its speed.
 * It then pushes that sample synchronously, in registration order, to every registered speed
 * listener. Nothing is stored except the latest sample.
 */
package net.ixdavel.pellatia.navigation.emergencylane

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.pellatia.navigation.emergencylane.detection.TimedSpeed
import net.ixdavel.pellatia.navigation.emergencylane.detection.TrafficJamLastSpeedUpdatedListener

class TrafficJamProbeUpdateListener : LocationUpdateListener {

    /**
     * This placeholder holds until the first location arrives. It is never sent to listeners on
     * its own.
     */
    private var currentSpeed: TimedSpeed = TimedSpeed(0, Speed.fromKmh(0.0))
    private var onLastSpeedUpdatedListeners: MutableList<TrafficJamLastSpeedUpdatedListener> = mutableListOf()

    override fun onLocationUpdated(location: Location) {
        onFilteredPositionUpdated(location)
    }


    private fun onFilteredPositionUpdated(filteredLocation: Location) {
        // A location without a speed is treated as standing still, so it counts toward a jam
        // rather than being dropped.
        currentSpeed = TimedSpeed(filteredLocation.timestamp, filteredLocation.speed ?: Speed.ZERO)
        onLastSpeedUpdated()
    }


    private fun onLastSpeedUpdated() {
        // This iterates the live list. Adding or removing a listener from inside a callback would
        // throw ConcurrentModificationException.
        for (listener in onLastSpeedUpdatedListeners) {
            listener.onSpeedDataUpdated(currentSpeed)
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice per update.
     */
    fun addOnLastSpeedUpdatedListener(trafficJamLastSpeedUpdatedListener: TrafficJamLastSpeedUpdatedListener) {
        onLastSpeedUpdatedListeners.add(trafficJamLastSpeedUpdatedListener)
    }

    fun removeOnLastSpeedUpdatedListener(trafficJamLastSpeedUpdatedListener: TrafficJamLastSpeedUpdatedListener) {
        // Every copy of the listener is removed, including duplicates.
        onLastSpeedUpdatedListeners.removeAll { listener -> listener == trafficJamLastSpeedUpdatedListener }
    }
}
