// Stand-in for Google's fused location (play-services-location, needs Play services at run time): how often and how
// precisely locations are wanted.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3_600_000L;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private float minUpdateDistanceMeters = 0f;

    public LocationRequest() {
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public float getMinUpdateDistanceMeters() {
        return minUpdateDistanceMeters;
    }

    public static final class Builder {
        private final LocationRequest request = new LocationRequest();

        /**
         * No value is checked here or in the setters below, where the library's builder throws
         * IllegalArgumentException on negative values.
         */
        public Builder(long intervalMillis) {
            request.interval = intervalMillis;
        }

        public Builder setPriority(int priority) {
            request.priority = priority;
            return this;
        }

        public Builder setMinUpdateDistanceMeters(float meters) {
            request.minUpdateDistanceMeters = meters;
            return this;
        }

        public LocationRequest build() {
            return request;
        }
    }
}
