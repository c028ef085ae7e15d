/*
 * Deprecated interface that reports through one read-only property whether measurements are metric
 * or imperial.
 */
package net.ixdavel.pellatia.android.base.measurement

@Deprecated(message = "Use MeasurementSystemProvider from core-common")
interface MeasurementUnitProvider {
    val measurementUnit: MeasurementUnit

    @Deprecated(message = "Use MeasurementSystem instead")
    enum class MeasurementUnit {
        METRIC, IMPERIAL
    }
}
