package net.ixdavel.pellatia.android.utils;

import android.graphics.Color;

import net.ixdavel.multiplatform.core.units.Speed;

/**
 * Allows to mix two colors and process them.
 */
public class ColorUtils
{
    private static final float ALPHA = 1f;
    private static final float SATURATION = 0.85f;
    private static final float BRIGHTNESS = 0.9f;

    /**
     * Slot 3 holds alpha as 0-255, unlike hue, saturation and value. "#80FF0000" gives [0, 1, 1,
     * 128]. Unknown color strings throw from Color.parseColor.
     */
    public static float[] stringToHSVA(String color)
    {
        int rgb = Color.parseColor(color);

        float[] hsvColor = new float[4];
        Color.colorToHSV(rgb, hsvColor);
        hsvColor[3] = Color.alpha(rgb);

        return hsvColor;
    }

    /**
     * Converts a string to RGBA color value (floats 0-1).
     *
     * @param color The string to be converted to RGBA.
     * @return float array with RGBA info [r,g,b,a]
     */
    public static float[] stringToFloat(String color)
    {
        int[] rgba = stringToRGBA(color);

        return new float[]{
                rgba[0] / 255f,
                rgba[1] / 255f,
                rgba[2] / 255f,
                rgba[3] / 255f
        };
    }

    /**
     * Converts a string to RGBA color value (bytes 0-255).
     *
     * @param color The string to be converted to RGBA.
     * @return int array with RGBA info [r,g,b,a]
     */
    public static int[] stringToRGBA(String color)
    {
        final int[] result = new int[4];

        int colorInt = Color.parseColor(color);
        result[0] = Color.red(colorInt);
        result[1] = Color.green(colorInt);
        result[2] = Color.blue(colorInt);
        result[3] = Color.alpha(colorInt);

        return result;
    }

    /**
     * Expects [r, g, b, a] with components 0-255 and returns them scaled to 0-1 in the same order.
     */
    public static float[] rgbaToFloat(int[] rgba)
    {
        return new float[]{rgba[0] / 255f, rgba[1] / 255f, rgba[2] / 255f, rgba[3] / 255f};
    }

    /**
     * Combines two colors according to the ratio.
     * <p>
     *     This method will put the part of colors together according to the ratio.
     *     The closer the ratio is to one, the more of the first color is used. for example if the ration is one,
     *     the output equals the first color.
     * </p>
     *
     * @param color1 The first color
     * @param color2 The second color
     * @param ratio  Ratio of first and second color. Float number between 0 and 1.
     * @return New color according to ratio, if the ratio is &lt;0 or &gt;1 color1 is returned.
     */
    public static int getColorByRatio(int color1, int color2, float ratio)
    {
        if (ratio > 1 || ratio < 0) {
            return color1;
        }

        int a1 = Color.alpha(color1);
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);

        int a2 = Color.alpha(color2);
        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);

        // Channels are mixed linearly and truncated. With ratio 0.25, a red of 200 mixed with a
        // red of 0 gives 50.
        float ratio2 = 1 - ratio;
        int alpha = Math.abs((int) (a1 * ratio + a2 * ratio2));
        int red = Math.abs((int) (r1 * ratio + r2 * ratio2));
        int green = Math.abs((int) (g1 * ratio + g2 * ratio2));
        int blue = Math.abs((int) (b1 * ratio + b2 * ratio2));

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Darkens a given color.
     *
     * @param baseColor     color to be darkened
     * @param darkeningRate percentage for darkening the color (0-1); lower percentage means results in darker outcome.
     * @return new color
     */
    public static int darkenColor(int baseColor, float darkeningRate)
    {
        float[] hsv = new float[3];

        Color.colorToHSV(baseColor, hsv);
        // Scales HSV value only. A value of 0.5 with rate 0.8 becomes 0.4. HSVToColor(float[])
        // returns an opaque color, so the input alpha is lost.
        hsv[2] = hsv[2] * darkeningRate;

        return Color.HSVToColor(hsv);
    }

    public static String darkenColor(String baseColor, float darkeningRate)
    {
        int colorInt = Color.parseColor(baseColor);
        float[] hsv = new float[3];

        Color.colorToHSV(colorInt, hsv);
        hsv[2] = hsv[2] * darkeningRate;

        // The returned string has no alpha part, "#RRGGBB".
        return getColorString(Color.HSVToColor(hsv));
    }

    /**
     * Adjusts the transparency of a color.
     *
     * @param color The color a value from 0 to 255
     * @param alpha The alpha value to be set represented by a float value from 0-1.
     * @return The adjusted color.
     */
    public static int adjustAlpha(int color, float alpha)
    {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int currentAlpha = Color.alpha(color);

        // Multiplies the existing alpha, where setAlpha replaces it. Alpha 200 with 0.5 gives 100,
        // and setAlpha(color, 0.5f) gives 127.
        return Color.argb((int) (currentAlpha * alpha), red, green, blue);
    }

    /**
     * Sets the color alpha value.
     *
     * @param color The color a value from 0 to 255
     * @param alpha The alpha value to be set represented by a float value from 0-1.
     * @return The adjusted color.
     */
    public static int setAlpha(int color, float alpha)
    {
        return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }


    /**
     * Transforms an int color to float color values.
     *
     * @param color Color as int
     * @return Array with values 0 - R 1 - G 2- B 3 - A (float color values)
     */
    public static float[] colorIntToFloat(int color)
    {
        return new float[]{Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f};
    }


    public static int toColorInt(float[] floatColor)
    {
        // Input is ordered [r, g, b, a], but Color.argb takes alpha first. Components are
        // truncated, so 0.5 becomes 127.
        return Color.argb((int) (floatColor[3] * 255), (int) (floatColor[0] * 255),
                (int) (floatColor[1] * 255), (int) (floatColor[2] * 255));
    }

    public static int convertSpeed(Speed speed)
    {
        // Speed is truncated to whole km/h before mapping.
        return speedToColor((int) speed.inKmh());
    }

    /**
     * Function to convert speed to red, green, blue.
     *
     * @param currentSpeed The current speed of the ride.
     */
    public static int speedToColor(int currentSpeed)
    {
        // Hue grows linearly with speed: 0 km/h gives 0, 100 km/h gives 2.2439947 and 200 km/h
        // gives 4.4879894. Speeds above 200 continue past that.
        float hue = (currentSpeed - 0f) / 200 * 4.4879894f;
        float[] rgba = net.ixdavel.pellatia.core.utils.ColorUtils.toRGBA(hue, SATURATION, BRIGHTNESS, ALPHA);
        return toColorInt(rgba);
    }


    public static String getColorString(int color)
    {
        // Keeps only the low 24 bits, dropping alpha: 0x80FF8000 gives "#FF8000".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public static boolean isDarkColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Judged on HSV value alone; hue and saturation do not matter.
        return hsv[2] < 0.5f;
    }
}
