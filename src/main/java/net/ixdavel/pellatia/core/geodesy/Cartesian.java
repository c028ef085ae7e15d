/*
 * Vector arithmetic on double arrays of any length, built up into projections and distances to
 * lines and segments, plus a 2-D line intersection. Each binary operation checks that the lengths
 * match and throws a RuntimeException if they don't. Results are freshly allocated arrays.
 */
package net.ixdavel.pellatia.core.geodesy;

public class Cartesian {
    /**
     * Euclidean length, the square root of the sum of squares: {3, 4} gives 5.
     */
    public static double norm(double[] x) {
        double norm = 0;
        for(int i=0; i<x.length; i++)
            norm += x[i]*x[i];
        norm = Math.sqrt(norm);
        return norm;
    }

    public static double[] scale(double a, double[] x) {
        double[] scaled = new double[x.length];
        for(int i=0; i<x.length; i++)
            scaled[i] = x[i] * a;
        return scaled;
    }

    public static double[] add(double[] x, double[] y) {
        if (x.length != y.length)
            throw new RuntimeException("Points are of different dimensions. Addition can not be performed.");

        double[] res = new double[x.length];
        for(int i=0; i<x.length; i++)
            res[i] = x[i] + y[i];

        return res;
    }

    public static double[] subtract(double[] x, double[] y) {
        if (x.length != y.length)
            throw new RuntimeException("Points are of different dimensions. Subtraction can not be performed.");

        double[] res = new double[x.length];
        for(int i=0; i<x.length; i++)
            res[i] = x[i] - y[i];

        return res;
    }

    public static double dotProduct(double[] x, double[] y) {
        if (x.length != y.length)
            throw new RuntimeException("Points are of different dimensions. Subtraction can not be performed.");

        double res = 0;
        for(int i=0; i<x.length; i++)
            res += x[i] * y[i];

        return res;
    }

    public static double[] projectVectorOntoVector(double[] x, double[] y) {
        if (x.length != y.length)
            throw new RuntimeException("Points are of different dimensions. Projection can not be performed.");

        // Projection factor c = x·y / y·y. For x {2, 3} and y {1, 0}, c is 2, giving {2, 0}. A
        // zero y makes this 0/0.
        double c = dotProduct(x, y) / dotProduct(y, y);
        return scale(c, y);
    }

    // Distance helpers
    public static double distancePointToPoint(double[] p1, double[] p2) {
        return norm(subtract(p1, p2));
    }

    // Line distance helpers
    public  static double[] projectPointOntoLine(double[] p, double[] l1, double[] l2) {
        double[] v1 = subtract(p, l1);
        double[] v2 = subtract(l2, l1);
        double[] projOntoV2 = projectVectorOntoVector(v1, v2);
        return add(l1, projOntoV2);
    }

    /**
     * Perpendicular distance to the infinite line, not to the segment between l1 and l2.
     */
    public static double distanceFromPointToLine(double[] p, double[] l1, double[] l2) {
        double[] pointOnLine = projectPointOntoLine(p, l1, l2);
        return norm(subtract(p, pointOnLine));
    }

    // Segment distance helpers
    public static double[] projectPointOntoSegment(double[] p, double[] p1, double[] p2) {
        double[] vs = subtract(p, p1);
        double[] ps = subtract(p2, p1);
        // Parameter t along p1→p2 is clamped to [0,1], so a point past an end projects onto that
        // end; t = 1.4 gives p2. Equal p1 and p2 give p1.
        double param = dotProduct(ps, ps) == 0 ? 0 : dotProduct(vs, ps) / dotProduct(ps, ps);
        param = Math.min(1, param);
        param = Math.max(0, param);

        double[] separator = scale(param, ps);
        return add(p1, separator);
    }

    /**
     * Distance to the nearest point on the segment, which is an end point when the projection
     * falls outside the segment.
     */
    public static double distanceFromPointToSegment(double[] p, double[] p1, double[] p2) {
        double[] pointOnLine = projectPointOntoSegment(p, p1, p2);
        return norm(subtract(p, pointOnLine));
    }

    /**
     * Intersects the infinite lines through p1-p2 and p3-p4, reading only the first two
     * coordinates of each point.
     */
    public static double[] intersection2d(double[] p1, double[] p2, double[] p3, double[] p4) {
        double x1 = p1[0];
        double x2 = p2[0];
        double x3 = p3[0];
        double x4 = p4[0];

        double y1 = p1[1];
        double y2 = p2[1];
        double y3 = p3[1];
        double y4 = p4[1];

        double det = (x1-x2) * (y3-y4) - (y1-y2) * (x3-x4);

        // A zero determinant means the lines are parallel or the same, so there is no single
        // crossing and null is returned.
        if(det == 0)
            return null;

        // Example: lines (0,0)-(2,2) and (0,2)-(2,0) give det -8, and both numerators are -8, so
        // the crossing is (1, 1).
        double x = ((x1*y2-y1*x2) * (x3-x4) - (x1-x2) * (x3*y4-y3*x4)) / det;
        double y = ((x1*y2-x2*y1) * (y3-y4) - (y1-y2) * (x3*y4-y3*x4)) / det;

        return new double[]{x, y};
    }


}
