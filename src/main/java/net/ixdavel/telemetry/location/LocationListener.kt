/*
 * Callbacks for each received location and for the end of updates.
 */
package net.ixdavel.telemetry.location

import android.location.Location

interface LocationListener {
    fun onLocationReceived(location: Location)

    fun onLocationUpdatesStopped()
}
