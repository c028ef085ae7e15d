/*
 * Light event source that can be enabled and disabled and that sends its events to a single
 * listener.
 */
package net.ixdavel.pellatia.theming.sensor;

import android.hardware.SensorEventListener;

public interface LightEventSensor {
    void enable();
    void disable();
    void setSensorEventListener(SensorEventListener sensorEventListener);
}
