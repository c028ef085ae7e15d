/*
 * Classifies a waypoint by how its anticipated speed compares with a speed limit on its road
 * class. getSegment passes the waypoint and its road class to getWaypointType, which picks a
 * limit, runs the red test and only if that fails the yellow test, each using per-road-class
 * factors from TrafficJamConstants. Waypoints without a usable limit, with zero anticipated speed,
 * or on road classes other than the five listed end up DEFAULT.
 */
package net.ixdavel.pellatia.navigation.route.geojson.relative;

import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.model.RoadClass;
import net.ixdavel.multiplatform.navigation.model.Route;

public class SimpleSegmentTypeEvaluator implements SegmentTypeEvaluator {

    /**
     * Used as the limit on MOTORWAY waypoints that carry no speed limit of their own.
     */
    private static final Speed MOTOR_WAY_SPEED_LIMIT_DEFAULT = Speed.Companion.fromKmh(120.0);

    @Override
    public SegmentType getSegment(Route.Waypoint routePoint) {
        if (routePoint != null) {
            return getWaypointType(routePoint, routePoint.getRoadClass());
        }
        return SegmentType.DEFAULT;
    }

    /**
     * The waypoint's own limit wins; otherwise 120 km/h for MOTORWAY and null for every other
     * class, which makes the waypoint DEFAULT.
     */
    private Speed getSpeedLimit(Route.Waypoint waypoint) {
        if (waypoint.getSpeedLimit() != null) {
            return waypoint.getSpeedLimit();
        } else if (waypoint.getRoadClass() == RoadClass.MOTORWAY) {
            return MOTOR_WAY_SPEED_LIMIT_DEFAULT;
        } else {
            return null;
        }
    }

    /**
     * Because red is tested first, yellow in effect covers the band from the red factor up to the
     * yellow factor; for MOTORWAY at 120 km/h, below about 66 km/h is RED, from there to about 84
     * km/h is YELLOW, and 84 km/h and above is DEFAULT.
     */
    private SegmentType getWaypointType(Route.Waypoint waypoint, RoadClass roadClass) {
        Speed speedLimit = getSpeedLimit(waypoint);
        // A zero anticipated speed is left DEFAULT without being tested.
        if (speedLimit != null && waypoint.getAnticipatedSpeed().kmh() != 0) {
            if (isRedSegment(speedLimit, waypoint.getAnticipatedSpeed(), roadClass)) {
                return SegmentType.RED;
            } else if (isYellowSegment(speedLimit, waypoint.getAnticipatedSpeed(), roadClass)) {
                return SegmentType.YELLOW;
            } else {
                return SegmentType.DEFAULT;
            }
        } else {
            return SegmentType.DEFAULT;
        }
    }

    // Upper bounds are relative to the speed limit, lower bounds are compared to the speed directly
    private boolean isRedSegment(Speed speedLimit, Speed speedOfSegment, RoadClass roadClass) {

        // TERTIARY and RESIDENTIAL share the UNKNOWN factors, so with a 50 km/h limit red means
        // above 0 and below 17.5 km/h; any class not listed is never red.
        switch (roadClass) {
            case MOTORWAY:
                return speedOfSegment.kmh() < (speedLimit.kmh() * TrafficJamConstants.MAX_RED_TRAFFIC_SEGMENT_SPEED_MOTORWAY)
                        && speedOfSegment.kmh() > TrafficJamConstants.MIN_RED_TRAFFIC_SEGMENT_SPEED_MOTORWAY;
            case SECONDARY:
                return speedOfSegment.kmh() < (speedLimit.kmh() * TrafficJamConstants.MAX_RED_TRAFFIC_SEGMENT_SPEED_SECONDARY)
                        && speedOfSegment.kmh() > TrafficJamConstants.MIN_RED_TRAFFIC_SEGMENT_SPEED_SECONDARY;
            case MOTORWAY_LINK:
                return speedOfSegment.kmh() < (speedLimit.kmh() * TrafficJamConstants.MAX_RED_TRAFFIC_SEGMENT_SPEED_MOTORWAY_LINK)
                        && speedOfSegment.kmh() > TrafficJamConstants.MIN_RED_TRAFFIC_SEGMENT_SPEED_MOTORWAY_LINK;
            case TERTIARY:
                return speedOfSegment.kmh() < (speedLimit.kmh() * TrafficJamConstants.MAX_RED_TRAFFIC_SEGMENT_SPEED_UNKNOWN)
                        && speedOfSegment.kmh() > TrafficJamConstants.MIN_RED_TRAFFIC_SEGMENT_SPEED_UNKNOWN;
            case RESIDENTIAL:
                return speedOfSegment.kmh() < (speedLimit.kmh() * TrafficJamConstants.MAX_RED_TRAFFIC_SEGMENT_SPEED_UNKNOWN)
                        && speedOfSegment.kmh() > TrafficJamConstants.MIN_RED_TRAFFIC_SEGMENT_SPEED_UNKNOWN;
            default:
                return false;
        }

    }

