/*
 * Scalar smoothing and easing helpers: running averages that treat a zero average as no value yet,
 * a capped ratio, and a quintic ease from 0 to 1.
 */
package net.ixdavel.pellatia.core.filter;

public class FilterUtils {
    /**
     * Weights the new sample by 1/n: avg 10, measurement 20 and n 4 give 7.5 + 5 = 12.5. A NaN or
     * zero measurement keeps avg unchanged.
     */
    public static double recursiveFilter(double avg, double measurement, int n) {
        if(!Double.isNaN(avg) && avg!=0.0) {
            if(!Double.isNaN(measurement) && measurement!=0.0)
                avg = (float)(avg * (1 - 1.0/n) + measurement / n);
            return avg;
        }
        return measurement;
    }

    @SuppressWarnings("unused")
    public static double linearInterpolation(double limit, double maximumOffset, double currentOffset) {
        double offsetDelta = Math.min(maximumOffset, currentOffset);
        return offsetDelta / maximumOffset;
    }

    @SuppressWarnings("unused")
    public static float smoothStepInterpolation(double start, double end, double x) {
        // Clamping first makes any x before start give 0 and any x after end give 1; the midpoint
        // gives 0.5.
        x = clamp((x - start) / (end - start), 0.0, 1.0);

        double x3 = x * x * x;
        double x4 = x * x3;

        return (float) (10 * x3 - 15 * x4 + 6 * x4 * x);
    }

    private static double clamp(double x, double lowerlimit, double upperlimit) {
        if (x < lowerlimit)
            x = lowerlimit;
        if (x > upperlimit)
            x = upperlimit;
        return x;
    }

    public static double simpleFilter(double avg, double measurement, double alpha) {
        if(avg!=0.0)
            return measurement * alpha + avg * (1 - alpha);
        return measurement;
    }
}
