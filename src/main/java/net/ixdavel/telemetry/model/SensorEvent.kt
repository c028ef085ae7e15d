/*
 * One sensor reading: the sensor's name and its x, y, z values.
 */
package net.ixdavel.telemetry.model

data class SensorEvent (
    val sensor: String,
    val x: Float,
    val y: Float,
    val z: Float
)
