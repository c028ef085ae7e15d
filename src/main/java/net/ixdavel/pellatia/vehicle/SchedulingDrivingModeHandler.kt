/*
 * Simulates driving mode on a timer: starting from not driving, it flips the flag after each delay
 * on the main coroutine scope. Listeners are notified on every flip, so with a 30 s delay they
 * hear entering at 30 s, leaving at 60 s, entering at 90 s and so on.
 */
package net.ixdavel.pellatia.vehicle

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.vehicle.DrivingModeHandler.DrivingModeListener

class SchedulingDrivingModeHandler(private val delay: Duration) : DrivingModeHandler {
    private var drivingMode = false
    private val drivingModeListeners: MutableSet<DrivingModeListener> = mutableSetOf()

    /**
     * The toggling loop starts as soon as the handler is constructed and repeats for as long as
     * its scope stays active.
     */
    init {
        // Toggles the driving mode periodically
        MainScope().launch {
            while (true) {
                delay(delay.inWholeMilliseconds())
                // Negating the current flag means setDriving always sees a change, so every tick
                // notifies all listeners.
                setDriving(!drivingMode)
            }
        }
    }

    override val driving: Boolean
        get() = drivingMode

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
}
