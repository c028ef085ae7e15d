/*
 * Reads the display metrics: the screen height in pixels, and dp times density rounded to the
 * nearest int, so 10 dp at density 2.5 gives 25.
 */
package net.ixdavel.multiplatform.navigation.ui.utils

import android.content.Context
import kotlin.math.roundToInt

object WindowUtils {
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun dpToPixel(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
