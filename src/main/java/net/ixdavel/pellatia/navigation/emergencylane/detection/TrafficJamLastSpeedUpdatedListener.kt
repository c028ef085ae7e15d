/*
 * Callback that receives each new timestamped speed sample taken from location updates.
 */
package net.ixdavel.pellatia.navigation.emergencylane.detection

interface TrafficJamLastSpeedUpdatedListener {
    fun onSpeedDataUpdated(speed: TimedSpeed)
}
