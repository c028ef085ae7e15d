package net.ixdavel.multiplatform.beacon.filter

import net.ixdavel.multiplatform.core.model.LatLng

/**
 * Provides simple filtering for LatLng
 *
 * @param ratio The weight of new measurement values when calculating the average value. New measurement weight must be in [0,1].
 */
class WeightedAverageLatLngFilter(
    private val ratio: Float,
) : Filter<LatLng> {

    override var filteredValue: LatLng? = null

    /**
     * Exponential smoothing applied to each coordinate on its own. With ratio 0.35, a previous
     * latitude of 50.0 and a new latitude of 50.2, the result is 50.0 * 0.65 + 50.2 * 0.35 =
     * 50.07.
     */
    override fun filter(value: LatLng): LatLng {
        var nextValue = value
        filteredValue?.let {
            nextValue = LatLng(
                latitude = it.latitude * (1.0f - ratio) + value.latitude * ratio,
                longitude = it.longitude * (1.0f - ratio) + value.longitude * ratio
            )
        }
        filteredValue = nextValue
        return nextValue
    }

    override fun reset() {
        filteredValue = null
    }

    companion object {
        /**
         * ratio must lie in [0,1]. At 1 no smoothing happens, and at 0 the first value sticks.
         */
        const val WEIGHT: Float = 0.35f
    }
}
