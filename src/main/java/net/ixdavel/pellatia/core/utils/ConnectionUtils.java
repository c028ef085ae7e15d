/*
 * Buffers an InputStream fully in memory so that fresh ByteArrayInputStreams can read it many
 * times, and closes an OkHttp response body when one is present.
 */
package net.ixdavel.pellatia.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

@Deprecated
public class ConnectionUtils {

  /**
   * Header name and scheme token for bearer-token authorization.
   */
  public static final String AUTHORIZATION = "Authorization";
  public static final String BEARER = "Bearer";

  public static CloneInputStreamWrapper copyInputStream(InputStream is) throws IOException {

    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int len;
    // Reads in 1024-byte chunks until read returns -1; the source stream is not closed here.
    while ((len = is.read(buffer)) > -1) {
      byteArrayOutputStream.write(buffer, 0, len);
    }
    byteArrayOutputStream.flush();

    return new CloneInputStreamWrapper(byteArrayOutputStream.toByteArray());
  }

  public static void closeConnection(Response response) {
    if(response == null || response.body() == null){
      return;
    }
    response.body().close();
  }

  public static class CloneInputStreamWrapper {

    private byte[] bytes;

    public CloneInputStreamWrapper(byte[] bytes) {
      this.bytes = bytes;
    }

    public InputStream getClone() {
      return new ByteArrayInputStream(bytes);
    }

    /**
     * Drops the buffer; getClone must not be called afterwards.
     */
    public void flush() {
      bytes = null;
    }
  }
}
