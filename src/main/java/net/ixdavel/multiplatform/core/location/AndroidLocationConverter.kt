/*
 * Maps between platform android.location.Location objects and the program's own Location model in
 * both directions. The forward path stamps the result with the injected clock, not with the fix's
 * own time. The reverse path copies only provider, position, speed, bearing and accuracy, so
 * altitude and time are not carried back.
 */
package net.ixdavel.multiplatform.core.location

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed

class AndroidLocationConverter(private val timeProvider: TimeProvider) : LocationConverter {

    override fun convert(location: android.location.Location): Location {
        val provider = location.provider ?: "unknown"
        val timestamp = timeProvider.getCurrentTimeMillis() // use current time instead of the location's time stamp
        // A bearing of exactly 0 is mapped to null, just like a missing bearing; the reverse
        // convert writes 0 for a null heading, so the two directions agree.
        return Location(
            provider,
            timestamp,
            LatLng(location.latitude, location.longitude),
            Length.fromMeters(location.altitude),
            if (location.hasBearing() && location.bearing != 0f) location.bearing.toDouble() else null,
            convertSpeed(location),
            Length.fromMeters(location.accuracy)
        )
    }

    private fun convertSpeed(location: android.location.Location): Speed {
        return try {
            if (location.hasSpeed()) Speed.fromMs(location.speed) else Speed.ZERO
        } catch (e: Exception) {
            Speed.ZERO
        }
    }

    override fun convert(location: Location): android.location.Location {
        return android.location.Location(location.provider).apply {
            latitude = location.latLng.latitude
            longitude = location.latLng.longitude
            location.speed?.let { speed = it.ms().toFloat() }
            bearing = location.heading?.toFloat() ?: 0.0f
            location.accuracy?.let { accuracy = it.meters().toFloat() }
        }
    }
}
