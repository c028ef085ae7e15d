/*
 * Converts between px and dp using the display density; at density 2.0, 30 px gives 15.0 dp and
 * 7.3 dp rounds to 15 px.
 */
@file:JvmName("ContextKt")

package net.ixdavel.multiplatform.core.extension

import android.content.Context
import kotlin.math.roundToInt

fun Context.pxToDp(pixel: Int): Float {
    return pixel / resources.displayMetrics.density
}

fun Context.dpToPx(dp: Float): Int {
    return (dp * resources.displayMetrics.density).roundToInt()
}
