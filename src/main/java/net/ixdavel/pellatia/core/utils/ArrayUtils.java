/*
 * Converts between byte[] and Byte[], turning null into an empty array, and does a linear equals()
 * search over an object array.
 */
package net.ixdavel.pellatia.core.utils;

@Deprecated
public class ArrayUtils {
  public static byte[] convertToPrimitive(Byte[] in) {
    if (in == null) {
      return new byte[0];
    }
    byte[] result = new byte[in.length];
    for (int i = 0; i < in.length; i++) {
      // Each element is unboxed, so a null entry throws NullPointerException.
      result[i] = in[i];
    }
    return result;
  }

  public static Byte[] convertToObjects(byte[] in) {
    if (in == null) {
      return new Byte[0];
    }
    Byte[] result = new Byte[in.length];
    for (int i = 0; i < in.length; i++) {
      result[i] = in[i];
    }
    return result;
  }

  public static <T> boolean contains(T[] array, T t) {
    if (array == null) return false;
    for (T a : array) {
      if (a.equals(t)) {
        return true;
      }
    }
    return false;
  }
}
