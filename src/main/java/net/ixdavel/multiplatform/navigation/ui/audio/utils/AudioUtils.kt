package net.ixdavel.multiplatform.navigation.ui.audio.utils

import android.content.Context
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object AudioUtils {

    /**
     * Read all audio bytes from resources and write them into the target file.
     */
    @Throws(IOException::class)
    fun mergeRawAudioFiles(context: Context, target: File, resIds: List<Int>): File {
        target.parentFile?.mkdirs()
        // If the file already exists this does nothing; the stream below truncates it, so earlier
        // content is never kept.
        target.createNewFile()

        // Resources are appended in list order, back to back; an empty list leaves an empty file.
        FileOutputStream(target).use { out ->
            for (resId in resIds) {
                // Create byte-array from resource
                val audioBytes = context.resources.openRawResourceFd(resId).use { fd ->
                    // The whole resource is read into memory before being copied.
                    fd.createInputStream().use { it.readBytes() }
                }

                // Write resource bytes to file
                val byteInputStream = ByteArrayInputStream(audioBytes)
                byteInputStream.use { it.copyTo(out) }
            }
        }

        return target
    }
}
