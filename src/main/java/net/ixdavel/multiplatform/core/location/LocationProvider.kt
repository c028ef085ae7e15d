/*
 * Contract for a location source: start or stop delivery, read the last fix and active state, and
 * register listeners that receive each update.
 */
package net.ixdavel.multiplatform.core.location

interface LocationProvider {
    val lastKnownLocation: Location?

    val active: Boolean

    fun startLocationUpdates()

    fun stopLocationUpdates()

    fun addLocationUpdateListener(locationUpdateListener: LocationUpdateListener)

    fun removeLocationUpdateListener(locationUpdateListener: LocationUpdateListener)

    interface LocationUpdateListener {
        fun onLocationUpdated(location: Location)
    }
}
