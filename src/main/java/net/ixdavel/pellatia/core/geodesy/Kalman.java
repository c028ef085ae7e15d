/*
 * Smooths a stream of position fixes by blending each fix into the stored lat, lng and speed with
 * a gain computed from the running variance and the fix's accuracy. A variance of -1 means there
 * is no state yet, so the first update seeds the state directly; init also seeds it, and reset
 * returns to the empty state. init, update and predict are synchronized on the instance.
 */
package net.ixdavel.pellatia.core.geodesy;

import java.io.Serializable;

public class Kalman implements Serializable {

    private final double MinAccuracy = 1;
    private double variance = -1;

    private static final long serialVersionUID = 5974584003522438162L;

    public double lat, lng;
    public long timestamp;
    double speedms;
    double difflat;
    double difflng;
    double diffspeed;

    private boolean _isInitialized = false;

    @SuppressWarnings("UnusedDeclaration")
    public boolean isInitialized() {
        return _isInitialized;
    }

    public double getAccuracy() {
        return Math.max(MinAccuracy, Math.sqrt(variance));
    }

    public synchronized void init(double lat, double lng, double Accuracy, long timeStamp) {
        this.lat = lat;
        this.lng = lng;
        variance = Accuracy * Accuracy;
        timestamp = timeStamp;
        _isInitialized = true;
    }

    public synchronized void update(double lat, double lng, long timeStamp) {
        // Before any fix the variance is -1, so getAccuracy would take sqrt(-1), which is NaN.
        // MinAccuracy is passed instead.
        update(lat, lng, variance < 0 ? MinAccuracy : getAccuracy(), speedms, timeStamp);
    }

    public synchronized void update(double lat, double lng, double Accuracy, long timeStamp) {
        update(lat, lng, Accuracy, speedms, timeStamp);
    }

    public synchronized void update(double lat, double lng, double Accuracy, double speedms, long timeStamp) {
        Accuracy = Math.max(Accuracy, MinAccuracy);
        if (variance < 0) {
            timestamp = timeStamp;
            this.lat = lat;
            this.lng = lng;
            variance = Accuracy * Accuracy;
            this.speedms = speedms;
        } else {
            long timeInc = timeStamp - timestamp;
            if (timeInc > 0) {
                // Uncertainty grows by elapsed seconds times squared speed, so 1000 ms at 2 m/s
                // adds 4. Timestamps that are equal or earlier neither grow the variance nor move
                // the clock back.
                variance += timeInc / 1000.0 * speedms * speedms;
                timestamp = timeStamp;
            }
            // With variance 8 and accuracy 2, K = 8/12 ≈ 0.67, so the state moves two thirds of
            // the way toward the fix and the variance then drops to about 2.67.
            double K = variance / (variance + Accuracy * Accuracy);

            difflat = (lat - this.lat);
            difflng = (lng - this.lng);
            diffspeed = (speedms - this.speedms);

            this.lat += K * difflat;
            this.lng += K * difflng;
            this.speedms += K * diffspeed;

            variance *= 1 - K;
        }
    }

    /**
     * Reapplies the last correction deltas with a gain based on the variance grown to timeStamp,
     * and leaves the state unchanged. Returns {lat, lng, speed}, all 0.0 unless timeStamp is later
     * than the stored one.
     */
    public synchronized double[] predict(long timeStamp, double Accuracy) {
        long timeInc = timeStamp - timestamp;
        double[] latlngspeed = new double[3];
        if (timeInc > 0) {
            double VE=(variance + timeInc / 1000.0 * speedms * speedms);
            double K=VE/(VE+Accuracy*Accuracy);
            latlngspeed[0] = lat + K*difflat;
            latlngspeed[1] = lng + K*difflng;
            latlngspeed[2] = (speedms + K*diffspeed);
        }
        return latlngspeed;
    }


    public Kalman() {
    }

    public void reset() {
        _isInitialized = false;
        variance = -1;
    }

}
