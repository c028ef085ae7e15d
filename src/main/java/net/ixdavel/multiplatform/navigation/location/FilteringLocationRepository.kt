/*
 * Stores each provider location in rawLocation and the LocationFilter's result for it in location.
 * The location setter notifies listeners. getLastLocations returns at most the single filtered
 * location, ignoring maxAge and maxCount.
 */
package net.ixdavel.multiplatform.navigation.location

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.units.Duration

class FilteringLocationRepository(
    private val locationFilter: LocationFilter
) : LocationRepository, LocationProvider.LocationUpdateListener {
    override var location: Location? = null
        private set(value) {
            field = value

            // When the filter rejects a fix it returns null, so location is cleared and no
            // listener is called.
            if (value != null) {
                for (listener in locationUpdateListeners) {
                    listener.onLocationUpdated(value)
                }
            }
        }

    override var rawLocation: Location? = null
        private set

    /**
     * A set, so registering the same listener twice notifies it once.
     */
    private val locationUpdateListeners = mutableSetOf<LocationUpdateListener>()

    override fun getLastLocations(maxAge: Duration?, maxCount: Int): List<Location> {
        val location = location
        return if (location != null) {
            listOf(location)
        } else {
            emptyList()
        }
    }

    override fun addLocationUpdateListener(locationUpdateListener: LocationUpdateListener) {
        locationUpdateListeners.add(locationUpdateListener)
    }

    override fun removeLocationUpdateListener(locationUpdateListener: LocationUpdateListener) {
        locationUpdateListeners.remove(locationUpdateListener)
    }

    override fun onLocationUpdated(location: Location) {
        // rawLocation is set first so listeners called from location's setter already see the new
        // raw value.
        rawLocation = location
        this.location = locationFilter.filter(location)
    }

    interface LocationFilter {
        fun filter(location: Location): Location?
    }
}
