/*
 * Measures how much the device's acceleration magnitude varies and hands the result out as probe
 * tags. After start registers the listener, each sensor event adds its magnitude to a shared
 * RunningStats and bumps a counter. getTags reports the sample variance and the count, then resets
 * both, so each call covers only the events since the previous call.
 */
package net.ixdavel.telemetry.accelerometer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt
import net.ixdavel.telemetry.TaggingTelemetryController

class AccelerometerSensorProbeTagger(private val context: Context) : SensorEventListener, TaggingTelemetryController.SamplingTagProvider {
    private val runningStatsXYZ: RunningStats = RunningStats()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var sensorUpdateCount = 0

    override fun getTags(): Map<String, Any> {
            return try {
                mapOf(
                    KEY_ACCELERATION_VARIANCE_XYZ to runningStatsXYZ.variance,
                    KEY_ACCELERATION_VARIANCE_MEASUREMENT_COUNT to sensorUpdateCount,
                )
            } finally {
                // This runs after the map has been built, so the returned values are the ones from
                // before the reset.
                clearRunningStats()
            }
        }

    override fun start() {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // A device without an accelerometer registers nothing, and getTags then keeps reporting a
        // variance of 0 and a count of 0.
        sensor?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    override fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            sensorUpdateCount++
            val acceleration = sqrt(it.values[0] * it.values[0] + it.values[1] * it.values[1] + it.values[2] * it.values[2])
            runningStatsXYZ.push(acceleration)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private fun clearRunningStats() {
        runningStatsXYZ.clear()
        sensorUpdateCount = 0
    }

    private companion object {
        const val KEY_ACCELERATION_VARIANCE_XYZ = "accelerationVarianceXYZ"
        const val KEY_ACCELERATION_VARIANCE_MEASUREMENT_COUNT = "accelerationVarianceMeasurementCount"
    }
}
