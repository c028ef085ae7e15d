/*
 * Callback-based contract for capturing a screenshot, where onDone may receive null.
 */
package net.ixdavel.pellatia.map.infrastructure.screenshot

import android.graphics.Bitmap

interface ScreenshotCreator {

    interface Callback {

        fun onDone(bitmap: Bitmap?)
    }

    fun createScreenshot(callback: Callback)
}
