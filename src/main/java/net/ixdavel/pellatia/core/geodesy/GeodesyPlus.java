/*
 * Converts between geographic positions and local north/east offsets in meters, using a sphere
 * that is treated as flat around the starting point. Point projection onto lines and segments, and
 * point-to-segment distance, are built on those offsets in a local plane. Distances between two
 * positions come either from the library's WGS84 ellipsoid solution or from a haversine on a
 * sphere of EARTH_RADIUS_METER. Headings use the spherical initial-bearing formula.
 */
package net.ixdavel.pellatia.core.geodesy;

import net.ixdavel.pellatia.core.units.GeoPosition;

import org.gavaghan.geodesy.Ellipsoid;
import org.gavaghan.geodesy.GeodeticCalculator;
import org.gavaghan.geodesy.GeodeticCurve;
import org.gavaghan.geodesy.GlobalPosition;

@Deprecated
public class GeodesyPlus {
    private static double EARTH_RADIUS_METER = 6371008.8;
    /**
     * Degrees of latitude per meter north, about 8.993e-6, so 1000 m north adds about 0.008993° at
     * any latitude.
     */
    private static double METERS_NORTH_TO_LATITUDE = 180 / Math.PI / EARTH_RADIUS_METER;

    /**
     * Degrees of longitude per meter east: the north factor divided by cos(latitude). At 60°,
     * where cos is 0.5, this is twice as large, and it becomes very large near ±90°.
     */
    private static double metersEastToLongitude(double latitude) {
        return METERS_NORTH_TO_LATITUDE / Math.cos(Math.toRadians(latitude));
    }

    public static GeoPosition shiftByPolarInDegrees(GeoPosition geoPosition, double length, double angleInDegrees) {
        return shiftByPolarInRadians(geoPosition, length, Math.toRadians(angleInDegrees));
    }

    /**
     * The angle is measured from north toward east, so 100 m at π/2 moves about 100 m east and
     * practically 0 m north.
     */
    public static GeoPosition shiftByPolarInRadians(GeoPosition geoPosition, double length, double angleInRadians) {
        return shiftByCartesian(geoPosition, Math.cos(angleInRadians) * length, Math.sin(angleInRadians) * length);
    }

    public static GeoPosition shiftByCartesian(GeoPosition geoPosition, double[] distanceMeter) {
        return shiftByCartesian(geoPosition, distanceMeter[0], distanceMeter[1]);
    }

    public static GeoPosition shiftByCartesian(GeoPosition geoPosition, double distanceNorthMeter, double distanceEastMeter) {
        double latitude = geoPosition.getLatitude();
        double longitude = geoPosition.getLongitude();
        double newLatitude = latitude + (distanceNorthMeter * METERS_NORTH_TO_LATITUDE);
        // The east factor is taken at the starting latitude, so shifting from a position by
        // calculateShiftDistance(from, to) lands back on to, up to rounding.
        double newLongitude = longitude + distanceEastMeter * metersEastToLongitude(latitude);
        return new GeoPosition(newLatitude, newLongitude);
    }

    public static double pointToPointDistance(GeoPosition from, GeoPosition to) {
        // Equal positions return 0 without running the ellipsoid calculation.
        if (from.equals(to)) {
            return 0;
        }
        GeodeticCalculator geodeticCalculator = new GeodeticCalculator();
        GlobalPosition fromGlobalPosition = new GlobalPosition(from.getLatitude(), from.getLongitude(), 0);
        GlobalPosition toGlobalPosition = new GlobalPosition(to.getLatitude(), to.getLongitude(), 0);

        // Both positions sit at elevation 0 on the WGS84 ellipsoid, and the result is in meters.
        GeodeticCurve geoCurve = geodeticCalculator.calculateGeodeticCurve(Ellipsoid.WGS84, fromGlobalPosition, toGlobalPosition);
        return geoCurve.getEllipsoidalDistance();
    }


