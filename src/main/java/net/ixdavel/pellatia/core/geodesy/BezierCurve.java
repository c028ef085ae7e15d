/*
 * Works on a local flat-earth approximation. North metres map to latitude degrees by a fixed
 * factor, and east metres map by that factor divided by cos(latitude). createBezierCurve builds a
 * quadratic curve in metres relative to A and turns each sample back into a GeoPosition through
 * shiftByCartesian.
 */
package net.ixdavel.pellatia.core.geodesy;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.core.units.GeoPosition;

public class BezierCurve {
    private static double EARTH_RADIUS_METER = 6371008.8;
    private static double METERS_NORTH_TO_LATITUDE = (180 / Math.PI) / EARTH_RADIUS_METER; //In latitude degree
    private static double metersEastToLongitude(double latitude) {
        return METERS_NORTH_TO_LATITUDE / Math.cos(latitude * (Math.PI / 180)); //In longitude degree
    }

    public static GeoPosition shiftByCartesian(double latitude, double longitude, double metersNorth, double metersEast) {
        double lat = latitude + metersNorth * METERS_NORTH_TO_LATITUDE;
        double lng = longitude + metersEast * metersEastToLongitude(latitude);
        return new GeoPosition(lat, lng);
    }

    public static GeoPosition shiftByCartesian(GeoPosition pos, double metersNorth, double metersEast) {
        return BezierCurve.shiftByCartesian(pos.getLatitude(), pos.getLongitude(), metersNorth, metersEast);
    }

    public static double distanceMetersNorth(GeoPosition start, GeoPosition end) {
        return (end.getLatitude() - start.getLatitude()) / METERS_NORTH_TO_LATITUDE;
    }

    public static double distanceMetersEast(GeoPosition start, GeoPosition end) {
        return (end.getLongitude()-start.getLongitude()) / metersEastToLongitude(start.getLatitude());
    }

    public static GeoPosition offsetMidPoint(GeoPosition A, GeoPosition B, Double c){
        double metersNorthAB = BezierCurve.distanceMetersNorth(A,B);
        double metersEastAB = BezierCurve.distanceMetersEast(A,B);

        // Moves A by the vector AB, turned a quarter turn and scaled by c. With B due north at d
        // metres, the result lies c·d metres west of A.
        return BezierCurve.shiftByCartesian(A.getLatitude(),A.getLongitude(),metersEastAB * c,-metersNorthAB * c);
    }

    public static List<GeoPosition> createBezierCurve(GeoPosition A, GeoPosition B, float c, int number) {
        double distanceInNorth = BezierCurve.distanceMetersNorth(A,B);
        double distanceInEast = BezierCurve.distanceMetersEast(A,B);
        double curvature = c;


        // Flipping the sign when B lies west keeps the bulge on one side: for c > 0 and B due east
        // or due west, the control point lies north of the chord.
        if(distanceInEast < 0) { //Left
            curvature = -c;
        }

        // Control point of the quadratic curve, relative to A
        double controlNorth = (0.5d)*distanceInNorth + curvature*distanceInEast;
        double controlEast = (0.5d)*distanceInEast - curvature*distanceInNorth;

        List<GeoPosition> curve = new ArrayList<>();

        // Needs number >= 2. Samples run at t = i/(number-1), so number 5 gives t = 0, 0.25, 0.5,
        // 0.75, 1, and the curve starts at A and ends at B.
        double increment = 1d / (number - 1d);

        for(int i=0; i<number; i++) {
            double j = i * increment;
            // The (1-t)² weight on A is left out because A is the origin here.
            double f1 = 2 * (1-j) * j;
            double f2 = j*j;
            double distanceInNorthBez = f1 * controlNorth + f2 * distanceInNorth;
            double distanceInEastBez = f1 * controlEast + f2 * distanceInEast;

            GeoPosition p = BezierCurve.shiftByCartesian(A, distanceInNorthBez, distanceInEastBez);
            curve.add(p);
        }

        return curve;
    }
}
