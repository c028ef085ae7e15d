/*
 * Simplifies a polyline in place with Douglas-Peucker. The kept points are compacted in order to
 * the front of the array and their count is returned. A FilterContext counts the writes across the
 * recursion.
 */
package net.ixdavel.pellatia.core.arithmetic;

@Deprecated
public class DouglasPeucker {
    public static int apply(Vec2[] points, double epsilon) {
        if (points == null || points.length < 2) {
            return 0;
        }

        Thickline.FilterContext ctx = new Thickline.FilterContext();
        points[ctx.count++] = points[0];
        apply(points, epsilon, 0, points.length - 1, ctx);
        points[ctx.count++] = points[points.length - 1];
        return ctx.count;
    }

    private static void apply(Vec2[] points, double epsilon, int firstIdx, int lastIdx, Thickline.FilterContext ctx) {
        double maxDist = 0;
        int idx = 0;
        for (int i = firstIdx + 1; i < lastIdx; i++) {
            double dist = Vec2.pointToSegDistance(points[i], points[firstIdx], points[lastIdx]);
            if (dist > maxDist) {
                maxDist = dist;
                idx = i;
            }
        }
        // The test is strict. For (0,0),(1,1),(2,0) the middle point lies 1 from the chord, so
        // epsilon 0.5 keeps it (count 3) and epsilon 1 drops it (count 2).
        if (maxDist > epsilon) {
            apply(points, epsilon, firstIdx, idx, ctx);
            points[ctx.count++] = points[idx];
            apply(points, epsilon, idx, lastIdx, ctx);
        }
    }
}
