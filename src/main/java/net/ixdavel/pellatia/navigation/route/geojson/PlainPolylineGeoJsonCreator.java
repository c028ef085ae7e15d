/*
 * Draws the part of a route not yet reached as one LineString feature, colored with fill and
 * outline colors that follow the day or night theme.
 */
package net.ixdavel.pellatia.navigation.route.geojson;

import android.content.Context;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.utils.ColorUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;

public class PlainPolylineGeoJsonCreator implements GeoJsonCreator<List<Route.Waypoint>> {

    private static final String TAG = "PlainPolylineGeoJsonCreator";

    private final Context context;
    private final BaseApplication.ThemeProvider themeProvider;

    protected PlainPolylineGeoJsonCreator(Context context, BaseApplication.ThemeProvider themeProvider) {
        this.context = context;
        this.themeProvider = themeProvider;
    }

    @Override
    public List<Feature> create(List<Route.Waypoint> waypoints) {
        return createFeature(waypoints);
    }

    private List<Feature> createFeature(List<Route.Waypoint> waypoints) {
        List<Feature> features = new ArrayList<>();
        features.add(getNotReachedFeature(waypoints));
        return features;
    }

    /**
     * Collects the unreached waypoints in order. Before the first one it adds the waypoint just
     * before it, so the line starts from the last passed point. Example: [A reached, B reached, C,
     * D] gives B, C, D. Reached waypoints that come after an unreached one are skipped, so the
     * line jumps over them. An empty or fully reached list gives an empty LineString.
     */
    private Feature getNotReachedFeature(List<Route.Waypoint> waypoints) {
        List<Point> pointList = new ArrayList<>();
        for(int i = 0; i < waypoints.size(); i++) {
            Route.Waypoint waypoint = waypoints.get(i);
            if(waypoint.getReached() == false) {
                // The i > 0 check keeps index 0 from reading a previous waypoint. The isEmpty
                // check adds the previous point only once.
                if(i > 0 && pointList.isEmpty()) {
                    Route.Waypoint previousWaypoint = waypoints.get(i-1);
                    pointList.add(Point.fromLngLat(previousWaypoint.getLatLng().getLongitude(), previousWaypoint.getLatLng().getLatitude()));
                }
                pointList.add(Point.fromLngLat(waypoint.getLatLng().getLongitude(), waypoint.getLatLng().getLatitude()));
            }
        }
        LineString lineString = LineString.fromLngLats(pointList);
        Feature feature = Feature.fromGeometry(lineString);
        applyDefaultRouteColor(feature);
        return feature;
    }

    private void applyDefaultRouteColor(Feature feature) {
        feature.addStringProperty(COLOR, getRouteFillColor());
        feature.addStringProperty(OUTLINE_COLOR, getRouteOutlineColor());
    }

    /**
     * The outline and fill use the night color resources while the dark theme is active.
     */
    private String getRouteOutlineColor() {
        return ColorUtils.getColorString(ResourceUtils.getColor(context, themeProvider.isDarkThemeActive() ? R.color.route_outline_color_night : R.color.route_outline_color));
    }

    private String getRouteFillColor() {
        return ColorUtils.getColorString(ResourceUtils.getColor(context, themeProvider.isDarkThemeActive() ? R.color.route_fill_color_night : R.color.route_fill_color));
    }

    /**
     * Property keys that the speed-colored creator also uses.
     */
    public static final String COLOR = "color";
    public static final String OUTLINE_COLOR = "outline-color";
}
