/*
 * Writes a bitmap as a PNG into an app-private directory and returns the file.
 */
package net.ixdavel.multiplatform.core.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic

object FileUtils {
    private const val DEFAULT_DIRECTORY_NAME = "images"
    private const val DEFAULT_QUALITY = 100

    @JvmStatic
    @JvmOverloads
    fun storeFileToInternalStorage(
        context: Context,
        directoryName: String = DEFAULT_DIRECTORY_NAME,
        fileName: String,
        bitmap: Bitmap,
        quality: Int = DEFAULT_QUALITY
    ): File {
        val pictureDirectory = context.getDir(directoryName, Context.MODE_PRIVATE)
        val file = File(pictureDirectory, "$fileName.png")
        // Removes any existing file with the same name so the new image replaces it. A missing
        // file is simply not deleted.
        file.delete()

        file.createNewFile()
        // The use block closes the stream even if compress throws. PNG is lossless, so quality has
        // no effect on it.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out)
            out.flush()
        }
        return file
    }
}
