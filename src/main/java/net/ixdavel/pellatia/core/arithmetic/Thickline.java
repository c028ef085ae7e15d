/*
 * Turns a polyline into offset points for drawing it with width. The segment builders call
 * getPoints once per segment, and it writes a pair of offsets at each end into a shared array, two
 * slots per vertex: the minus-normal side at even indices and the plus side at odd ones.
 * getSplitPoints finds the sharp corners where the split variant starts a new strip. getOutline
 * reorders one strip into a polygon ring.
 */
package net.ixdavel.pellatia.core.arithmetic;

import java.util.ArrayList;
import java.util.List;

public class Thickline {
    /**
     * Expects an even-length array of side pairs and goes forward over one side, then back over
     * the other. For length 6, false gives indices 0,2,4,5,3,1 and true gives 1,3,5,4,2,0.
     */
    public static Vec2[] getOutline(Vec2[] linePoints, boolean outline) {
        Vec2[] points = new Vec2[linePoints.length];
        int k = 0;
        int i;
        for (i = outline ? 1 : 0; i < linePoints.length; i += 2) {
            points[k++] = linePoints[i];
        }
        for (int j = i - (outline ? 3 : 1); j >= 0; j -= 2) {
            points[k++] = linePoints[j];
        }
        return points;
    }

    public static List<Integer> getSplitPoints(Vec2[] points, int featureCount, double dotThreshold) {

        List<Integer> splitPoints = new ArrayList<>(featureCount);
        for (int i = 1; i < featureCount - 1; i++) {

            Vec2 pi = points[i];
            Vec2 im1 = points[i - 1];
            Vec2 ip1 = points[i + 1];

            // This is the cosine of the angle at point i, so a threshold of 0.5 splits at corners
            // sharper than 60 degrees. A neighbour equal to point i gives NaN, which never splits.
            double dot = Vec2.dotBetween(pi, im1, ip1);
            if (dot > dotThreshold) {
                splitPoints.add(i);
            }
        }

        splitPoints.add(featureCount - 1);
        return splitPoints;
    }

    public static Vec2[] getThicklineSegments(Vec2[] points, double highlightRadius) {
        if (points == null || points.length == 0) {
            return new Vec2[0];
        }

        int count = points.length;
        Vec2[] highlightPoints = new Vec2[count * 2];

        int hi = 0;
        for (int i = 0; i < count; i++) {

            // Clamping hands getPoints the same object twice at the ends, which its == checks
            // treat as a straight cap.
            int ai1 = i - 1;
            if (ai1 < 0) {
                ai1 = 0;
            }

            int ai3 = i + 1;
            if (ai3 >= count) {
                ai3 = count - 1;
            }

            int ai5 = i + 2;
            if (ai5 >= count) {
                ai5 = count - 1;
            }

            if (i != ai3) {
                Thickline.getPoints(points[ai1], points[i], points[ai3], points[ai5], highlightRadius, highlightPoints, hi);
            }
            // Segment i writes slots 2i..2i+3, so the next segment overwrites this end pair. The
            // last vertex writes nothing and keeps the previous end pair. With a single point both
            // slots stay null.
            hi += 2;
        }
        return highlightPoints;
    }

    public static List<Vec2[]> getSplitThicklineSegments(Vec2[] points, double featureCount, double highlightRadius) {

        if (points == null || points.length == 0) {
            return new ArrayList<>();
        }

        List<Integer> splitPoints = getSplitPoints(points, points.length, 0.5);
        List<Vec2[]> splitHighlightPoints = new ArrayList<>(splitPoints.size());

        int splitPoint, runStart = 0;
        for (Integer integer : splitPoints) {

            splitPoint = integer;
            // Runs share the split vertex because runStart becomes the previous split. Neighbours
            // are clamped inside the run before runStart is added, so miters never look across a
            // split. Points 0..4 split at 2 give runs 0..2 and 2..4, with 6 slots each.
            int count = splitPoint + 1 - runStart;
            Vec2[] highlightPoints = new Vec2[count * 2];

            int hi = 0;
            for (int ii = 0; ii < count; ii++) {

                int ai1 = ii - 1;
                if (ai1 < 0) {
                    ai1 = 0;
                }

                int ai3 = ii + 1;
                if (ai3 >= count) {
                    ai3 = count - 1;
                }

                int ai5 = ii + 2;
                if (ai5 >= count) {
                    ai5 = count - 1;
                }

                ai1 += runStart;
                ai3 += runStart;

                int abI = ii + runStart;
                ai5 += runStart;

                if (abI != ai3) {
                    getPoints(points[ai1], points[abI], points[ai3], points[ai5], highlightRadius, highlightPoints, hi);
                }
                hi += 2;
            }

            splitHighlightPoints.add(highlightPoints);
            runStart = splitPoint;
        }

        return splitHighlightPoints;
    }

    public static void getPoints(Vec2 pi1, Vec2 pi2, Vec2 pi3, Vec2 pi4, double radius, Vec2[] highlightPoints, int hi) {
        // Leaves the four slots untouched when the segment has zero length by value, as with
        // repeated points.
        if (pi2.equals(pi3)) {
            return;
        }

        Vec2 direction = Vec2.sub(pi3, pi2).normalized();
        Vec2 normal = new Vec2(-direction.y, direction.x).normalized();

        Vec2 miterStart = pi1 == pi2 ? direction : Vec2.add(Vec2.sub(pi2, pi1).normalized(), direction).normalized();
        Vec2 miterEnd = pi3 == pi4 ? direction : Vec2.add(Vec2.sub(pi4, pi3).normalized(), direction).normalized();

        Vec2 miterNormalStart = new Vec2(-miterStart.y, miterStart.x);
        Vec2 miterNormalEnd = new Vec2(-miterEnd.y, miterEnd.x);

        // Dividing by the cosine between the segment normal and the joint normal lengthens offsets
        // at bends. Only miterVector.y, half that length, reaches mulComponents, so a straight
        // joint (cosine 1) puts each side radius / 2 from the vertex.
        double miterLengthStart = radius / normal.dot(miterNormalStart);
        double miterLengthEnd = radius / normal.dot(miterNormalEnd);

        Vec2 miterVectorStart = new Vec2(miterLengthStart, miterLengthStart / 2);
        Vec2 miterVectorEnd = new Vec2(miterLengthEnd, miterLengthEnd / 2);

        Vec2 p0 = Vec2.sub(pi2, Vec2.mulComponents(miterNormalStart, miterVectorStart));
        Vec2 p1 = Vec2.add(pi2, Vec2.mulComponents(miterNormalStart, miterVectorStart));
        Vec2 p2 = Vec2.sub(pi3, Vec2.mulComponents(miterNormalEnd, miterVectorEnd));
        Vec2 p3 = Vec2.add(pi3, Vec2.mulComponents(miterNormalEnd, miterVectorEnd));

        highlightPoints[hi + 0] = p0;
        highlightPoints[hi + 1] = p1;
        highlightPoints[hi + 2] = p2;
        highlightPoints[hi + 3] = p3;
    }

    /**
     * Mutable counter shared through the recursion in DouglasPeucker.
     */
    static class FilterContext {
        public int count = 0;
    }
}
