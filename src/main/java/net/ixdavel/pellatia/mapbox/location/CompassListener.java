package net.ixdavel.pellatia.mapbox.location;

/**
 * Receives headings in degrees and SensorManager accuracy status changes forwarded by
 * CompassManager.
 */
public interface CompassListener {

    /**
     * Called when the compass value changes.
     *
     * @param userHeading the new compass value
     */
    void onCompassChanged(float userHeading);

    /**
     * Called when the accuracy of the compass has changed.
     *
     * @param compassStatus the new accuracy status
     */
    void onCompassAccuracyChange(int compassStatus);
}
