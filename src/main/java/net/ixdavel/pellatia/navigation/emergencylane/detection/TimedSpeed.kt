/*
 * Pairs a speed with the timestamp of the location it came from.
 */
package net.ixdavel.pellatia.navigation.emergencylane.detection

import net.ixdavel.multiplatform.core.units.Speed

data class TimedSpeed(
    val timestamp: Long,
    val speed: Speed
)
