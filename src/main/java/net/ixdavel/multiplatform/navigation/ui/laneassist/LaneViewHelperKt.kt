/*
 * Renders a composition's drawable to a Bitmap, or returns null when the drawable cannot be
 * loaded.
 */
@file:JvmName("LaneViewHelperKt")

package net.ixdavel.multiplatform.navigation.ui.laneassist

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap as drawableToBitmap

fun LaneIconComposition.toBitmap(
    context: Context
): Bitmap? {
    return ContextCompat
        .getDrawable(context, LaneResourceProvider.getResource(this))
        ?.drawableToBitmap()
}
