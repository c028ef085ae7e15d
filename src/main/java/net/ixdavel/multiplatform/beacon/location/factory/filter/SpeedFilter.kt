/*
 * Smooths speeds by converting them to metres per second as Float, running them through a
 * WeightedAverageFilter and converting back. All state lives in that inner filter, so
 * filteredValue and reset delegate to it.
 */
package net.ixdavel.multiplatform.beacon.location.factory.filter

import net.ixdavel.multiplatform.beacon.filter.Filter
import net.ixdavel.multiplatform.beacon.filter.WeightedAverageFilter
import net.ixdavel.multiplatform.core.units.Speed

class SpeedFilter(weight: Float) : Filter<Speed> {

    private val internalFilter = WeightedAverageFilter(weight)

    override val filteredValue: Speed?
        get() = internalFilter.filteredValue?.let { Speed.fromMs(it) }

    override fun filter(value: Speed): Speed {
        val filtered = internalFilter.filter(value.ms().toFloat())

        return Speed.fromMs(filtered)
    }

    override fun reset() {
        internalFilter.reset()
    }

    companion object {
        const val WEIGHT = 0.35f
    }
}
