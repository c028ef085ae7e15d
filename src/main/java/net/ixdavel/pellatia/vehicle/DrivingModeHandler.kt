/*
 * Declares a readable driving flag and listener registration, with listeners told when driving
 * mode is entered and left.
 */
package net.ixdavel.pellatia.vehicle

interface DrivingModeHandler {
    val driving: Boolean
    fun addDrivingModeListener(drivingModeListener: DrivingModeListener)
    fun removeDrivingModeListener(drivingModeListener: DrivingModeListener)

    interface DrivingModeListener {
        fun onEnteringDrivingMode()
        fun onLeavingDrivingMode()
    }
}
