package net.ixdavel.pellatia.core.utils;

@Deprecated
public class ColorUtils {
    // polar to rgb coding
    // value[0] = angle
    // value[1] = saturation [0,1]
    // value[2] = brightness [0,1]
    public static float[] toRGBA(float angle, float saturation, float brightness, float alpha) {

        double p0 = 0;
        double p1 = (float) (Math.PI * 2.0 / 3.0);

        // Each channel is a cosine 120 degrees apart around angle (radians), scaled by
        // saturation about 0.5, clamped, then multiplied by brightness. For example, angle 0,
        // saturation 1 and brightness 1 give r 1, g 0, b 0.
        double r = Math.min(1.0, Math.min(1.0, Math.max(0.0, Math.cos(angle - p0) * saturation + 0.5)) * brightness);
        double g = Math.min(1.0, Math.min(1.0, Math.max(0.0, Math.cos(angle - p1) * saturation + 0.5)) * brightness);
        double b = Math.min(1.0, Math.min(1.0, Math.max(0.0, Math.cos(angle + p1) * saturation + 0.5)) * brightness);

        return new float[]{(float) Math.max(0.0, r), (float) Math.max(0.0, g), (float) Math.max(0.0, b), alpha};
    }

    /**
     * Needs at least four values: angle, saturation, brightness and alpha.
     */
    public static float[] toRGBA(float[] hsv) {
        return toRGBA(hsv[0], hsv[1], hsv[2], hsv[3]);
    }
}
