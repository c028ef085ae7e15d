/*
 * Builds a marker icon by drawing a drawable resource onto a bitmap of its intrinsic size, writing
 * a centered bold white label over it, and stacking that bitmap above the drawable in a layer
 * drawable. createMarkerIcon drives these steps, drawLabelOnCanvas places the text, and
 * createTextPaint supplies the paint.
 */
package net.ixdavel.pellatia.mapbox.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.TextPaint
import net.ixdavel.pellatia.android.utils.ResourceUtils

object MarkerUtils {

    fun createMarkerIcon(context: Context, markerResource: Int, label: String): Drawable {
        // The !! throws if the resource cannot be loaded, and createBitmap fails unless the
        // intrinsic width and height are positive.
        val markerDrawable = ResourceUtils.getDrawable(context, markerResource)!!
        val bitmap = Bitmap.createBitmap(markerDrawable.intrinsicWidth,
                markerDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        markerDrawable.draw(canvas)
        drawLabelOnCanvas(canvas, label)

        return LayerDrawable(arrayOf(markerDrawable, BitmapDrawable(context.resources, bitmap)))
    }

    private fun drawLabelOnCanvas(canvas: Canvas, label: String) {
        val x: Int = canvas.width / 2
        // The text size is 40% of the canvas height, so a 100 px tall marker gets 40 px text.
        val paint: TextPaint = createTextPaint((canvas.height * 0.4).toInt())
        // Ascent is negative, so descent plus ascent is negative and the baseline moves a few
        // pixels below the vertical middle to roughly center the glyphs. With height 100, y lands
        // slightly past 50.
        val y: Int = (canvas.height * 0.5 - (paint.descent() + paint.ascent()) * 0.2).toInt()
        canvas.save()
        canvas.drawText(label, x.toFloat(), y.toFloat(), paint)
    }

    private fun createTextPaint(textSize: Int): TextPaint {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        paint.textSize = textSize.toFloat()
        paint.textAlign = Paint.Align.CENTER
        return paint
    }
}
