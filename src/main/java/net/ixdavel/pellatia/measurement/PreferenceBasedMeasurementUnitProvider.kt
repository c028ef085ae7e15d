/*
 * Maps the stored distance-units preference to a measurement unit. The preference is read again on
 * every access of the property, so a settings change takes effect on the next read.
 */
package net.ixdavel.pellatia.measurement

import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.persistence.PreferenceManager

class PreferenceBasedMeasurementUnitProvider : MeasurementUnitProvider {
    override val measurementUnit: MeasurementUnitProvider.MeasurementUnit
        get() {
            val distanceUnit = PreferenceManager.getString(R.string.settings_distance_units_key)

            // Only the exact string "IMPERIAL" selects imperial. A missing value, a null value or
            // any other text, including lowercase, falls back to metric.
            return if ("IMPERIAL" == distanceUnit) {
                MeasurementUnitProvider.MeasurementUnit.IMPERIAL
            } else {
                MeasurementUnitProvider.MeasurementUnit.METRIC
            }
        }
}
