/*
 * Decodes, crops, blurs and renders bitmaps, each into a new bitmap; the only input changed is the
 * drawable in drawableToBitmapWithMargin, whose bounds are set. fastBlur runs the private blurPass
 * twice, first along rows and then along columns.
 */
package net.ixdavel.pellatia.android.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import java.io.FileNotFoundException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object ImageUtils {

    /**
     * decodeFile returns null when the file is missing or cannot be decoded as an image, and both
     * cases end in FileNotFoundException carrying the path.
     */
    @JvmStatic
    fun loadBitmapFromLocation(fileName: String): Bitmap =
        BitmapFactory.decodeFile(fileName) ?: throw FileNotFoundException(fileName)

    /** The centred square of [input], cut to a circle on a transparent ground. */
    @JvmStatic
    fun circleCropBitmap(input: Bitmap): Bitmap {
        val size = min(input.width, input.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            val matrix = android.graphics.Matrix()
            // Shifts the shader so the centred square starts at the origin: a 200x100 input gives
            // size 100 and a shift of -50 on x and 0 on y.
            matrix.setTranslate(-(input.width - size) / 2f, -(input.height - size) / 2f)
            setLocalMatrix(matrix)
        }
        val radius = size / 2f
        Canvas(output).drawCircle(radius, radius, radius, paint)
        return output
    }

    /**
     * Box blur of the bitmap scaled by [scale], each pixel averaged over the square of
     * [radius] pixels around it (two passes: rows then columns).
     */
    @JvmStatic
    fun fastBlur(input: Bitmap, scale: Float, radius: Int): Bitmap {
        // At least 1 pixel per side, since a small scale can round to 0: 3 px at scale 0.1 gives
        // 0, which becomes 1.
        val width = max(1, (input.width * scale).roundToInt())
        val height = max(1, (input.height * scale).roundToInt())
        // The copy is a mutable ARGB_8888 bitmap, which setPixels below needs and which has the
        // four 8-bit channels blurPass unpacks.
        val bitmap = Bitmap.createScaledBitmap(input, width, height, false).copy(Bitmap.Config.ARGB_8888, true)
        if (radius < 1) {
            return bitmap
        }
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val rows = blurPass(pixels, width, height, radius, 1, width)
        // The column pass swaps the roles: each line starts at column x, and a step of width moves
        // down one row.
        val result = blurPass(rows, height, width, radius, width, 1)
        bitmap.setPixels(result, 0, width, 0, 0, width, height)
        return bitmap
    }

    private fun blurPass(src: IntArray, length: Int, lines: Int, radius: Int, step: Int, lineStep: Int): IntArray {
        val out = IntArray(src.size)
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped to the line, so n is 2*radius+1 inside but smaller at the
                // edges: with radius 2, i = 0 averages 3 pixels.
                for (k in max(0, i - radius)..min(length - 1, i + radius)) {
                    val p = src[base + k * step]
                    // ushr keeps alpha unsigned, so an opaque 255 is not read as a negative value.
                    a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
                }
                out[base + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        return out
    }

    /** Draws the drawable at its intrinsic size with [margin] pixels of transparent border; null without a drawable. */
    @JvmStatic
    fun drawableToBitmapWithMargin(drawable: Drawable?, margin: Int): Bitmap? {
        drawable ?: return null
        // Drawables without an intrinsic size report -1, and the floor of 1 keeps the bitmap size
        // positive. A 24x24 drawable with margin 4 gives a 32x32 bitmap.
        val width = max(1, drawable.intrinsicWidth)
        val height = max(1, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(width + 2 * margin, height + 2 * margin, Bitmap.Config.ARGB_8888)
        drawable.setBounds(margin, margin, margin + width, margin + height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
