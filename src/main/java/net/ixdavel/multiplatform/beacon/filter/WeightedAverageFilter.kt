package net.ixdavel.multiplatform.beacon.filter

/**
 * Provides simple filtering for float values
 * @param weight The weight of new measurement values when calculating the average value. New measurement weight must be in [0,1].
 */
class WeightedAverageFilter(
    private val weight: Float,
) : Filter<Float> {

    override var filteredValue: Float? = null

    /**
     * The first value passes through unchanged. With weight 0.35, a previous value of 10 and a new
     * value of 20, the result is 20 * 0.35 + 10 * 0.65 = 13.5.
     */
    override fun filter(value: Float): Float {
        var nextValue = value
        filteredValue?.let {
            nextValue = value * weight + it * (1.0f - weight)
        }
        filteredValue = nextValue
        return nextValue
    }

    override fun reset() {
        filteredValue = null
    }
}
