/*
 * Measures how much the accelerometer reading varies between tag collections. Each event's vector
 * magnitude goes into the shared RunningStats, and getTags reports the sample variance together
 * with the event count. It then resets both, so the next report covers only later events. Nothing
 * is sampled until start registers the listener, and nothing is sampled at all on a device without
 * an accelerometer.
 */
package net.ixdavel.pellatia.sensor.accelerometer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt
import net.ixdavel.telemetry.TaggingTelemetryController

class AccelerometerSensorProbeTagger(
    private val context: Context,
    private val runningStatsXYZ: RunningStats
) : SensorEventListener, TaggingTelemetryController.SamplingTagProvider {

    private var sensorUpdateCount = 0
    private val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    override fun start() {
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST)
        }
    }

    override fun stop() {
        manager.unregisterListener(this)
    }

    /**
     * The map is built before the finally block runs, so it holds the values of the window being
     * closed, and the reset happens even if reading the variance throws.
     */
    override fun getTags(): Map<String, Any> {
        return try {
            mapOf(
                KEY_ACCELERATION_VARIANCE_XYZ to runningStatsXYZ.variance,
                KEY_ACCELERATION_VARIANCE_MEASUREMENT_COUNT to sensorUpdateCount
            )
        } finally {
            clearRunningStats()
            sensorUpdateCount = 0
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            // Example: values (3, 4, 0) push a magnitude of 5.0.
            sensorUpdateCount++
            runningStatsXYZ.push(
                sqrt(
                    event.values[0] * event.values[0] +
                            event.values[1] * event.values[1] +
                            event.values[2] * event.values[2]
                )
            )
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Do nothing.
    }

    private fun clearRunningStats() {
        runningStatsXYZ.clear()
    }

    private companion object {
        const val KEY_ACCELERATION_VARIANCE_XYZ = "accelerationVarianceXYZ"
        const val KEY_ACCELERATION_VARIANCE_MEASUREMENT_COUNT = "accelerationVarianceMeasurementCount"
    }
}
