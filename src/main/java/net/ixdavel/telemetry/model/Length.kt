/*
 * Holds a distance in meters as a Double; the Float constructor widens its input.
 */
package net.ixdavel.telemetry.model

@JvmInline
value class Length(val meters: Double) {
    constructor(meters: Float) : this(meters.toDouble())
}
