/*
 * Maps the stored distance-units preference to a measurement system. The preference is read again
 * on every access of the property.
 */
package net.ixdavel.pellatia.measurement

import net.ixdavel.multiplatform.core.units.MeasurementSystem
import net.ixdavel.multiplatform.core.units.MeasurementSystemProvider
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.persistence.PreferenceManager

class PreferenceMeasurementSystemProvider : MeasurementSystemProvider {
    override val measurementSystem: MeasurementSystem
        get() {
            val distanceUnit = PreferenceManager.getString(R.string.settings_distance_units_key)

            // Only the exact string "IMPERIAL" gives imperial. A null, missing or differently
            // spelled value gives metric.
            return if ("IMPERIAL" == distanceUnit) {
                MeasurementSystem.IMPERIAL
            } else {
                MeasurementSystem.METRIC
            }
        }
}
