/*
 * Holds a route's duration and distance as one value, calling freezeObject as each instance is
 * constructed.
 */
package net.ixdavel.multiplatform.navigation.model

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length

data class RouteData(val duration: Duration, val distance: Length) : Freezable() {

    init {
        freezeObject()
    }

}
