/*
 * Helpers for 2D geometry on double pairs and java.awt.Point, plus rounding helpers.
 */
package net.ixdavel.pellatia.core.utils;

import java.awt.Point;

@Deprecated
public class MathUtils {

  public static int getNumberOfDecimalPlaces(Double d) {
    if (d == null)
      return 0;
    String string = d.toString();

    // Counts the characters after the dot in Double.toString, so 1.25 gives 2 and 3.0 gives 1.
    int i = string.indexOf(".");

    if (i < 0)
      return 0;

    return string.length() - 1 - i;
  }

  public static double roundAndRemove(double value, int decimals) {
    // round
    if(decimals > 0 ){
      // Rounds half up at the given place: 3.14159 with 2 gives 314.159, then 314, then 3.14. Zero
      // or negative decimals return the value unchanged.
      value = Math.round(value*Math.pow(10,decimals))/Math.pow(10,decimals);
    }

    return value;
  }

  public static Point getProjectedPointOnLine(Point lineStart, Point lineEnd, Point
      locationPoint) {

    // Vectors from the line start to the line end and to the location
    Point ap = new Point(lineEnd.x - lineStart.x, lineEnd.y - lineStart.y);
    Point bp = new Point(locationPoint.x - lineStart.x, locationPoint.y - lineStart.y);

    // Get the dot product
    double rl = dotProduct(new double[]{ap.x, ap.y}, new double[]{bp.x, bp.y});

    // Get the length of each vector
    double ll1 = Math.sqrt((ap.x) * (ap.x) + (ap.y) * (ap.y));
    double ll2 = Math.sqrt((bp.x) * (bp.x) + (bp.y) * (bp.y));

    // Length of the projection of bp onto the line direction
    double r = rl / ll1;

    // Moves r along the unit direction ap / ll1 from lineStart and truncates to int. Line (0,0) to
    // (10,0) with location (3,4) gives r 3 and point (3,0). lineStart and lineEnd must differ,
    // since ll1 divides.
    return new Point((int) (lineStart.x + ap.x * r / ll1), (int) (lineStart.y + r * ap.y / ll1));
  }


  public static double dotProduct(double[] a, double[] b) {
    return a[0] * b[0] + a[1] * b[1];
  }

  public static double dotProduct(double[] arrow, double[] origin, double[] tip) {
    double[] arrowToOrigin = new double[]{
        origin[0] - arrow[0],
        origin[1] - arrow[1]
    };
    double[] originToTip = new double[]{
        tip[0] - origin[0],
        tip[1] - origin[1]
    };
    // Positive when the path through origin keeps going forward, negative when it turns back.
    return arrowToOrigin[0] * originToTip[0] + arrowToOrigin[1] * originToTip[1];
  }

  public static double crossProduct(double[] arrow, double[] origin, double[] tip) {
    double[] arrowToOrigin = new double[]{
        origin[0] - arrow[0],
        origin[1] - arrow[1]
    };
    double[] arrowToTip = new double[]{
        tip[0] - arrow[0],
        tip[1] - arrow[1]
    };
    // Positive when tip lies counterclockwise of the arrow-to-origin direction: arrow (0,0),
    // origin (1,0) and tip (0,1) give 1.
    return arrowToOrigin[0] * arrowToTip[1] - arrowToOrigin[1] * arrowToTip[0];
  }


  public static double distance(double[] a, double[] b) {
    double dx = a[0] - b[0];
    double dy = a[1] - b[1];
    return Math.sqrt(dx * dx + dy * dy);
  }

}
