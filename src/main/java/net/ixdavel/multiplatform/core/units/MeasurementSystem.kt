/*
 * Names the two unit systems, METRIC and IMPERIAL, that a caller can choose between.
 */
package net.ixdavel.multiplatform.core.units

enum class MeasurementSystem {
    METRIC,
    IMPERIAL,
}
