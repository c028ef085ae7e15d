/*
 * Draws a fading trail of recent positions as circles on a Mapbox map during navigation. A map
 * location update is put at the front of the trail list when navigation is initialized, the layer
 * is initialized and the fix is more than 8 m from the newest probe. Each addition builds a
 * GeoJSON feature collection on a background task under the trail lock, then posts the source
 * update. A generation counter, bumped when navigation stops and the trail is cleared, drops
 * updates built before that reset. Each feature carries its own opacity and colours, which the
 * circle layer reads through data expressions.
 */
package net.ixdavel.pellatia.navigation.map;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.android.utils.ColorUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.persistence.PreferenceManager;

public class LocationTrailLayer extends MapboxLayer implements MapLocationProvider.MapLocationUpdateListener {

    private static final String PROBE_TRAIL_LAYER = "probe-trail-layer";
    private static final String PROBE_TRAIL_SOURCE = "probe-trail-source";

    private static final Length MAX_PROBE_DISTANCE = Length.Companion.fromMeters(8);
    /**
     * addProbeToTrail drops the oldest probe once the size reaches this value after an insert, so
     * the trail holds at most 23 probes: 23 plus 1 gives 24, and 24 triggers a removal back to 23.
     */
    private static final int MAX_TRAIL_LENGTH = 24;
    /**
     * The circle layer is not drawn below zoom 11.
     */
    private static final float MIN_ZOOM_LEVEL = 11;

    /**
     * These keys are shared: features write them and the layer's Expression.get calls read them.
     */
    private static final String CIRCLE_STROKE_COLOR = "circle-stroke-color";
    private static final String CIRCLE_COLOR = "circle-color";
    private static final String OPACITY = "opacity";

    // THE PROBE TRAIL

    private final List<Location> trail = new ArrayList<>();
    /**
     * Volatile because the posted task compares it outside the lock.
     */
    private volatile int trailGeneration;

    // UTILS

    private final Geodesy geodesy;
    private final NavigationStateProvider navigationStateProvider;
    private final AppThemeProvider appThemeProvider;

    // CONSTRUCTOR

    public LocationTrailLayer(Geodesy geodesy,
                              NavigationEventHandler navigationEventHandler,
                              NavigationStateProvider navigationStateProvider,
                              AppThemeProvider appThemeProvider) {
        this.geodesy = geodesy;
        this.navigationStateProvider = navigationStateProvider;
        this.appThemeProvider = appThemeProvider;

        // Stopping navigation empties the trail and the map source.
        navigationEventHandler.addOnNavigationStoppedListener(
                this::reset
        );
    }

    // METHODS

    private void reset() {
        // Clearing and bumping the generation in one locked step means any snapshot taken before
        // it carries the old generation and is dropped at the post, so a late draw cannot repaint
        // the cleared trail.
        synchronized (trail) {
            trail.clear();
            trailGeneration++;
        }
        post(() -> {
            clearSource(PROBE_TRAIL_SOURCE);
        });
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();
        // Redraws the trail when the map surface is recreated, so it reappears from the retained
        // list.
        drawProbeTrail();
    }

    @Override
    protected void initLayers() {
        CircleLayer circleLayer = new CircleLayer(PROBE_TRAIL_LAYER, PROBE_TRAIL_SOURCE);
        circleLayer.setMinZoom(MIN_ZOOM_LEVEL);
        circleLayer.withProperties(
                PropertyFactory.circleColor(Expression.get(CIRCLE_COLOR)),
                PropertyFactory.circleStrokeColor(Expression.get(CIRCLE_STROKE_COLOR)),
                PropertyFactory.circleOpacity(Expression.get(OPACITY)),
                PropertyFactory.circleRadius(Expression.interpolate(Expression.linear(), Expression.zoom(),
                        Expression.stop(13f, 1f),
                        Expression.stop(18f, 5f)
                )),
                PropertyFactory.circlePitchAlignment("map"),
                PropertyFactory.circleStrokeWidth(1f),
                PropertyFactory.circleStrokeOpacity(Expression.get(OPACITY))
        );
        // Placed below the layer named "route-layer" so the route line draws over the trail.
        addLayerBelow(circleLayer, "route-layer");
    }

