/*
 * Slows light sensor updates to a fixed rate. It registers with the platform light sensor, keeps
 * only the latest light event, and on a Handler timer replays that event to the downstream
 * listener. The first replay waits settlingDelay, 7000 ms by default, and later replays come every
 * 500 ms. disable cancels the pending timer, drops the stored event and unregisters from the
 * sensor. The downstream listener is set separately through setSensorEventListener.
 */
package net.ixdavel.pellatia.theming.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public class PeriodicallyUpdatingLightEventSensor implements LightEventSensor, SensorEventListener {
    private static final long DEFAULT_SETTLING_DELAY = 7000;
    /**
     * This value is in milliseconds, as Handler.postDelayed expects.
     */
    private static final int UPDATE_PERIOD = 500;

    private final Handler handler;
    private final Context context;
    private long settlingDelay;
    /**
     * Points at the Runnable currently posted, so removeCallbacks can cancel it; run moves it to
     * the repost each time.
     */
    private Runnable lastUsedRunnable;
    private SensorEvent lastSensorEvent;
    private SensorEventListener sensorEventListener;

    public PeriodicallyUpdatingLightEventSensor(Context context, Handler handler) {
        settlingDelay = DEFAULT_SETTLING_DELAY;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void enable() {
        // The timer starts before the sensor is attached; ticks that come before any event has
        // arrived deliver nothing.
        initUpdateTimer();
        attachToLightSensor();
    }

    @Override
    public void disable() {
        cancelScheduledExecution();
        detachSensorListener();
    }

    private void cancelScheduledExecution() {
        handler.removeCallbacks(lastUsedRunnable);
        // Clearing the event means a later enable cannot replay a reading taken before the
        // disable.
        lastSensorEvent = null;
    }

    private void attachToLightSensor() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // SENSOR_DELAY_NORMAL sets only the sampling rate; how often the listener is called
        // depends on the timer.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Defines how long the initially started update will be delayed. Here can be added an time
     * offset, if your device changes its light sensor value after an initial start.
     * @param settlingDelay the time before updating.
     */
    public void setSettlingDelay(long settlingDelay) {
        // The value is read only in initUpdateTimer, so a change applies from the next enable.
        this.settlingDelay = settlingDelay;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (isSensorEventValid(sensorEvent)) {
            // Events are only stored here; they reach the listener only on a timer tick.
            lastSensorEvent = sensorEvent;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not used
    }

    @Override
    public void setSensorEventListener(SensorEventListener sensorEventListener) {
        this.sensorEventListener = sensorEventListener;
    }

    private void detachSensorListener() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        // The null check skips unregistering on devices that report no light sensor.
        if (sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    private void initUpdateTimer() {
        lastUsedRunnable = new Runnable() {
            @Override
            public void run() {
                fireSensorUpdateListener();
                // The Runnable posts itself again every UPDATE_PERIOD, so ticks continue until
                // removeCallbacks cancels the latest post.
                handler.postDelayed(lastUsedRunnable = this, UPDATE_PERIOD);
            }
        };

        handler.postDelayed(lastUsedRunnable, settlingDelay);
    }

    private void fireSensorUpdateListener() {
        // Nothing is delivered until a listener is set and the sensor has reported at least once
        // since the last disable.
        if (sensorEventListener != null && lastSensorEvent != null) {
            sensorEventListener.onSensorChanged(lastSensorEvent);
        }
    }

    private boolean isSensorEventValid(SensorEvent sensorEvent) {
        // Events from any other sensor type are ignored.
        return sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT;
    }
}
