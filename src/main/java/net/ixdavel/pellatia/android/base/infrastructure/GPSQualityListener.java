package net.ixdavel.pellatia.android.base.infrastructure;

/**
 * Notified whenever the GPS state changes.
 */
public interface GPSQualityListener {
    public enum GpsState {
        CONNECTED,
        ENABLED,
        DISABLED
    };

    /**
     * Called with one of the three GpsState values.
     */
    void onGpsStateChanged(GpsState state);
}