    public static double pointToPointDistanceHaversine(GeoPosition from, GeoPosition to) {
        return pointToPointDistanceHaversine(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }

    public static double pointToPointDistanceHaversine(double fromLat, double fromLng, double toLat, double toLng) {
        // These are half the coordinate differences in radians, because the haversine uses sin² of
        // half angles.
        double dLat = (toLat - fromLat) * Math.PI / 180 / 2;
        double dLng = (toLng - fromLng) * Math.PI / 180 / 2;
        double st1 = Math.sin(dLat) * Math.sin(dLat);
        // degrees to radians
        double st2 = Math.cos(fromLat * Math.PI / 180) * Math.cos(toLat * Math.PI / 180);
        // Math.min keeps rounding above 1 out of asin. One degree along a meridian gives about
        // 0.0087266, and 2 × 6371008.8 × asin of that is about 111195 m.
        return 2 * EARTH_RADIUS_METER * Math.asin(Math.min(1, Math.sqrt(st1 + st2 * Math.sin(dLng) * Math.sin(dLng))));
    }

    public static double distanceMetersNorth(GeoPosition from, GeoPosition to) {
        return (to.getLatitude() - from.getLatitude()) / METERS_NORTH_TO_LATITUDE;
    }

    public static double distanceMetersEast(GeoPosition from, GeoPosition to) {
        return (to.getLongitude() - from.getLongitude()) / metersEastToLongitude(from.getLatitude());
    }

    public static double[] calculateShiftDistance(GeoPosition from, GeoPosition to) {
        return new double[]{distanceMetersNorth(from, to), distanceMetersEast(from, to)};
    }

    public static GeoPosition projectPointOntoLine(GeoPosition pointToBeProjected, GeoPosition point1InLine, GeoPosition point2InLine) {
        // Both offsets are taken from point1InLine, the origin of the local plane, and the
        // projected offset is shifted back from that same point.
        double[] shiftDistance1 = calculateShiftDistance(point1InLine, pointToBeProjected);
        double[] shiftDistance2 = calculateShiftDistance(point1InLine, point2InLine);
        double[] projectionToPoint1 = Cartesian.projectVectorOntoVector(shiftDistance1, shiftDistance2);
        return shiftByCartesian(point1InLine, projectionToPoint1);
    }

    public static GeoPosition projectPointOntoSegment(GeoPosition pointToBeProjected, GeoPosition segmentPoint1, GeoPosition segmentPoint2) {
        double[] shift1 = calculateShiftDistance(segmentPoint1, pointToBeProjected);
        // The segment start is the plane's origin, so its offset is {0, 0} and the segment end's
        // offset is shift3.
        double[] shift2 = new double[]{0, 0};
        double[] shift3 = calculateShiftDistance(segmentPoint1, segmentPoint2);
        shift1 = Cartesian.projectPointOntoSegment(shift1, shift2, shift3);
        return shiftByCartesian(segmentPoint1, shift1);
    }

    public static double distanceFromPointOntoSegment(GeoPosition pointToBeProjected, GeoPosition segmentPoint1, GeoPosition segmentPoint2) {
        double[] shift1 = calculateShiftDistance(segmentPoint1, pointToBeProjected);
        double[] shift2 = new double[]{0, 0};
        double[] shift3 = calculateShiftDistance(segmentPoint1, segmentPoint2);
        return Cartesian.distanceFromPointToSegment(shift1, shift2, shift3);
    }

    public static double getHeadingInDegrees(GeoPosition from, GeoPosition to) {
        // Adding 360 before % 360 maps -90° to 270°, giving a result in [0°, 360°).
        return (Math.toDegrees(getHeadingInRadians(from, to)) + 360) % 360;
    }

    public static double getHeadingInRadians(GeoPosition from, GeoPosition to) {
        double fromLatitudeAsRad = Math.toRadians(from.getLatitude());
        double fromLongitudeAsRad = Math.toRadians(from.getLongitude());
        double toLatitudeAsRad = Math.toRadians(to.getLatitude());
        double toLongitudeAsRad = Math.toRadians(to.getLongitude());

        double x = Math.cos(toLatitudeAsRad) * Math.sin(toLongitudeAsRad - fromLongitudeAsRad);
        double y = Math.cos(fromLatitudeAsRad) * Math.sin(toLatitudeAsRad) - Math.sin(fromLatitudeAsRad) * Math.cos(toLatitudeAsRad) * Math.cos(toLongitudeAsRad - fromLongitudeAsRad);
        // atan2(east, north) gives the bearing clockwise from north. From (0,0) to (0,1), x = sin
        // 1° and y = 0, so the result is π/2, due east.
        return Math.atan2(x, y);
    }

    public static double addHeading(double degreesA, double degreesB) {
        // The sum wraps into degrees: 350 + 20 = 370, plus 360 is 730, and 730 % 360 = 10.
        return Math.abs((Math.toDegrees(Math.toRadians(degreesA) + Math.toRadians(degreesB)) + 360) % 360);
    }
}
