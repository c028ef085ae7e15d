/*
 * Sends each conversion to the imperial or the metric converter, depending on the measurement
 * system preferred at the moment of the call.
 */
package net.ixdavel.pellatia.ui.converters.distance

import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.MeasurementSystem
import net.ixdavel.multiplatform.core.units.MeasurementSystemProvider
import net.ixdavel.pellatia.android.base.unit.DistanceConverter

/**
 * Provides a distance converter based on the preferred measurement system
 */
class MeasurementUnitDistanceProvider(
    private val imperialDistanceConverter: ImperialDistanceConverter,
    private val metricDistanceConverter: MetricDistanceConverter,
    private val measurementSystemProvider: MeasurementSystemProvider
) : DistanceConverter {

    override fun convert(length: Length): DistanceConverter.Result {
        // The preference is read again on every call, so a change applies to the next conversion.
        // Any system other than IMPERIAL, including one added later, is handled by the metric
        // converter.
        return if (measurementSystemProvider.measurementSystem == MeasurementSystem.IMPERIAL) {
            imperialDistanceConverter.convert(length)
        } else {
            metricDistanceConverter.convert(length)
        }
    }
}
