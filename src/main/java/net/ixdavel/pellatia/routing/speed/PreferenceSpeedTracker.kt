/*
 * Picks one of two speed trackers on each read of speed, based on a boolean preference flag.
 */
package net.ixdavel.pellatia.routing.speed

import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.speed.AccelerationEffectedSpeedTracker
import net.ixdavel.multiplatform.navigation.speed.SimpleSpeedTracker
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker
import net.ixdavel.pellatia.persistence.PreferenceManager

class PreferenceSpeedTracker(private val simpleSpeedTracker: SimpleSpeedTracker, private val accelerationEffectedSpeedTracker: AccelerationEffectedSpeedTracker) : SpeedTracker {

    override val speed: Speed
        get() = if (PreferenceManager.getBoolean("remote-config-settings_acceleration_speed_tracker")) {
            accelerationEffectedSpeedTracker.speed
        } else simpleSpeedTracker.speed
}
