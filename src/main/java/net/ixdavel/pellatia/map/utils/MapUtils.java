/*
 * Geographic helpers for bounding boxes, dp-to-pixel conversion and curved lines between two
 * points. The box methods share one layout: row 0 holds the minimum latitude with the maximum
 * longitude, row 1 the maximum latitude with the minimum longitude, and
 * getBoundingBoxByGeoPositions stores these as top-left and bottom-right, which
 * getBoundingBoxCenter then reads.
 */
package net.ixdavel.pellatia.map.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.core.BoundingBox;
import net.ixdavel.pellatia.core.geodesy.BezierCurve;
import net.ixdavel.pellatia.core.units.GeoPosition;

public class MapUtils {
    /**
     * Orders the two points per axis, e.g. start (10, 5) and end (20, 8) give [[10, 8], [20, 5]].
     */
    public static double[][] getBoundingBox(GeoPosition start, GeoPosition end) {
        double[][] boundingBox = new double[2][2];
        if (start.getLatitude() < end.getLatitude()) {
            boundingBox[0][0] = start.getLatitude();
            boundingBox[1][0] = end.getLatitude();
        } else {
            boundingBox[0][0] = end.getLatitude();
            boundingBox[1][0] = start.getLatitude();
        }
        if (start.getLongitude() > end.getLongitude()) {
            boundingBox[0][1] = start.getLongitude();
            boundingBox[1][1] = end.getLongitude();
        } else {
            boundingBox[0][1] = end.getLongitude();
            boundingBox[1][1] = start.getLongitude();
        }

        return boundingBox;
    }

    /**
     * Returns null for a null box. The centre is the top-left latitude plus half the latitude span
     * and the bottom-right longitude plus half the longitude span, e.g. top-left (10, 8) and
     * bottom-right (20, 5) give (15, 6.5).
     */
    public static GeoPosition getBoundingBoxCenter(BoundingBox boundingBox) {
        if (boundingBox == null) {
            return null;
        }
        GeoPosition center = new GeoPosition();
        double latDiffs = Math.abs(boundingBox.getBottomRight().getLatitude() - boundingBox.getTopLeft().getLatitude()) / 2;
        double centerLat = boundingBox.getTopLeft().getLatitude() + latDiffs;
        double lngDiffs = Math.abs(boundingBox.getTopLeft().getLongitude() - boundingBox.getBottomRight().getLongitude()) / 2;
        double centerLng = boundingBox.getBottomRight().getLongitude() + lngDiffs;
        center.setLatitude(centerLat);
        center.setLongitude(centerLng);
        return center;
    }

    public static BoundingBox getBoundingBoxByGeoPositions(GeoPosition[] positions) {
       return MapUtils.getBoundingBoxByGeoPositions(positions,0,0);
    }

    public static BoundingBox getBoundingBoxByGeoPositions(GeoPosition[] positions, double paddingLat, double paddingLng) {
        double[][] boundingBox = new double[2][2];

        // Seeding from the first position lets the min/max scan start from a real coordinate; with
        // an empty array the box stays at 0, so only the padding shapes the result.
        if (positions.length > 0) {
            boundingBox[0][0] = positions[0].getLatitude();
            boundingBox[1][0] = positions[0].getLatitude();
            boundingBox[0][1] = positions[0].getLongitude();
            boundingBox[1][1] = positions[0].getLongitude();
        }
        for (GeoPosition geoPosition : positions) {
            if (geoPosition.getLatitude() < boundingBox[0][0]) {
                boundingBox[0][0] = geoPosition.getLatitude();
            }
            if (geoPosition.getLongitude() > boundingBox[0][1]) {
                boundingBox[0][1] = geoPosition.getLongitude();
            }
            if (geoPosition.getLatitude() > boundingBox[1][0]) {
                boundingBox[1][0] = geoPosition.getLatitude();
            }
            if (geoPosition.getLongitude() < boundingBox[1][1]) {
                boundingBox[1][1] = geoPosition.getLongitude();
            }

        }
        // Padding widens the box on each side, e.g. latitudes 10 to 20 with paddingLat 1 become 9
        // to 21.
        boundingBox[0][0] -= paddingLat;
        boundingBox[0][1] += paddingLng;
        boundingBox[1][0] += paddingLat;
        boundingBox[1][1] -= paddingLng;
        return new BoundingBox(new GeoPosition(boundingBox[0][0], boundingBox[0][1]), new GeoPosition(boundingBox[1][0], boundingBox[1][1]));
    }

    public static float pxFromDp(final Context context, final float dp) {
        // Scales by the display density, so 16 dp at density 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static List<LatLng> createBezierCurve(LatLng originalOrigin, LatLng originalDestination) {
        // Converts to GeoPosition for BezierCurve with fixed arguments 0.4 and 12, then maps each
        // returned point back to LatLng in order.
        List<GeoPosition> bezierPoints = BezierCurve.createBezierCurve(
                new GeoPosition(originalOrigin.getLatitude(), originalOrigin.getLongitude()),
                new GeoPosition(originalDestination.getLatitude(), originalDestination.getLongitude()),
                0.4f,
                12);
        List<LatLng> bezierLatLng = new ArrayList<>();
        for (GeoPosition geoPosition : bezierPoints) {
            bezierLatLng.add(
                    new LatLng(geoPosition.getLatitude(), geoPosition.getLongitude()));
        }
        return bezierLatLng;
    }
}
