/*
 * Splits the waypoints into runs of consecutive points whose anticipated speed truncates to the
 * same whole km/h. Each run becomes one LineString feature with a speed-based color, an outline
 * darkened by half, and the speed as a text label. After the first run, each run starts with the
 * last point of the run before it, so the colored pieces join without gaps.
 */
package net.ixdavel.pellatia.navigation.route.geojson.absolute;

import android.graphics.Color;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.pellatia.android.utils.ColorUtils;
import net.ixdavel.pellatia.navigation.route.geojson.GeoJsonCreator;
import net.ixdavel.pellatia.navigation.route.geojson.PlainPolylineGeoJsonCreator;

public class SpeedColoredPolylineGeoJsonCreator implements GeoJsonCreator<List<Route.Waypoint>> {

    private static final String TAG = "SpeedColoredPolylineGeoJsonCreator";

    protected SpeedColoredPolylineGeoJsonCreator() {

    }

    public static GeoJsonCreator getNewInstance() {
        return new SpeedColoredPolylineGeoJsonCreator();
    }

    @Override
    public List<Feature> create(List<Route.Waypoint> waypoints) {
        return createFeature(waypoints);
    }

    private List<Feature> createFeature(List<Route.Waypoint> waypoints) {
        return createFeatures(waypoints);
    }

    /**
     * lastLatLng carries the end of the previous run into the next feature. Because of that, a run
     * of one waypoint still gets a two-point line, except when it is the first run.
     */
    private List<Feature> createFeatures(List<Route.Waypoint> waypoints) {
        final List<RoutePartition> routePartitions = createRoutePartitionsBySpeed(waypoints);
        List<Feature> features = new ArrayList<>();
        LatLng lastLatLng = null;
        for(RoutePartition routePartition : routePartitions) {
            List<Point> points = new ArrayList<>();
            if(lastLatLng != null) {
                points.add(Point.fromLngLat(lastLatLng.getLongitude(), lastLatLng.getLatitude()));
            }
            for(Route.Waypoint waypoint : routePartition.waypoints) {
                points.add(Point.fromLngLat(waypoint.getLatLng().getLongitude(), waypoint.getLatLng().getLatitude()));
                lastLatLng = waypoint.getLatLng();
            }
            features.add(createFeatureFromPartition(routePartition, points));
        }
        return features;
    }

    private Feature createFeatureFromPartition(RoutePartition routePartition, List<Point> points) {
        LineString lineString = LineString.fromLngLats(points);
        String colorStylingString = ColorUtils.getColorString(ColorUtils.convertSpeed(routePartition.speed));
        Feature feature = Feature.fromGeometry(lineString);
        feature.addStringProperty(PlainPolylineGeoJsonCreator.COLOR, colorStylingString);
        // The fill color string is parsed back into an int so it can be darkened into the outline
        // color.
        feature.addStringProperty(PlainPolylineGeoJsonCreator.OUTLINE_COLOR, ColorUtils.getColorString(ColorUtils.darkenColor(Color.parseColor(colorStylingString), getOutlineDarkeningRatio())));
        // The label shows the truncated km/h of the run's first waypoint, for example "30" for
        // 30.9 km/h.
        feature.addStringProperty("text", getSpeedInt(routePartition.speed) + "");
        feature.addStringProperty("text-color", "#0000ff");
        return feature;
    }

    /**
     * Example: speeds of 30.4, 30.9, 50 and 30 km/h give three runs, [30.4, 30.9], [50] and [30],
     * because only neighboring waypoints are merged.
     */
    private List<RoutePartition> createRoutePartitionsBySpeed(List<Route.Waypoint> waypoints) {
        ArrayList<RoutePartition> routePartitions = new ArrayList<>();
        for(int i = 0; i < waypoints.size(); i++) {
            Route.Waypoint waypoint = waypoints.get(i);
            RoutePartition routePartition = getRoutePartition(routePartitions, waypoint);
            routePartition.waypoints.add(waypoint);
        }
        return routePartitions;
    }

    private RoutePartition getRoutePartition(List<RoutePartition> routePartitions, Route.Waypoint waypoint) {
        RoutePartition result;
        final int lastUsedSpeed = getLastUsedSpeed(routePartitions);
        // Runs are compared as truncated ints, but each run keeps the Speed object of its first
        // waypoint.
        if(routePartitions.isEmpty() || lastUsedSpeed != getSpeedInt(waypoint.getAnticipatedSpeed())) {
            result = new RoutePartition(waypoint.getAnticipatedSpeed());
            routePartitions.add(result);
        } else {
            result = routePartitions.get(routePartitions.size()-1);
        }
        return result;
    }

    private int getLastUsedSpeed(List<RoutePartition> routePartitions) {
        if(routePartitions.isEmpty()) {
            // -1 never matches a real speed, though the isEmpty check in getRoutePartition already
            // covers this case.
            return -1;
        } else {
            return getSpeedInt(routePartitions.get(routePartitions.size()-1).speed);
        }
    }


    /**
     * A null speed counts as 0, so it joins a run with speeds under 1 km/h. The cast truncates
     * toward zero.
     */
    private int getSpeedInt(Speed speed) {
        if(speed != null) {
            return (int)speed.kmh();
        } else {
            return 0;
        }
    }

    private float getOutlineDarkeningRatio() {
        return 0.5f;
    }

    private class RoutePartition {

        private final Speed speed;
        private final List<Route.Waypoint> waypoints;

        private RoutePartition(Speed speed) {
            this.waypoints = new ArrayList<>();
            this.speed = speed;
        }

        private RoutePartition(Speed speed, List<Route.Waypoint> waypoints) {
            this.waypoints = waypoints;
            this.speed = speed;
        }

        @Override
        public String toString() {
            return "waypoints=" + waypoints.size() + ", " +
                    "speed=" + speed + "\"";
        }
    }

}
