/*
 * Smooths positions by keeping the last maxValues of them. On each call it runs the Kalman pass
 * separately over the longitudes and over the latitudes in that window.
 */
package net.ixdavel.multiplatform.beacon.filter.kalman

import net.ixdavel.multiplatform.beacon.filter.Filter
import net.ixdavel.multiplatform.core.model.LatLng

/**
 * Provides simple filtering for LatLng
 *
 */

class StatefulKalmanLatLngFilter(
    private val kalmanFilter: KalmanFilter,
    private val maxValues: Int = 10,
) : Filter<LatLng> {
    override var filteredValue: LatLng? = null

    private val values: MutableList<LatLng> = mutableListOf()

    override fun reset() {
        values.clear()
    }

    override fun filter(value: LatLng): LatLng {
        values.add(value)
        while (values.size > maxValues) {
            values.removeFirst()
        }

        // Coordinates are narrowed to Float for the pass and widened back to Double in the result.
        val longitude = kalmanFilter.filter(values.map { it.longitude.toFloat() })
        val latitude = kalmanFilter.filter(values.map { it.latitude.toFloat() })
        val result = LatLng(latitude = latitude.toDouble(), longitude = longitude.toDouble())
        filteredValue = result
        return result
    }

}
