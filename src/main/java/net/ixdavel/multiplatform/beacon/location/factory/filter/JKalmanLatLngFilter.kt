/*
 * Adapts a JKalmanFilter to the Filter interface for coordinates by stamping each incoming LatLng
 * with the current time to form a Location. The first call initialises the Kalman filter and
 * returns the raw value unchanged; later calls return the filter's updated position.
 */
package net.ixdavel.multiplatform.beacon.location.factory.filter

import net.ixdavel.multiplatform.beacon.filter.Filter
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.navigation.location.filter.kalman.JKalmanFilter

class JKalmanLatLngFilter(
    private val timeProvider: TimeProvider
) : Filter<LatLng> {

    override var filteredValue: LatLng? = null

    private val jKalmanFilter = JKalmanFilter()

    override fun filter(value: LatLng): LatLng {
        // The timestamp comes from timeProvider, not from the input, so the filter treats the
        // moment of the call as the time of the fix.
        val location =
            Location(
                timestamp = timeProvider.currentTimeMillis,
                latLng = value
            )
        val filteredLocation = if (!jKalmanFilter.isInitialised) {
            jKalmanFilter.init(location)
            value
        } else {
            jKalmanFilter.update(location).latLng
        }
        filteredValue = filteredLocation

        return filteredValue ?: value
    }

    override fun reset() {
        jKalmanFilter.reset()
    }
}
