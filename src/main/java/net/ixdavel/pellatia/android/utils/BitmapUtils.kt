/*
 * Renders views into bitmaps and stacks one bitmap over another.
 */
package net.ixdavel.pellatia.android.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object BitmapUtils {
    fun drawToBitmap(view: View): Bitmap {
        // Sized from the view's current layout, so a view not yet laid out has zero size and
        // bitmap creation fails.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        // Draws the view's whole hierarchy at its own origin.
        view.draw(Canvas(bitmap))

        return bitmap
    }

    @Suppress("unused")
    fun mergeBitmaps(bottomImage: Bitmap, topImage: Bitmap): Bitmap {
        val bmOverlay = Bitmap
            .createBitmap(bottomImage.width, bottomImage.height, bottomImage.config)
        val canvas = Canvas(bmOverlay)
        canvas.drawBitmap(bottomImage, 0f, 0f, null)
        canvas.drawBitmap(topImage, 0f, 0f, null)
        return bmOverlay
    }
}