    private String getCircleStrikeColor(Speed speed) {
        final boolean isRainbowRoute = PreferenceManager.getBoolean("rainbow_route_active");
        // With the rainbow preference on, the stroke is the speed colour darkened by 0.7.
        // Otherwise it is the fixed route outline colour.
        return ColorUtils.getColorString(isRainbowRoute ? ColorUtils.darkenColor(ColorUtils.convertSpeed(speed), 0.7f) : ResourceUtils.getColor(
                getContext(), R.color.route_outline_color
        ));
    }

    private String getCircleColor(Speed speed) {
        final boolean isRainbowRoute = PreferenceManager.getBoolean("rainbow_route_active");
        // Same choice as the stroke, using the undarkened speed colour or the route fill colour.
        return ColorUtils.getColorString(isRainbowRoute ? ColorUtils.convertSpeed(speed) : ResourceUtils.getColor(
                getContext(), R.color.route_fill_color
        ));
    }

    @Override
    protected void initSources() {
        addSource(PROBE_TRAIL_SOURCE);
    }

    @Override
    public void onMapLocationUpdated(Location location) {
        // Only the check and insert are held under the lock; drawing is started after releasing
        // it.
        boolean added = false;
        synchronized (trail) {
            if (canAddProbe(location)) {
                addProbeToTrail(location);
                added = true;
            }
        }
        if (added) {
            drawProbeTrail();
        }
    }

    private void drawProbeTrail() {
        executeAsync(() -> {
            final int generation;
            final FeatureCollection featureCollection;
            synchronized (trail) {
                generation = trailGeneration;
                featureCollection = createFeatureCollection();
            }
            post(() -> {
                // Skips the update if a reset happened between the snapshot and this posted call.
                if (generation == trailGeneration) {
                    updateSource(PROBE_TRAIL_SOURCE, featureCollection);
                }
            });
        });
    }

    private void addProbeToTrail(Location location) {
        // The newest probe is always at index 0, which canAddProbe compares against and which gets
        // full opacity.
        trail.add(0, location);
        if (trail.size() >= MAX_TRAIL_LENGTH) {
            trail.remove(trail.size() - 1);
        }
    }

    private boolean canAddProbe(Location location) {
        boolean canAddProbe = false;

        if (navigationStateProvider.getNavigationState().getInitialized() && location != null && isInitialized()) {
            if (trail.isEmpty()) {
                canAddProbe = true;
            } else {
                // Only the newest probe is compared, and the distance must be strictly over 8 m,
                // so a fix exactly 8 m away is ignored.
                double distance = geodesy.pointToPointDistance(location.getLatLng(), trail.get(0).getLatLng()).meters();
                if (distance > MAX_PROBE_DISTANCE.meters()) {
                    canAddProbe = true;
                }
            }
        }

        return canAddProbe;
    }

    private FeatureCollection createFeatureCollection() {
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < trail.size(); i++) {
            Location position = trail.get(i);
            Feature feature = MapboxEntityConverter.convertToFeature(position.getLatLng());
            // Opacity is (size - i) / size, fading toward the oldest probe without reaching zero.
            // With 20 probes, index 0 gives 1.0, index 10 gives 0.5 and index 19 gives 0.05.
            feature.addNumberProperty(OPACITY, (trail.size() - (i * 1)) / (float) trail.size());
            // Colours read the rainbow preference for every feature, so a change shows on the next
            // redraw.
            feature.addStringProperty(CIRCLE_COLOR, getCircleColor(position.getSpeed()));
            feature.addStringProperty(CIRCLE_STROKE_COLOR, getCircleStrikeColor(position.getSpeed()));
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }
}
