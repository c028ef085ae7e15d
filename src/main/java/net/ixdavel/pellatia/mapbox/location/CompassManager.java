/*
 * Reads the device heading from the rotation vector sensor, falling back to the legacy orientation
 * sensor, and passes headings in degrees and accuracy changes first to one internal listener and
 * then to any added listeners. Sensor registration follows onStart and onStop. Rotation vector
 * readings are throttled to one every 500 ms and remapped for the current display rotation, while
 * orientation sensor readings are passed on at the delivered rate. Readings are dropped while the
 * last reported accuracy is unreliable.
 */
package net.ixdavel.pellatia.mapbox.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Surface;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

class CompassManager implements SensorEventListener {

    /**
     * This sampling period is only a request to the sensor framework, which may deliver events at
     * a different rate.
     */
    private static final int SENSOR_DELAY_MICROS = 100 * 1000; // 100ms

    private final SensorManager sensorManager;
    private final WindowManager windowManager;
    private CompassListener internalCompassListener;
    private List<CompassListener> compassListeners;
    private Sensor compassSensor;
    /**
     * Starts at 0, which equals SENSOR_STATUS_UNRELIABLE, so readings are dropped until
     * onAccuracyChanged reports some other accuracy.
     */
    private int lastAccuracy;
    /**
     * Holds the earliest elapsedRealtime, in milliseconds, at which the next rotation vector
     * reading is accepted. The initial 0 lets the first reading through.
     */
    private long compassUpdateNextTimestamp = 0;

    CompassManager(Context context, CompassListener compassListener) {
        internalCompassListener = compassListener;
        compassListeners = new ArrayList<>();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Set up the sensor manager
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // If neither sensor type exists, compassSensor stays null, and isSensorAvailable reports
        // false.
        compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (compassSensor == null) {
            compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }

    }

    void addCompassListener(CompassListener compassListener) {
        compassListeners.add(compassListener);
    }

    void removeCompassListener(CompassListener compassListener) {
        // Passing null removes every added listener. The internal listener is not affected.
        if (compassListener == null) {
            compassListeners.clear();
        } else {
            compassListeners.remove(compassListener);
        }
    }

    List<CompassListener> getCompassListeners() {
        // Returns the live list rather than a copy, so changes made by the caller affect which
        // listeners are notified.
        return compassListeners;
    }

    /**
     * Called when the parent Fragment/Activity's onStart is called.
     */
    void onStart() {
        sensorManager.registerListener(this, compassSensor, SENSOR_DELAY_MICROS);
    }

    /**
     * Called when the parent Fragment/Activity's onStop is called.
     */
    void onStop() {
        sensorManager.unregisterListener(this, compassSensor);
    }

    boolean isSensorAvailable() {
        return compassSensor != null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Without an internal listener every reading is dropped, including the ones the added
        // listeners would receive.
        if (internalCompassListener == null) {
            return;
        }

        long currentTimestamp = SystemClock.elapsedRealtime();

        if (currentTimestamp < compassUpdateNextTimestamp) {
            return;
        }

        if (lastAccuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            updateOrientation(event.values);
            // Only this branch sets the throttle. For example, a reading accepted at 1000 ms
            // blocks further readings until 1500 ms.
            compassUpdateNextTimestamp = currentTimestamp + 500L;
        } else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // azimuth normalized to the range [0, 360)
            internalCompassListener.onCompassChanged((event.values[0] + 360) % 360);
            // The same normalized azimuth goes to each added listener, so an input of -30 becomes
            // 330 and an input of 200 stays 200.
            for (CompassListener compassListener : compassListeners) {
                compassListener.onCompassChanged((event.values[0] + 360) % 360);
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only a change in accuracy is reported, and the new value is stored after all listeners
        // have been called.
        if (lastAccuracy != accuracy) {
            internalCompassListener.onCompassAccuracyChange(accuracy);
            for (CompassListener compassListener : compassListeners) {
                compassListener.onCompassAccuracyChange(accuracy);
            }
            this.lastAccuracy = accuracy;
        }
    }

    /**
     * Called if the rotation vector sensor exists on the device's hardware.
     *
     * @param rotationVector the sensor's updated rotation vector
     */
    private void updateOrientation(float[] rotationVector) {

        float[] rotationMatrix = new float[9];
        // Builds a 3x3 rotation matrix from the rotation vector, ready for remapping.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);

        // Remap the matrix based on current device/activity rotation.
        int rotation = windowManager.getDefaultDisplay().getRotation();
        // These are the axes for the natural display rotation. The other rotations swap and negate
        // axes so that the azimuth follows the screen's current top.
        int axisTop = SensorManager.AXIS_X;
        int axisRight = SensorManager.AXIS_Z;

        switch (rotation) {
            case Surface.ROTATION_90:
                axisTop = SensorManager.AXIS_Z;
                axisRight = SensorManager.AXIS_MINUS_X;
                break;
            case Surface.ROTATION_180:
                axisTop = SensorManager.AXIS_MINUS_X;
                axisRight = SensorManager.AXIS_MINUS_Z;
                break;
            case Surface.ROTATION_270:
                axisTop = SensorManager.AXIS_MINUS_Z;
                axisRight = SensorManager.AXIS_X;
                break;
            default:
                break;
        }

        float[] remappedR = new float[9];
        SensorManager.remapCoordinateSystem(rotationMatrix, axisTop, axisRight, remappedR);

        // Convert to orientations
        float[] orientations = new float[3];
        // orientations[0] is the azimuth in radians from -π to π, so the headings passed on here
        // range from -180 to 180 degrees and are not normalized like those from the orientation
        // sensor.
        SensorManager.getOrientation(remappedR, orientations);

        // Notify compass listener
        internalCompassListener.onCompassChanged((float) Math.toDegrees(orientations[0])); // orientation contains: azimuth
        for (CompassListener compassListener : compassListeners) {
            compassListener.onCompassChanged((float) Math.toDegrees(orientations[0])); // orientation contains: azimuth
        }
    }
}
