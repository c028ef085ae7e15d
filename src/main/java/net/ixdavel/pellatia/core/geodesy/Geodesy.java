/*
 * Deprecated positional maths that mixes units. Headings take [lat, lng] in degrees, while Lerp
 * and Shift work in radians. The Mercator helpers convert between degrees and radian plane
 * coordinates, and distances use gavaghan's GeodeticCalculator on the WGS84 ellipsoid, in metres.
 * Line projections treat latitude and longitude as plane coordinates through Vec2, and segment
 * projection and polar shifts go to GeodesyPlus.
 */
package net.ixdavel.pellatia.core.geodesy;

import java.util.List;

import net.ixdavel.pellatia.core.arithmetic.Vec2;
import net.ixdavel.pellatia.core.units.GeoPosition;

import org.gavaghan.geodesy.Ellipsoid;
import org.gavaghan.geodesy.GeodeticCalculator;
import org.gavaghan.geodesy.GeodeticCurve;
import org.gavaghan.geodesy.GlobalPosition;

@Deprecated
public class Geodesy {

    static final double EARTH_RADIUS_KM = 6366.707019493709; // in KM

    /**
     * Initial great-circle bearing from start to end, measured clockwise from north, in (-π, π]:
     * due east gives π/2 and due west gives -π/2.
     */
    public static double bearingInRadians(GeoPosition start, GeoPosition end) {
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double dLon = Math.toRadians(end.getLongitude() - start.getLongitude());

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);

