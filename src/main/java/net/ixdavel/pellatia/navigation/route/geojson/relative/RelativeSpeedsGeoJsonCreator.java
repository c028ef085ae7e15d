/*
 * Splits a route's waypoints into consecutive partitions and turns each partition into a GeoJSON
 * line feature colored by traffic category. create groups waypoints while both the
 * motorway/non-motorway split and the category from the injected SegmentTypeEvaluator stay
 * unchanged, folds partitions below a minimum length into the one before, and then builds a
 * LineString per partition with a text label and fill and outline colors. The partitions from the
 * last create call stay in a field so getPartitions can return them afterwards.
 */
package net.ixdavel.pellatia.navigation.route.geojson.relative;

import android.content.Context;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.model.RoadClass;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.utils.ColorUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.navigation.route.geojson.GeoJsonCreator;

/**
 * Processes {@link net.ixdavel.multiplatform.navigation.model.Route} data and generates a list of {@link Feature}s
 * separated by multiple criteria
 */

public class RelativeSpeedsGeoJsonCreator implements GeoJsonCreator<List<Route.Waypoint>> {
    private static final String TAG = "TrafficJamGeoJsonCreator";
    private static final String COLOR = "color";
    private static final String OUTLINE_COLOR = "outline-color";
    /**
     * A partition shorter than its limit is not kept on its own; the 300 m limit applies when the
     * partition's road class is MOTORWAY, the 10 m limit to every other class.
     */
    private static final Length MIN_LENGTH_TRAFFIC_JAM_SEGMENT_MOTORWAY = Length.Companion.fromMeters(300.0);
    private static final Length MIN_LENGTH_TRAFFIC_JAM_SEGMENT = Length.Companion.fromMeters(10.0);

    private final Context context;
    private final BaseApplication.ThemeProvider themeProvider;
    private final SegmentTypeEvaluator segmentTypeEvaluator;
    private final Geodesy geodesy;
    /**
     * Result of the most recent create call; null until create has run, and replaced on every
     * call.
     */
    private List<RoutePartition> routePartitions;


    public RelativeSpeedsGeoJsonCreator(Context context, BaseApplication.ThemeProvider themeProvider, SegmentTypeEvaluator segmentTypeEvaluator, Geodesy geodesy) {
        this.context = context;
        this.themeProvider = themeProvider;
        this.segmentTypeEvaluator = segmentTypeEvaluator;
        this.geodesy = geodesy;
    }

    @Override
    public List<Feature> create(List<Route.Waypoint> points) {
        return createFeatures(points);
    }

    public List<RoutePartition> getPartitions() {
        return routePartitions;
    }

    /**
     * Features are built in partition order and then reversed, so the last partition of the route
     * comes first in the returned list; an empty waypoint list gives an empty list.
     */
    private List<Feature> createFeatures(List<Route.Waypoint> waypoints) {
        routePartitions = createRoutePartitions(waypoints);
        List<Feature> features = new ArrayList<>();
        for (RoutePartition routePartition : routePartitions) {
            Feature feature = createFeature(routePartition);
            features.add(feature);
        }
        Collections.reverse(features);
        return features;
    }

    /**
     * At each change of road type or segment type the boundary waypoint goes into both the closing
     * and the new partition, so neighboring lines share an end point; each closed partition then
     * passes through removeShortPartitions.
     */
    private List<RoutePartition> createRoutePartitions(List<Route.Waypoint> waypoints) {
        ArrayList<RoutePartition> routePartitions = new ArrayList<>();
        RoutePartition routePartition = new RoutePartition();
        for (Route.Waypoint waypoint : waypoints) {
            RoadClass roadClass = waypoint.getRoadClass() != null ? waypoint.getRoadClass() : RoadClass.UNKNOWN;
            SegmentTypeEvaluator.SegmentType segmentType = segmentTypeEvaluator.getSegment(waypoint);
            // Only the fresh starting partition has neither field set, so the first waypoint fixes
            // its road class and segment type and then falls through to the plain add branch.
            if (routePartition.roadClass == null && routePartition.segmentType == null) {
                routePartition.roadClass = roadClass;
                routePartition.segmentType = segmentType;

            }
            if (!isSameRoadType(routePartition.roadClass, roadClass)) {
                routePartition.waypoints.add(waypoint);
                removeShortPartitions(routePartitions, routePartition);
                routePartition = new RoutePartition(roadClass, segmentType);
                routePartition.waypoints.add(waypoint);
            } else if (!segmentType.equals(routePartition.segmentType)) {
                routePartition.waypoints.add(waypoint);
                removeShortPartitions(routePartitions, routePartition);
                routePartition = new RoutePartition(roadClass, segmentType);
                routePartition.waypoints.add(waypoint);
            } else {
                routePartition.waypoints.add(waypoint);

            }
        }
        // Partitions are never empty once a waypoint has been seen, so this only skips the
        // empty-route case.
        if (!routePartition.waypoints.isEmpty()) {
            removeShortPartitions(routePartitions, routePartition);
        }
        return routePartitions;
    }

    /**
     * Only the motorway/non-motorway boundary splits partitions: MOTORWAY matches only MOTORWAY,
     * while PRIMARY and RESIDENTIAL, for example, count as the same type.
     */
    private boolean isSameRoadType(RoadClass roadClass, RoadClass roadClassOther) {
        if (roadClass.equals(RoadClass.MOTORWAY)) {
            return roadClass.equals(roadClassOther);
        } else {
            return !roadClassOther.equals(RoadClass.MOTORWAY);
        }
    }

