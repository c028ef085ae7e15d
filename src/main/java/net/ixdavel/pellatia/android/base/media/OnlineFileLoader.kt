/*
 * Fetches a remote file as text or saves it to a local path; both may throw IOException.
 */
package net.ixdavel.pellatia.android.base.media

import java.io.File
import java.io.IOException

interface OnlineFileLoader {
  @Throws(IOException::class)
  suspend fun downloadFile(filename: String, downloadPath: String): File?

  @Throws(IOException::class)
  fun load(filename: String): String
}