        return Math.atan2(y, x);
    }

    public static double bearingInDegrees(GeoPosition start, GeoPosition end) {
        double bearing = bearingInRadians(start, end);
        // Adding 2π before the remainder moves negative values into [0, 2π), so -π/2 becomes 270
        // degrees.
        return Math.toDegrees((bearing + 2 * Math.PI) % (2 * Math.PI));
    }

    public static double getHeading(GeoPosition start, GeoPosition end) {
        return getHeading(new double[]{start.getLatitude(), start.getLongitude()},
                new double[]{end.getLatitude(), end.getLongitude()});
    }

    public static double getHeading(double[] start, double[] end) {
        double longStart = start[1];
        double longEnd = end[1];
        double latStart = Math.toRadians(start[0]);
        double latEnd = Math.toRadians(end[0]);
        double y = Math.sin(Math.toRadians(longEnd - longStart)) * Math.cos(latEnd);
        double x = Math.cos(latStart) * Math.sin(latEnd) - Math.sin(latStart) * Math.cos(latEnd) * Math.cos(Math.toRadians(longEnd - longStart));
        // atan2 lies in (-180, 180], so adding 360 keeps the value positive and % 360 then brings
        // it into [0, 360); -90 becomes 270.
        double heading = 360 + Math.toDegrees(Math.atan2(y, x));
        heading = heading % 360;

        return heading;
    }

    /**
     * Passes the first two entries of each array to Vec2.pointToLineProjection as plane x and y.
     */
    public static double[] pointToLineProjection(double[] point, double[] end1, double[] end2) {
        Vec2 result = Vec2.pointToLineProjection(new Vec2(point[0], point[1]), new Vec2(end1[0], end1[1]), new Vec2(end2[0], end2[1]));
        return new double[]{result.x, result.y};
    }

    public static GeoPosition pointToLineProjection(GeoPosition point, GeoPosition end1, GeoPosition end2) {
        Vec2 result = Vec2.pointToLineProjection(new Vec2(point.getLatitude(), point.getLongitude()), new Vec2(end1.getLatitude(), end1.getLongitude()), new Vec2(end2.getLatitude(), end2.getLongitude()));
        return new GeoPosition(result.x, result.y);
    }

    /**
     * Smallest angle between two headings taken in [0, 360): 350 and 10 give 340, which folds to
     * 20.
     */
    public static double getHeadingDelta(double heading1, double heading2) {
        double headingDelta = Math.abs(heading1 - heading2);

        if (headingDelta > 180)
            headingDelta = 360 - headingDelta;

        return headingDelta;
    }

    /**
     * Spherical interpolation between two [lat, lng] points in radians. Fraction 0 returns point1
     * and 1 returns point2. The angular distance d comes from the haversine formula.
     */
    public static double[] Lerp(double[] point1, double[] point2, double fraction) {
        double d = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((point1[0] - point2[0]) / 2), 2)
                + Math.cos(point1[0]) * Math.cos(point2[0]) * Math.pow(Math.sin((point1[1] - point2[1]) / 2), 2))); // Angular Distance
        // Identical points give d = 0, which would make sin(d) a zero divisor below.
        if (d == 0)
            return new double[]{point1[0], point1[1]};

        double A = Math.sin((1 - fraction) * d) / Math.sin(d);
        double B = Math.sin(fraction * d) / Math.sin(d);

        // Blends the two points as 3-D unit vectors, then converts the blend back to latitude and
        // longitude.
        double x = A * Math.cos(point1[0]) * Math.cos(point1[1]) + B * Math.cos(point2[0]) * Math.cos(point2[1]);
        double y = A * Math.cos(point1[0]) * Math.sin(point1[1]) + B * Math.cos(point2[0]) * Math.sin(point2[1]);
        double z = A * Math.sin(point1[0]) + B * Math.sin(point2[0]);

        double latitude = Math.atan2(z, Math.sqrt(x * x + y * y));
        double longitude = Math.atan2(y, x);

        return new double[]{latitude, longitude};
    }

    /**
     * Essential for Latitude
     *
     * @return The angle in radians
     */
    public static double MetersToRadians(double val) {
        // Divides by the radius in metres, so the result is the central angle of an arc of that
        // length.
        return val / (EARTH_RADIUS_KM * 1000);
    }

    public static double RadiansToMeter(double val) {
        return val * EARTH_RADIUS_KM * 1000;
    }

    public static double degreeToRad(double val) {
        return (val * (Math.PI / 180));
    }

    public static double radToDegree(double val) {
        return val * 180 / Math.PI;
    }

    // Mercator Conversions:
    public static Vec2 toMercator(double[] sphere, double longitudeOrigin) {
        return toMercator(sphere[0], sphere[1], longitudeOrigin);
    }

    /**
     * Mercator x is the longitude offset from the origin in radians, and y is
     * asinh(tan(latitude)). toSpherical inverts both and returns degrees.
     */
    public static double toMercatorX(double longitude, double longitudeOrigin) {
        return degreeToRad(longitude) - degreeToRad(longitudeOrigin);
    }

    public static double toMercatorY(double latitude) {
        return Geodesy.arcsinh(Math.tan(degreeToRad(latitude)));
    }

    public static Vec2 toMercator(double latitude, double longitude, double longitudeOrigin) {
        return new Vec2(toMercatorX(longitude, longitudeOrigin), toMercatorY(latitude));
    }

    public static double[] toSpherical(double x, double y, double longitude) {
        return new double[]{radToDegree(Math.atan(Math.sinh(y))), radToDegree(x) + longitude};
    }

    public static double[] toSpherical(Vec2 mercatorVal, double longitudeOrigin) {
        return toSpherical(mercatorVal.x, mercatorVal.y, longitudeOrigin);
    }

    static double arcsinh(double val) {
        return Math.log(val + Math.sqrt(val * val + 1.0));
    }

    /**
     * Rhumb-line step with startLatLng and the result in radians and distance as an angle.
     * Latitude changes by cos(angle)·distance, and longitude by -sin(angle)·distance divided by
     * the stretch factor.
     */
    public static double[] Shift(double[] startLatLng, double angleRad, double distance) throws Exception {
        double lat2 = startLatLng[0] + Math.cos(angleRad) * distance;
        if (Math.abs(lat2) > Math.PI / 2)
            throw new Exception("d too large. You can't go this far along this rhumb line!");

        // Spherical Mercator:
        double lonFactor;
        // On near east-west courses the Mercator difference deltaPsi nears zero, so cos(latitude)
        // is used instead of that ratio to avoid 0/0.
        if (Math.abs(lat2 - startLatLng[0]) < Math.sqrt(1e-10))
            lonFactor = Math.cos(startLatLng[0]);
        else {
            double deltaPsi = Math.log(Math.tan(lat2 / 2 + Math.PI / 4) / Math.tan(startLatLng[0] / 2 + Math.PI / 4));
            lonFactor = (lat2 - startLatLng[0]) / deltaPsi;
        }

        double deltaLambda = -distance * Math.sin(angleRad) / lonFactor;

        // Wraps longitude into [-π, π): 3.0 + 0.5 gives 3.5 - 2π, about -2.78.
        double lng2 = Geodesy.mod(startLatLng[1] + deltaLambda + Math.PI, 2 * Math.PI) - Math.PI;

        return new double[]{lat2, lng2};
    }

    /**
     * Unlike %, this floor-based remainder is never negative for positive y: mod(-1, 2π) is 2π -
     * 1.
     */
    private static double mod(double x, double y) {
        return x - y * Math.floor(x / y);
    }

    /**
     * Writes the projected point into the caller's projected array, which needs at least two
     * entries, then returns the ellipsoidal distance to that point.
     */
    public static double pointToSegmentDistance(double[] p, double[] s1, double[] s2, double[] projected) {
        double[] _projected = pointToLineProjection(p, s1, s2);
        projected[0] = _projected[0];
        projected[1] = _projected[1];
        return pointToPointDistance(p, projected);
    }

    /**
     * The arguments here come in the order start, end, pos, unlike the array form, where the point
     * comes first.
     */
    public static double pointToSegmentDistance(GeoPosition start, GeoPosition end, GeoPosition pos) {
        GeoPosition proj = GeodesyPlus.projectPointOntoSegment(
                pos, start, end);
        return pointToPointDistance(proj, pos);
    }

    public static double pointToPointDistance(double[] point1, double[] point2) {
        // equals on arrays compares identity, so only the very same array object returns 0 early.
        if(point1.equals(point2))
            return 0.0;
        
        GeodeticCalculator geoCalc = new GeodeticCalculator();
        GlobalPosition refGPS = new GlobalPosition(point1[0], point1[1], 0.0);
        GlobalPosition userGPS = new GlobalPosition(point2[0], point2[1], 0.0);
        GeodeticCurve geoCurve = geoCalc.calculateGeodeticCurve(Ellipsoid.WGS84, refGPS, userGPS);
        return geoCurve.getEllipsoidalDistance();
    }

    public static double pointToPointDistance(GeoPosition point1, GeoPosition point2) {
        // A null position yields distance 0 rather than an exception.
        if(point1 == null || point2 == null)
            return 0;
        return pointToPointDistance(new double[]{point1.getLatitude(), point1.getLongitude()},
                new double[]{point2.getLatitude(), point2.getLongitude()});
    }

    /**
     * Sums the leg lengths between consecutive points; null or fewer than two points give 0, and
     * three points give two legs.
     */
    public static double lineDistance(GeoPosition[] path) {
        double dist = 0;
        if (path != null && path.length>1) {
            for (int i = 1; i < path.length; i++) {
                dist += pointToPointDistance(path[i-1], path[i]);
            }
        }
        return dist;
    }

    public static double lineDistance(List<GeoPosition> path) {
        double dist = 0;
        if (path != null && path.size()>1) {
            for (int i = 1; i < path.size(); i++) {
                dist += pointToPointDistance(path.get(i-1), path.get(i));
            }
        }
        return dist;
    }

    public static GeoPosition moveLocationOnLine(GeoPosition start, GeoPosition end, double distanceMetres) {
        // A zero distance returns the start object itself, not a copy.
        if (distanceMetres == 0)
            return start;

        // The bearing in degrees from start toward end is passed, with the distance, to
        // GeodesyPlus.shiftByPolarInDegrees.
        double bearingDeg = Geodesy.getHeading(start, end);
        return GeodesyPlus.shiftByPolarInDegrees(start, distanceMetres, bearingDeg);
    }
}
