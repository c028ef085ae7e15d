/*
 * Read-only current speed that each tracker here exposes to callers.
 */
package net.ixdavel.multiplatform.navigation.speed

import net.ixdavel.multiplatform.core.units.Speed

interface SpeedTracker {

    val speed: Speed
}
