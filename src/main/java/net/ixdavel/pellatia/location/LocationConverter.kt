/*
 * Converts an Android location fix into the shared multiplatform Location. The timestamp comes
 * from the injected clock at conversion time, not from the fix itself.
 */
package net.ixdavel.pellatia.location

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed

class LocationConverter(
        private val timeProvider: TimeProvider
) {

    /**
     * A missing provider becomes the label "no-provider", and a fix without a bearing gets a null
     * bearing. Altitude and accuracy are both wrapped as meter lengths.
     */
    fun convert(location: android.location.Location) = Location(
            location.provider ?: "no-provider",
            timeProvider.currentTimeMillis,
            LatLng(location.latitude, location.longitude),
            Length.fromMeters(location.altitude),
            if (location.hasBearing()) location.bearing.toDouble() else null,
            getSpeed(location),
            Length.fromMeters(location.accuracy))

    private fun getSpeed(location: android.location.Location) =
            try {
                // A fix without speed, or any exception while reading it, yields Speed.ZERO, so
                // the speed is never null.
                if (location.hasSpeed()) Speed.fromMs(location.speed) else Speed.ZERO
            } catch (e: Exception) {
                Speed.ZERO
            }

}
