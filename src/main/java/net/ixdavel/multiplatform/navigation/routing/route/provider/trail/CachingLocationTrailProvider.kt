/*
 * Keeps the latest location updates newest first, capped at cacheSize, and returns them as a trail
 * snapshot.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider.trail

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener

class CachingLocationTrailProvider(private val cacheSize: Int) : LocationTrailProvider,
    LocationUpdateListener {
    private val locations: MutableList<Location> = mutableListOf()

    override fun getTrail(): List<Location> {
        return locations.toList()
    }

    override fun onLocationUpdated(location: Location) {
        locations.add(0, location)
        // With cacheSize 3, updates A, B, C, D leave D, C, B; the oldest entry is the one dropped.
        if (locations.size > cacheSize) {
            locations.removeLast()
        }
    }
}