    private boolean isYellowSegment(Speed speedLimit, Speed speedOfSegment, RoadClass roadClass) {
        // The yellow lower bounds, such as 0.55 for MOTORWAY, are compared directly in km/h, so
        // they only exclude near-zero speeds; the real lower edge of yellow comes from the red
        // test running first.
        switch (roadClass) {
            case MOTORWAY:
                return speedOfSegment.kmh() < (speedLimit.kmh() * TrafficJamConstants.MAX_YELLOW_TRAFFIC_SEGMENT_SPEED_MOTORWAY)
                        && speedOfSegment.kmh() > TrafficJamConstants.MIN_YELLOW_TRAFFIC_SEGMENT_SPEED_MOTORWAY;
            case SECONDARY:
                return speedOfSegment.kmh() < speedLimit.kmh() * TrafficJamConstants.MAX_YELLOW_TRAFFIC_SEGMENT_SPEED_SECONDARY
                        && speedOfSegment.kmh() > TrafficJamConstants.MIN_YELLOW_TRAFFIC_SEGMENT_SPEED_SECONDARY;
            case MOTORWAY_LINK:
                return speedOfSegment.kmh() < speedLimit.kmh() * TrafficJamConstants.MAX_YELLOW_TRAFFIC_SEGMENT_SPEED_MOTORWAY_LINK
                        && speedOfSegment.kmh() > TrafficJamConstants.MIN_YELLOW_TRAFFIC_SEGMENT_SPEED_MOTORWAY_LINK;
            case TERTIARY:
                return speedOfSegment.kmh() < speedLimit.kmh() * TrafficJamConstants.MAX_YELLOW_TRAFFIC_SEGMENT_SPEED_UNKNOWN
                        && speedOfSegment.kmh() > TrafficJamConstants.MIN_YELLOW_TRAFFIC_SEGMENT_SPEED_UNKNOWN;
            case RESIDENTIAL:
                return speedOfSegment.kmh() < speedLimit.kmh() * TrafficJamConstants.MAX_YELLOW_TRAFFIC_SEGMENT_SPEED_UNKNOWN
                        && speedOfSegment.kmh() > TrafficJamConstants.MIN_YELLOW_TRAFFIC_SEGMENT_SPEED_UNKNOWN;
            default:
                return false;
        }
    }

    /**
     * MAX values are factors multiplied by the speed limit, while MIN values are compared with the
     * anticipated speed in km/h as they stand. Both comparisons are strict, so a speed exactly at
     * a MAX bound falls into the next category.
     */
    interface TrafficJamConstants {
        float MAX_RED_TRAFFIC_SEGMENT_SPEED_MOTORWAY = 0.55f;
        float MIN_RED_TRAFFIC_SEGMENT_SPEED_MOTORWAY = 0.f;
        float MAX_YELLOW_TRAFFIC_SEGMENT_SPEED_MOTORWAY = 0.7f;
        float MIN_YELLOW_TRAFFIC_SEGMENT_SPEED_MOTORWAY = 0.55f;
        float MAX_RED_TRAFFIC_SEGMENT_SPEED_MOTORWAY_LINK = 0.35f;
        float MIN_RED_TRAFFIC_SEGMENT_SPEED_MOTORWAY_LINK = 0.f;
        float MAX_YELLOW_TRAFFIC_SEGMENT_SPEED_MOTORWAY_LINK = 0.7f;
        float MIN_YELLOW_TRAFFIC_SEGMENT_SPEED_MOTORWAY_LINK = 0.35f;
        float MAX_RED_TRAFFIC_SEGMENT_SPEED_SECONDARY = 0.35f;
        float MIN_RED_TRAFFIC_SEGMENT_SPEED_SECONDARY = 0.f;
        float MAX_YELLOW_TRAFFIC_SEGMENT_SPEED_SECONDARY = 0.7f;
        float MIN_YELLOW_TRAFFIC_SEGMENT_SPEED_SECONDARY = 0.3f;
        float MAX_RED_TRAFFIC_SEGMENT_SPEED_UNKNOWN = 0.35f;
        float MIN_RED_TRAFFIC_SEGMENT_SPEED_UNKNOWN = 0.f;
        float MAX_YELLOW_TRAFFIC_SEGMENT_SPEED_UNKNOWN = 0.6f;
        float MIN_YELLOW_TRAFFIC_SEGMENT_SPEED_UNKNOWN = 0.35f;
    }
}
