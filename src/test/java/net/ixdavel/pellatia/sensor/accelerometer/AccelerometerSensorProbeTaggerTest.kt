/*
 * Checks that AccelerometerSensorProbeTagger registers with SensorManager while the
 * TaggingTelemetryController that carries it runs, and unregisters when it stops. The shadow
 * SensorManager is given an accelerometer first, and the controller gets an executor that runs
 * each task inline, a ProbeSender that does nothing and a mock location provider, so start and
 * stop take effect before they return.
 */
package net.ixdavel.pellatia.sensor.accelerometer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import net.ixdavel.telemetry.TaggingTelemetryController
import net.ixdavel.telemetry.communication.ProbeSender
import net.ixdavel.telemetry.infrastructure.TelemetryConfig
import net.ixdavel.telemetry.location.MockLocationProvider
import net.ixdavel.telemetry.model.Probe
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor

/**
 * The accelerometer tagger on a device with an accelerometer: it samples while the telemetry
 * controller that carries it runs, and lets the sensor go when the controller stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccelerometerSensorProbeTaggerTest {

    @Test
    fun stoppedTelemetryReleasesTheAccelerometer() {
        val context = RuntimeEnvironment.getApplication()
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Without an accelerometer in the shadow SensorManager, the tagger would have no sensor to
        // register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val tagger = AccelerometerSensorProbeTagger(context, RunningStats())
        val sender = object : ProbeSender {
            override fun connect() {}
            override fun disconnect() {}
            override fun sendProbe(probe: Probe) {}
        }
        // { it.run() } runs each submitted task on the calling thread, so the listener state is
        // settled by the time start and stop return.
        val controller = TaggingTelemetryController({ it.run() }, sender,
            TelemetryConfig("localhost:1", "Acme", "device", "app", "1.0"), MockLocationProvider(), listOf(tagger))

        controller.start("drive")
        // The tagger itself is the sensor listener, so hasListener is checked with it.
        assertTrue(shadowOf(sensors).hasListener(tagger))
        controller.stop()
        assertFalse(shadowOf(sensors).hasListener(tagger))
    }
}
