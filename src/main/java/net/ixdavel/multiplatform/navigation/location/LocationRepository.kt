package net.ixdavel.multiplatform.navigation.location

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Duration

/**
 * Holds the current location and notifies registered listeners of updates.
 */
interface LocationRepository {

    /**
     * May be null until a location has been received.
     */
    val location: Location?
    val rawLocation: Location?

    /**
     * Requests location(s) to be at most [maxAge] old up to [maxCount] locations.
     */
    fun getLastLocations(
        maxAge: Duration? = null,
        maxCount: Int
    ): List<Location>

    fun addLocationUpdateListener(locationUpdateListener: net.ixdavel.multiplatform.navigation.location.LocationUpdateListener)

    fun removeLocationUpdateListener(locationUpdateListener: net.ixdavel.multiplatform.navigation.location.LocationUpdateListener)

    /**
     * The package's LocationUpdateListener under the name some callers use.
     */
    interface LocationUpdateListener : net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
}
