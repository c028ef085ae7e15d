/*
 * Saves one last-known Location through PersistenceManager by turning it into a serializable
 * LocationDoa, and turns it back into a Location on load. store and load use the same key, so each
 * store overwrites the previous entry and load returns only the latest one.
 */
package net.ixdavel.pellatia.location.persistence

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.pellatia.persistence.PersistenceManager

class AndroidLocationStorage : LocationStorage {

    companion object {
        /**
         * Renaming this key makes load miss any location saved under the old key.
         */
        const val LAST_KNOW_LOCATION = "last-known-location"
    }

    override fun store(location: Location) {
        // Length and Speed values are saved as plain doubles in meters and meters per second, and
        // nulls stay null; level is not among the saved fields.
        val locationDoa = LocationDoa(
            provider = location.provider,
            timestamp = location.timestamp,
            latitude = location.latLng.latitude,
            longitude = location.latLng.longitude,
            altitudeMeters = location.altitude?.inMeters(),
            heading = location.heading,
            speedMs = location.speed?.inMs(),
            accuracyMeters = location.accuracy?.inMeters()
        )
        PersistenceManager.storeItem(locationDoa, LAST_KNOW_LOCATION)
    }

    override fun load(): Location? {
        // Returns null when nothing is stored; any other type saved under this key makes the cast
        // throw ClassCastException.
        val locationDoa =
            PersistenceManager.loadItem(LAST_KNOW_LOCATION) as LocationDoa? ?: return null

        // Rebuilds the unit wrappers from the saved doubles; for example, altitudeMeters 120.0
        // becomes Length.fromMeters(120.0).
        return Location(
            provider = locationDoa.provider,
            timestamp = locationDoa.timestamp,
            latLng = LatLng(locationDoa.latitude, locationDoa.longitude),
            altitude = locationDoa.altitudeMeters?.let { Length.fromMeters(it) },
            heading = locationDoa.heading,
            speed = locationDoa.speedMs?.let { Speed.fromMs(it) },
            accuracy = locationDoa.accuracyMeters?.let { Length.fromMeters(it) }
        )
    }
}
