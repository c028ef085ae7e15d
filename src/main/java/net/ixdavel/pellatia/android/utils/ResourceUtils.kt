package net.ixdavel.pellatia.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import kotlin.random.Random

/**
 * Reads the app's resources. Colour strings are "#RRGGBB" (with alpha as "#AARRGGBB" when not opaque),
 * the form the map's style properties take.
 */
object ResourceUtils {

    @JvmStatic
    fun getString(context: Context?, @StringRes id: Int): String = context!!.getString(id)

    /** Formats the string [formatId] with the strings of [argumentIds] as its arguments. */
    @JvmStatic
    fun getStringFormatted(context: Context?, @StringRes formatId: Int, @StringRes vararg argumentIds: Int): String {
        val arguments = argumentIds.map { context!!.getString(it) }.toTypedArray()
        return context!!.getString(formatId, *arguments)
    }

    @JvmStatic
    fun getRandomStringFromArray(context: Context?, @ArrayRes id: Int): String {
        val strings = context!!.resources.getStringArray(id)
        return strings[Random.nextInt(strings.size)]
    }

    @JvmStatic
    @ColorInt
    fun getColor(context: Context?, @ColorRes id: Int): Int = ContextCompat.getColor(context!!, id)

    @JvmStatic
    fun getColorString(context: Context?, @ColorRes id: Int): String {
        val color = getColor(context, id)
        return if (color ushr 24 == 0xFF) {
            String.format("#%06X", color and 0xFFFFFF)
        } else {
            String.format("#%08X", color)
        }
    }

    /** The colour the theme gives [attr], or [defaultColor] when the theme has none. */
    @JvmStatic
    @ColorInt
    fun getColorByReference(context: Context?, @AttrRes attr: Int, @ColorInt defaultColor: Int): Int {
        val value = TypedValue()
        if (context == null || !context.theme.resolveAttribute(attr, value, true)) {
            return defaultColor
        }
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun getDrawable(context: Context?, @DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context!!, id)

    @JvmStatic
    fun getDrawable(context: Context?, bitmap: Bitmap): Drawable = BitmapDrawable(context!!.resources, bitmap)

    /** 0 when no drawable has that name. */
    @JvmStatic
    fun getDrawableResIdByName(context: Context?, name: String): Int =
        context!!.resources.getIdentifier(name, "drawable", context.packageName)

    @JvmStatic
    fun createFromPath(path: String?): Drawable? = Drawable.createFromPath(path)

    /** Draws the drawable (vector or bitmap) at its intrinsic size; null when there is no such drawable. */
    @JvmStatic
    fun getBitmapFromDrawableResource(context: Context?, @DrawableRes id: Int): Bitmap? {
        val drawable = getDrawable(context, id) ?: return null
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** A dimension resource that holds a plain float (format="float"). */
    @JvmStatic
    fun getFloat(context: Context?, @DimenRes id: Int): Float {
        val value = TypedValue()
        context!!.resources.getValue(id, value, true)
        return value.float
    }
}