    /**
     * A short partition is merged into the last kept one without its first waypoint, which is
     * already that partition's last point, so its waypoints take the earlier partition's color;
     * e.g. a 150 m RED motorway stretch after a kept DEFAULT partition is drawn as DEFAULT. With
     * nothing kept yet, the short partition is kept but reset to DEFAULT.
     */
    private void removeShortPartitions(List<RoutePartition> routePartitions, RoutePartition routePartition) {
        if (isShortSegment(routePartition)) {
            if (routePartitions.isEmpty()) {
                routePartition.segmentType = SegmentTypeEvaluator.SegmentType.DEFAULT;
                routePartitions.add(routePartition);
            } else {
                RoutePartition lastPartition = routePartitions.get(routePartitions.size() - 1);
                lastPartition.waypoints.addAll(routePartition.waypoints.subList(1, routePartition.waypoints.size()));
            }

        } else {
            routePartitions.add(routePartition);
        }
    }

    private boolean isShortSegment(RoutePartition routePartition) {
        Length length = getRoutePartitionLength(routePartition);
        if (routePartition.roadClass.equals(RoadClass.MOTORWAY)) {
            return length.meters() < MIN_LENGTH_TRAFFIC_JAM_SEGMENT_MOTORWAY.meters();
        } else {
            return length.meters() < MIN_LENGTH_TRAFFIC_JAM_SEGMENT.meters();
        }
    }

    /**
     * Sums point-to-point distances between consecutive waypoints; a single waypoint gives zero,
     * so such a partition always counts as short.
     */
    private Length getRoutePartitionLength(RoutePartition routePartition) {
        Route.Waypoint lastWaypoint = routePartition.waypoints.get(0);
        Length totalLength = Length.Companion.getZERO();
        for (int i = 1; i < routePartition.waypoints.size(); i++) {
            Route.Waypoint currentWaypoint = routePartition.waypoints.get(i);
            totalLength = getSegmentLength(totalLength, lastWaypoint, currentWaypoint);
            lastWaypoint = currentWaypoint;
        }
        return totalLength;
    }

    private Length getSegmentLength(Length totalLength, Route.Waypoint waypoint1, Route.Waypoint waypoint2) {
        Length length = Length.Companion.fromMeters(geodesy.pointToPointDistance(waypoint1.getLatLng(), waypoint2.getLatLng()).meters());
        return Length.Companion.fromMeters(totalLength.meters() + length.meters());
    }

    /**
     * The label uses only the first waypoint, with speeds truncated to whole km/h and n/a for a
     * missing limit or level; e.g. 57 km/h on a 100 km/h MOTORWAY without a level gives
     * "57:100:MOTORWAY:n/a | " followed by the GPS quality.
     */
    private Feature createFeature(RoutePartition routePartition) {
        ArrayList<Point> points = new ArrayList<>();
        for (Route.Waypoint waypoint : routePartition.waypoints) {
            points.add(Point.fromLngLat(waypoint.getLatLng().getLongitude(), waypoint.getLatLng().getLatitude()));
        }
        Feature feature = Feature.fromGeometry(LineString.fromLngLats(points));
        Route.Waypoint firstWaypoint = routePartition.waypoints.get(0);
        Speed speedLimit = firstWaypoint.getSpeedLimit();
        feature.addStringProperty("text",
                String.format(Locale.US, "%d:%s:%s:%s | %s",
                        (int) firstWaypoint.getAnticipatedSpeed().kmh(),
                        (speedLimit != null ? ((int) speedLimit.kmh()) : "n/a"),
                        routePartition.roadClass.name(),
                        (firstWaypoint.getLevel() != null ? firstWaypoint.getLevel() : "n/a"),
                        firstWaypoint.getGpsQuality()));
        applySegmentRouteColor(feature, routePartition.segmentType);
        return feature;
    }

    private void applySegmentRouteColor(Feature feature, SegmentTypeEvaluator.SegmentType segmentType) {
        int color = getColorByType(segmentType);
        feature.addStringProperty(COLOR, ColorUtils.getColorString(color));
        feature.addStringProperty(OUTLINE_COLOR, ColorUtils.getColorString(getRouteOutlineColor()));
    }

    /**
     * RED and YELLOW get traffic colors, DEFAULT falls back to the normal route fill, and the
     * outline color is the same for every type.
     */
    private int getColorByType(SegmentTypeEvaluator.SegmentType segmentType) {
        switch (segmentType) {
            case RED:
                return ResourceUtils.getColor(context, R.color.route_traffic_color_red);
            case YELLOW:
                return ResourceUtils.getColor(context, R.color.route_traffic_color_yellow);
            default:
                return ResourceUtils.getColor(context, R.color.route_fill_color);
        }
    }

    private int getRouteOutlineColor() {
        return ResourceUtils.getColor(context, R.color.route_outline_color);
    }

    /**
     * One run of consecutive waypoints, keeping the road class and segment type it was opened with
     * as more waypoints are added.
     */
    class RoutePartition {
        List<Route.Waypoint> waypoints = new ArrayList<>();
        SegmentTypeEvaluator.SegmentType segmentType = null;
        RoadClass roadClass = null;

        private RoutePartition() {

        }

        private RoutePartition(RoadClass roadClass, SegmentTypeEvaluator.SegmentType segmentType) {
            this.segmentType = segmentType;
            this.roadClass = roadClass;
        }

        @Override
        public String toString() {
            return "RoutePartition{" +
                    "waypoints=" + waypoints +
                    ", segmentType=" + segmentType.name() +
                    ", roadClass=" + roadClass.name() +
                    '}';
        }
    }
}
