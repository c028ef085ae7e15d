/*
 * Keeps a bounded, newest-first list of location updates and turns it into probe samples on
 * request. Updates arrive through onLocationUpdated, which inserts at the front and trims the
 * tail. getTrail maps a snapshot of that list, so the trail it returns keeps the same order.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider.trail

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.ProbeDto

class CachingProbeTrailProvider(
    private val cacheSize: Int
) : ProbeTrailProvider, LocationRepository.LocationUpdateListener {
    private val locations: MutableList<Location> = mutableListOf()

    override fun getTrail(): List<ProbeDto> {
        return locations.toList().map {
            ProbeDto(
                timestampUnixMs = it.timestamp,
                latitude = it.latLng.latitude,
                longitude = it.latLng.longitude,
                heading = it.heading,
                speedMps = it.speed?.ms()
            )
        }
    }

    override fun onLocationUpdated(location: Location) {
        // Newest location first; the oldest one is dropped once the cache is full
        locations.add(0, location)
        // The list grows by one per update, so one removal keeps it at cacheSize at most. For
        // example, with cacheSize 3 a fourth update leaves the three newest, and with cacheSize
        // zero the list is empty again after each update.
        if (locations.size > cacheSize) {
            locations.removeLast()
        }
    }
}
