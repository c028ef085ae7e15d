/*
 * List helpers for copying an index range, swapping one element in place and reading the last
 * element.
 */
package net.ixdavel.pellatia.core.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class CollectionUtils {

  public static <T> List<T> getSubSet(List<T> collection, int startIndex, int endIndex) {
    try {
      List<T> list = new ArrayList<T>();

      // Copies indices from startIndex up to but not including endIndex, clipped to the list size:
      // size 5, start 3 and end 10 give indices 3 and 4. A negative start, or an end before the
      // start, gives an empty list.
      if (startIndex >= 0 && endIndex >= startIndex) {
        for (int i = startIndex; i < collection.size() && i < endIndex; i++) {
          list.add(collection.get(i));
        }
      }

      return list;
    } catch (Exception e) {
      return null;
    }
  }

  public static <T> List<T> getSubSet(T[] collection, int startIndex, int endIndex) {
    try {
      return getSubSet(Arrays.asList(collection), startIndex, endIndex);
    } catch (Exception e) {
      return null;
    }
  }

  public static <T> void replace(List<T> list, int position, T value) {

    if (list.isEmpty() || list.size() - 1 < position) {
      return;
    }
    list.remove(position);
    list.add(position, value);
  }

  public static <T> T getLast(List<T> list) {
    if (list == null || list.isEmpty()) {
      return null;
    }
    return list.get(list.size() - 1);
  }
}
