/*
 * Holds a speed in meters per second as a Double; the Float constructor widens its input.
 */
package net.ixdavel.telemetry.model

@JvmInline
value class Speed(val metersPerSecond: Double) {
    constructor(metersPerSecond: Float) : this(metersPerSecond.toDouble())
}
