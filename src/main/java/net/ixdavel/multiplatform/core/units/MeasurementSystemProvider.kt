/*
 * Lets a caller ask an object which MeasurementSystem it uses.
 */
package net.ixdavel.multiplatform.core.units

interface MeasurementSystemProvider {
    val measurementSystem: MeasurementSystem
}
