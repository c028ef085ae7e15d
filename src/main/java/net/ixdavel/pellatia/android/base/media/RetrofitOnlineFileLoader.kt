/*
 * Implements the loader with a Retrofit service for one shared-files endpoint, passing the file
 * name as the path query; load reads a string body, and downloadFile streams raw bytes to disk.
 */
package net.ixdavel.pellatia.android.base.media

import net.ixdavel.multiplatform.core.logging.GMLog
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class RetrofitOnlineFileLoader(retrofit: Retrofit) : OnlineFileLoader {
  private var retrofitInterface: RetrofitInterface = retrofit.create(RetrofitInterface::class.java)

  @Throws(IOException::class)
  override fun load(filename: String): String {
    val response = retrofitInterface.load(filename).execute()
    // Only status 200 succeeds, and a missing body then gives an empty string; any other code
    // throws with the response message.
    return if (response.code() == 200) {
      response.body() ?: ""
    } else {
      throw IOException(response.message())
    }
  }

  @Throws(IOException::class)
  override suspend fun downloadFile(filename: String, downloadPath: String): File? {
    // With no body, returns null and writes nothing.
    retrofitInterface.download(filename).execute().body()?.use { body ->
      val file = File(downloadPath).apply {
        // Clears whatever exists at the path, then creates missing parent directories.
        if (exists()) {
          deleteRecursively()
        }
        parentFile?.run {
          GMLog.d("creating $this -> ${mkdirs()}")
        }
      }.also { file ->
        FileOutputStream(downloadPath).use { fileOutputStream ->
          val bufferSize = 4 * 1024
          val buffer = ByteArray(bufferSize)

          var byteCount: Int
          // Copies in 4096-byte chunks until -1 marks the end of the stream, writing only the
          // bytes actually read.
          while (body.byteStream().read(buffer).also { byteCount = it } != -1) {
            fileOutputStream.write(buffer, 0, byteCount)
          }
          fileOutputStream.flush()
        }
      }

      return@downloadFile file
    }

    return null
  }

  interface RetrofitInterface {
    @GET("/v1/files/shared")
    fun load(@Query("path") filename: String): Call<String>

    @Streaming
    @GET("/v1/files/shared")
    fun download(@Query("path") filename: String): Call<ResponseBody>
  }
}
