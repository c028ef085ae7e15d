/*
 * Contract for a component that exposes a traffic-jam flag. Registered listeners are notified with
 * the new value whenever that flag is updated.
 */
package net.ixdavel.pellatia.navigation.emergencylane.detection

interface TrafficJamDetector {
    interface OnTrafficJamDetectedListener {
        fun onTrafficJamDetectedUpdated(isTrafficJamDetected: Boolean)
    }

    val trafficJamDetected: Boolean

    fun addOnTrafficJamDetectedListener(listener: OnTrafficJamDetectedListener)

    fun removeOnTrafficJamDetectedListener(listener: OnTrafficJamDetectedListener)
}
