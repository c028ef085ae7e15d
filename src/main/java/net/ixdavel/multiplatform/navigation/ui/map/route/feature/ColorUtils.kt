/*
 * Maps a speed to a "#rrggbb" string. Speed in km/h, truncated, is divided by 200 and scaled by a
 * fixed factor to form a hue angle in radians. The angle is turned into RGB by cosines at three
 * phases, then quantized to bytes and formatted as hex. Nothing clamps the hue, so speeds above
 * 200 km/h keep moving around the cosine cycle.
 */
package net.ixdavel.multiplatform.navigation.ui.map.route.feature

import kotlin.math.cos
import kotlin.math.roundToInt
import net.ixdavel.multiplatform.core.units.Speed

object ColorUtils {

    private const val BRIGHTNESS = .9f // HSV brightness.
    private const val ALPHA = 1f
    private const val SATURATION = .85f // HSV saturation.

    /**
     * For example, 100 km/h gives an interpolation of 0.5 and a hue of half of maxColor.
     */
    fun convertSpeedToColor(speed: Speed, brightness: Float = BRIGHTNESS): String {
        val speedKmh = speed.kmh().toInt()
        val maxKmh = 200f
        val interpolation = (speedKmh - 0f) / maxKmh
        val maxColor = 4.4879894f
        val rgba = toRGBA(interpolation * maxColor, SATURATION, brightness, ALPHA)
        // Each channel is truncated to 0..255 here, then divided by 255 and rounded back inside
        // Color. For example, 0.9 × 255 = 229.5 truncates to 229, which is "e5".
        return convertToHex((rgba[0] * 255).toInt(), (rgba[1] * 255).toInt(), (rgba[2] * 255).toInt())
    }

    fun convertToHex(red: Int, green: Int, blue: Int): String {
        return Color(red, green, blue).toHex()
    }

    /**
     * Converts a given HSVA color value to a RGBA color value.
     *
     * @param hue Hue.
     * @param saturation Saturation.
     * @param brightness Value.
     * @param alpha Color alpha.
     * @return Array of floats with r, g, b, a elements.
     */
    fun toRGBA(hue: Float, saturation: Float, brightness: Float, alpha: Float): FloatArray {
        // Each channel is brightness × clamp(saturation × cos(hue + phase) + 0.5, 0, 1), clamped
        // to 0..1. At hue 0, red is 0.85 + 0.5 = 1.35, clamped to 1, times 0.9, giving 0.9.
        val r =
            Math.max(0.0, Math.min(1.0, brightness * Math.min(1.0, Math.max(0.0, saturation * cos(hue.toDouble()) + 0.5))))
        val g = Math.max(
            0.0, Math.min(
                1.0, brightness * Math.min(
                    1.0,
                    Math.max(0.0, saturation * cos(hue.toDouble() - 2.094395160675049) + 0.5)
                )
            )
        )
        val b = Math.max(
            0.0, Math.min(
                1.0, brightness * Math.min(
                    1.0,
                    Math.max(0.0, saturation * cos(hue.toDouble() + 2.094395160675049) + 0.5)
                )
            )
        )
        return floatArrayOf(r.toFloat(), g.toFloat(), b.toFloat(), alpha)
    }

    data class Color(val red: Double, val green: Double, val blue: Double) {

        constructor(red: Int, green: Int, blue: Int) : this(red / 255.0, green / 255.0, blue / 255.0)

        /**
         * Masking with 0xFF keeps only the low byte of the rounded value.
         */
        private fun quantize8(n: Double): Int = (n * 255.0).roundToInt() and 0xFF

        private fun toRgb8(): Int {
            return (quantize8(red) shl 16) or (quantize8(green) shl 8) or quantize8(blue)
        }

        /**
         * Padding keeps six digits, so pure blue gives "ff", which is padded to "#0000ff".
         */
        fun toHex(): String =
            "#${toRgb8().toString(16).padStart(6, '0')}"
    }
}
