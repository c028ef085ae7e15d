/*
 * A start and stop contract for sources that push locations to a callback.
 */
package net.ixdavel.telemetry.location

import android.location.Location

interface LocationProvider {

    val active: Boolean

    fun start(onLocationUpdated: (location: Location) -> Unit)

    fun stop()
}
