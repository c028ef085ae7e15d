/*
 * Converts pixels and dp via screen density, truncating: 5 px at density 2.0 gives 2 dp.
 */
package net.ixdavel.pellatia.android.utils

import android.content.Context

fun Context.pixelToDp(pixel: Int): Int {
    val density = resources.displayMetrics.density
    return (pixel / density).toInt()
}

fun Context.dpToPixel(dp: Float): Int {
    val density = resources.displayMetrics.density
    return (dp * density).toInt()
}
