/*
 * Saves a bitmap as a JPEG in a Pellatia/feedback folder under the app's external files directory
 * and returns the file. The name combines the screen size and the current time, for example
 * image_1080x1920_ followed by the time formatted with DATE_FORMAT and .jpg.
 */
package net.ixdavel.pellatia.feedback.zendesk.utility

import android.content.Context
import android.graphics.Bitmap
import android.text.format.DateFormat
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Date
import net.ixdavel.pellatia.android.utils.WindowUtils

object ScreenshotStorageUtils {

    private const val IMAGE_FILE_NAME_PREFIX = "image_"
    private const val PELLATIA_ZENDESK_FEEDBACK_FOLDER = "/Pellatia/feedback/"
    private const val DATE_FORMAT = "yyyy-MM-dd_hh_mm_ss"

    internal fun storeScreenshot(bitmap: Bitmap, context: Context): File {
        val imageFileName = createScreenShotFileName(context)
        val imageDirectory = File("${context.getExternalFilesDir(null)}$PELLATIA_ZENDESK_FEEDBACK_FOLDER")
        // mkdirs creates any missing parent folders and leaves an existing folder as it is.
        imageDirectory.mkdirs()

        val imageFile = File(imageDirectory, imageFileName)
        imageFile.createNewFile()
        val out: OutputStream = FileOutputStream(imageFile)
        try {
            // Quality 100 is the highest JPEG setting; the finally block closes the stream even if
            // compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        } finally {
            out.close()
        }
        return imageFile
    }

    private fun createScreenShotFileName(context: Context): String {
        val now = DateFormat.format(DATE_FORMAT, Date())
        val screenWidth = WindowUtils.getScreenWidth(context)
        val screenHeight = WindowUtils.getScreenHeight(context)
        return IMAGE_FILE_NAME_PREFIX + screenWidth + "x" + screenHeight + "_" + now + ".jpg"
    }
}
