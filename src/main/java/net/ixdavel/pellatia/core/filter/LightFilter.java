package net.ixdavel.pellatia.core.filter;

@Deprecated
public class LightFilter implements Filter {
//    Currently simple kalman filter.

    private final static float measureCovariance = 1;
    /**
     * Added to the predicted variance only in the gain denominator. Its large size keeps the gain
     * small, so a single sample moves the estimate little.
     */
    private final static float processCoVariance = 1e3f;

    /** Stores the variance, initial value 0**/
    private float variance;

    /** Stores the gain that the filter has computed, initial value @0**/
    private float gain;

    /** Stores the correct value**/
    private float correctValue;

    /** Stores the time stamp of the recent measurment**/
    private long recentMeasurement;

     /**
     * Constructor
     */
    public LightFilter() {

    }

    /**
     * @param value Current measured value
     * @return new predicted value
     */
    public float addProbe(float  value, long timestamp) {
        // recentMeasurement starts at 0, so the first call before reset sees a huge delta and a
        // gain near 1. The estimate then jumps to that sample.
        long delta = timestamp - recentMeasurement;
        recentMeasurement = timestamp;
        // The elapsed time in seconds scales the variance growth. Example: from variance 0, a 1000
        // ms gap gives cVariance 1 and gain 1/1001, about 0.1% toward the sample.
        float cVariance = (float)(variance + delta/1e3 * measureCovariance);
        float progressCov = cVariance + processCoVariance;
        gain = cVariance / (progressCov);
        correctValue = correctValue + gain * (value - correctValue);
        variance = cVariance * (1 - gain);
        return correctValue;
    }

    /**
     * @return current value
     */
    @SuppressWarnings("unused")
    public double getCurrentValue() {
        return correctValue;
    }

    /**
     * @param value Intial value
     * @param timestamp Timestamp of the intial value
     */
    @SuppressWarnings("unused")
    public void reset(float value, long timestamp) {
        // Zero variance makes the next samples start with a low gain, so the estimate stays close
        // to value.
        this.recentMeasurement = timestamp;
        variance = 0f;
        correctValue = value;
    }

    @Override
    public float filter(float value) {
        // Uses wall-clock time, so the gap between filter calls sets the gain.
        return this.addProbe(value, System.currentTimeMillis());
    }
}
