/*
 * Turns ambient light readings into LIGHT or DARK theme decisions. Each sensor event is filtered,
 * reported to the optional light-value listener, then sorted against a LightRange and handed to
 * the switch listener's applyAppTheme. A reading strictly between the bounds keeps the last theme
 * decided, which gives hysteresis. Right after an enable, when there is no previous decision, it
 * picks the nearer bound instead. enable and disable attach this object to the light event sensor
 * and detach it.
 */
package net.ixdavel.pellatia.theming;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeSwitcher;
import net.ixdavel.pellatia.core.filter.Filter;
import net.ixdavel.pellatia.theming.sensor.LightEventSensor;

public class LightBasedAppThemeSwitcher implements AppThemeSwitcher, SensorEventListener {
    /**
     * A filtered reading at or above this value selects LIGHT by default.
     */
    public static final double DEFAULT_LIGHT_THRESHOLD = 30;
    /**
     * A filtered reading at or below this value selects DARK by default.
     */
    public static final double DEFAULT_DARK_THRESHOLD = 10;

    private final Filter filter;
    private final LightEventSensor lightEventSensor;
    private LightRange lightRange;
    /**
     * -1 marks that no reading has arrived yet.
     */
    private double previousLightMeasurement = -1;
    private double currentLightMeasurement = -1;
    private LightValueUpdateListener lightValueUpdateListener;
    /**
     * Holds the theme last handed to the switch listener; it is null until the first decision and
     * after every disable.
     */
    private AppThemeHandler.AppTheme lastKnownValidAppTheme;
    private SwitchListener switchListener;

    public LightBasedAppThemeSwitcher(Filter filter, LightEventSensor lightEventSensor,
                                      LightRange lightRange) {
        this.lightRange = lightRange;
        this.filter = filter;
        this.lightEventSensor = lightEventSensor;
    }

    public LightBasedAppThemeSwitcher(Filter filter, LightEventSensor lightEventSensor) {
        // The dark threshold is the lower bound and the light threshold is the upper one.
        this(filter, lightEventSensor, new LightRange(DEFAULT_DARK_THRESHOLD, DEFAULT_LIGHT_THRESHOLD));
    }

    public void setSwitchListener(SwitchListener themeListener) {
        switchListener = themeListener;
    }

    public void disable() {
        // this is needed to re-determine the app theme on the next enable
        lastKnownValidAppTheme = null;

        // The sensor is stopped before the listener is removed.
        lightEventSensor.disable();
        lightEventSensor.setSensorEventListener(null);
    }

    public void enable() {
        lightEventSensor.enable();
        lightEventSensor.setSensorEventListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        processLightSensorChange(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not in use
    }

    private void processLightSensorChange(SensorEvent event) {
        if (event != null) {
            // Only the first value is used; for a TYPE_LIGHT sensor this is the ambient light
            // level in lux.
            processLightValue(event.values[0]);
            fireLightValueUpdatedListener();
            triggerListener();
        }
    }

    private void triggerListener() {
        if (switchListener != null) {
            // A decision is computed and remembered only when a listener is set, so with no
            // listener lastKnownValidAppTheme stays as it was.
            lastKnownValidAppTheme = getAppThemeByLightSensorMeasurement();
            switchListener.applyAppTheme(lastKnownValidAppTheme);
        }
    }

    private void processLightValue(float light) {
        previousLightMeasurement = currentLightMeasurement;
        // Thresholds are compared against the filter output, not the raw sensor value.
        currentLightMeasurement = filter.filter(light);
    }

    private void fireLightValueUpdatedListener() {
        if (lightValueUpdateListener != null) {
            lightValueUpdateListener.onLightUpdated(currentLightMeasurement);
        }
    }

    private AppThemeHandler.AppTheme getAppThemeByLightSensorMeasurement() {
        AppThemeHandler.AppTheme appTheme;

        // With bounds 10 and 30: 5 and 10 give DARK, 30 and 45 give LIGHT, and 20 falls inside the
        // range and goes to getAppThemeByThresholdPosition.
        if (isCurrentMeasurementInThreshold()) {
            appTheme = getAppThemeByThresholdPosition();
        } else if (currentLightMeasurement <= lightRange.getLowerBounds()) {
            appTheme = AppThemeHandler.AppTheme.DARK;
        } else {
            appTheme = AppThemeHandler.AppTheme.LIGHT;
        }

        return appTheme;
    }

    private AppThemeHandler.AppTheme getAppThemeByThresholdPosition() {
        AppThemeHandler.AppTheme appTheme;

        // Inside the range the previous decision wins, so the theme changes only when a reading
        // crosses a bound.
        if (lastKnownValidAppTheme != null) {
            appTheme = lastKnownValidAppTheme;
        } else if (Math.abs(lightRange.getLowerBounds() - currentLightMeasurement)
                > Math.abs(lightRange.getUpperBounds() - currentLightMeasurement)) {
            // After an enable, with bounds 10 and 30: a reading of 22 is 12 from the lower bound
            // and 8 from the upper, so it gives LIGHT. A reading of 20 is equally far from both
            // and falls through to DARK.
            appTheme = AppThemeHandler.AppTheme.LIGHT;
        } else {
            appTheme = AppThemeHandler.AppTheme.DARK;
        }

        return appTheme;
    }

    private boolean isCurrentMeasurementInThreshold() {
        // The comparisons are strict, so readings exactly on a bound are handled as outside the
        // range.
        return currentLightMeasurement > lightRange.getLowerBounds() && currentLightMeasurement < lightRange.getUpperBounds();
    }

    public void setLightValueUpdateListener(LightValueUpdateListener lightValueUpdateListener) {
        this.lightValueUpdateListener = lightValueUpdateListener;
    }

    /**
     * A threshold that wraps 2 double values. The first is the lower bound and the second is the
     * upper. The bounds themselves are not part of the threshold space.
     */
    public static class LightRange {
        private double lowerBounds;
        private double upperBounds;

        /**
         * The order of the bounds is not checked; the classification assumes the lower bound is
         * below the upper one.
         */
        public LightRange(double lowerBounds, double upperBounds) {
            this.lowerBounds = lowerBounds;
            this.upperBounds = upperBounds;
        }

        public double getLowerBounds() {
            return lowerBounds;
        }

        public double getUpperBounds() {
            return upperBounds;
        }
    }

    /**
     * Receives each filtered value before the theme decision is made.
     */
    public interface LightValueUpdateListener {
        void onLightUpdated(double lightValue);
    }
}
