/*
 * Forwards provider locations unfiltered: onLocationUpdated stores the update as both location and
 * rawLocation, then notifies every registered listener. getLastLocations returns only the latest
 * location, if any, regardless of maxAge and maxCount.
 */
package net.ixdavel.multiplatform.navigation.location

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.units.Duration

class PassthroughLocationRepository : LocationRepository,
    LocationProvider.LocationUpdateListener {
    override var location: Location? = null
        private set

    override var rawLocation: Location? = null
        private set

    /**
     * A set, so duplicate registrations are ignored.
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
        // Each field gets its own Location built from the update, while listeners receive the
        // passed object itself.
        this.location = Location(location)
        rawLocation = Location(location)

        // Update location listeners
        for (listener in locationUpdateListeners) {
            listener.onLocationUpdated(location)
        }
    }
}
