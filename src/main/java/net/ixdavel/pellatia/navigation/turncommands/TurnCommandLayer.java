/*
 * Draws the next unreached turn command of the active route as a map symbol and passes taps on it
 * to registered listeners. Location updates, surface creation, follower-mode changes and
 * navigation stop all lead to updateTurnCommands. That method either builds features and bitmaps
 * through executeAsync or clears the source when navigation is not initialized. Changes to the
 * source, the images and drawnFeatures are applied inside post blocks, and drawnFeatures lets an
 * identical rebuild be skipped. Two symbol layers share one source: a plain one below the labeled
 * zoom threshold and a labeled one from that zoom up.
 */
package net.ixdavel.pellatia.navigation.turncommands;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Pair;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.model.TurnInfo;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.map.infrastructure.FollowerMode;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

public class TurnCommandLayer extends MapboxLayer implements MapLocationProvider.MapLocationUpdateListener,
        NavigationEventHandler.OnNavigationStoppedListener {

    private static final String TAG = "MapboxTurnCommandLayer";
    private static final String TURN_COMMAND_DATA_SOURCE = "test_turn-command-source";
    /**
     * Cap on the waypoints kept by filterForValidTurnCommands. With 1, at most one symbol and one
     * pair of images exist at a time, and addMilestoneBitmap relies on that because each call
     * drops every image id from the call before.
     */
    private static final int TURN_COMMAND_DISPLAY_COUNT = 1;

    private static final String TURN_COMMAND_LAYER = "left_turn-command-layer";
    /**
     * Max zoom of the plain layer and min zoom of the labeled layer, so the two layers hand over
     * at this zoom.
     */
    public static final float MIN_ZOOM_LEVEL_LABELED = 12.5f;
    private static final int MIN_ZOOM_LEVEL = 5;
    private static final String ICON_LABELED = "icon-labeled";
    private static final String LABELED_POSTFIX = "labeled";
    private static final String TURN_COMMAND_LABELED_LAYER = "left_turn-command-labeled-layer";

    private final TurnCommandSymbolCreator turnCommandSymbolCreator;
    private final NavigationStateProvider navigationStateProvider;
    private final LayerFactory layerFactory;
    /**
     * Image ids registered by the latest addMilestoneBitmap run. They are read and cleared only
     * inside post blocks, so the next run can remove them before adding its own.
     */
    private List<String> currentMilestoneImageIds = new ArrayList<>();
    /**
     * The features last pushed to the source; an empty list means nothing is drawn. It is read by
     * the executeAsync work and written inside post blocks.
     */
    private volatile List<Feature> drawnFeatures = Collections.emptyList();
    /**
     * A set, so a listener registered twice is notified once.
     */
    private Set<OnTurnCommandClickedListener> onTurnCommandClickedListeners = new HashSet<>();

    public TurnCommandLayer(TurnCommandSymbolCreator turnCommandSymbolCreator,
                            NavigationStateProvider navigationStateProvider,
                            LayerFactory layerFactory) {
        this.turnCommandSymbolCreator = turnCommandSymbolCreator;
        this.navigationStateProvider = navigationStateProvider;
        this.layerFactory = layerFactory;
    }

    /**
     * Every refresh trigger ends here. When navigation is not initialized the source is cleared,
     * but only if something is drawn, so repeated location updates while idle do not rewrite an
     * empty source.
     */
    private void updateTurnCommands() {
        NavigationStateProvider.NavigationState navigationState = navigationStateProvider.getNavigationState();

        if (navigationState.getInitialized()) {
            executeAsync(() -> updateDataSource(filterForValidTurnCommands(navigationState.getRouteProgress().getNextMilestones())));
        } else {
            post(() -> {
                if (!drawnFeatures.isEmpty()) {
                    drawnFeatures = Collections.emptyList();
                    clearSource(TURN_COMMAND_DATA_SOURCE);
                }
            });
        }
    }


    @Override
    protected void initLayers() {
        // The labeled layer starts at zoom 12.5. Its size grows linearly from 0.4 at zoom 5 to 1.1
        // at zoom 16, which gives 0.4 + 0.7 × 7.5 / 11 ≈ 0.88 at zoom 12.5. Its opacity goes from
        // 0 at its min zoom to 1 at 0.15 above it, so labels fade in between zoom 12.5 and 12.65.
        SymbolLayer turnCommandLabeledLayer = layerFactory.createSymbolLayer(TURN_COMMAND_LABELED_LAYER, TURN_COMMAND_DATA_SOURCE, MIN_ZOOM_LEVEL_LABELED);
        turnCommandLabeledLayer.setProperties(
                PropertyFactory.iconAnchor(Expression.get("icon-anchor")),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconImage(Expression.get(ICON_LABELED)),
                PropertyFactory.iconSize(Expression.interpolate(
                        Expression.linear(),
                        Expression.zoom(),
                        Expression.stop((float) MIN_ZOOM_LEVEL, 0.4f),
                        Expression.stop(16f, 1.1f))),
                PropertyFactory.iconOpacity(Expression.interpolate(Expression.linear(), Expression.zoom(),
                        Expression.stop(turnCommandLabeledLayer.getMinZoom(), 0f),
                        Expression.stop(turnCommandLabeledLayer.getMinZoom() + 0.15f, 1f))));
        addLayerAbove(turnCommandLabeledLayer, "destination-flag-layer");

        // The plain layer runs from zoom 5 up to 12.5. Its size goes from 0.4 toward 1.0 at zoom
        // 16, so at zoom 10.5 it is 0.4 + 0.6 × 0.5 = 0.7.
        SymbolLayer turnCommandLayer = layerFactory.createSymbolLayer(TURN_COMMAND_LAYER, TURN_COMMAND_DATA_SOURCE, MIN_ZOOM_LEVEL);
        turnCommandLayer.setMaxZoom(MIN_ZOOM_LEVEL_LABELED);
        turnCommandLayer.setProperties(
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconAnchor(Expression.get("icon-anchor")),

                PropertyFactory.iconSize(Expression.interpolate(
                        Expression.linear(),
                        Expression.zoom(),
                        Expression.stop((float) MIN_ZOOM_LEVEL, 0.4f),
                        Expression.stop(16f, 1f))));

        addLayerAbove(turnCommandLayer, turnCommandLabeledLayer.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting drawnFeatures makes isUpdateNeeded report a change on the next build, so the
        // symbol is pushed again once the layer is set up anew.
        drawnFeatures = Collections.emptyList();
    }

    @Override
    public void onFollowerModeChanged(FollowerMode followerMode) {
        super.onFollowerModeChanged(followerMode);
        updateTurnCommands();
    }

    /**
     * Runs from executeAsync. Bitmaps are rendered only when the features differ from what is
     * drawn, and the source write is queued after the image post.
     */
    private void updateDataSource(List<Route.Waypoint> validWaypoints) {
        if (isInitialized()) {
            List<Feature> features = createNativeElements(validWaypoints);
            if (isUpdateNeeded(features)) {
                updateBitmapsByTurnCommand(validWaypoints);
                post(() -> {
                    // Navigation may stop between building the features and this block running.
                    // Skipping here keeps a stale symbol from returning after updateTurnCommands
                    // has cleared the source.
                    if (!navigationStateProvider.getNavigationState().getInitialized()) {
                        return;
                    }
                    updateSource(TURN_COMMAND_DATA_SOURCE, FeatureCollection.fromFeatures(features));
                    this.drawnFeatures = features;
                });
            }
        }
    }

    /**
     * Compares the features with a snapshot of drawnFeatures, first by size and then pair by pair
     * on their GeoJSON text. Any change in position, anchor, icon names or waypoint-id forces a
     * redraw. Example: one drawn feature against one new feature with a different waypoint hash
     * gives true.
     */
    private boolean isUpdateNeeded(List<Feature> features) {
        List<Feature> drawn = drawnFeatures;
        if (drawn == null || drawn.size() != features.size()) {
            return true;
        }

        for (int i = 0; i < drawn.size(); i++) {
            if (!StringUtils.equals(drawn.get(i).toJson(), features.get(i).toJson())) {
                return true;
            }
        }
        return false;
    }

    private void updateBitmapsByTurnCommand(List<Route.Waypoint> validWaypoints) {
        for (Route.Waypoint waypoint : validWaypoints) {
            GMLog.d(this, waypoint.toString());
            // createNativeElements builds the same name, so the ids registered here match the icon
            // and icon-labeled properties of the features.
            final String TURN_COMMAND_ICON_NAME = getIconName(waypoint.getTurnInfo());
            Bitmap turnCommandBitmapLabeled = turnCommandSymbolCreator.createWithLabel(waypoint);
            Bitmap turnCommandBitmap = turnCommandSymbolCreator.create(waypoint);
            addMilestoneBitmap(
                    new Pair<>(TURN_COMMAND_ICON_NAME + LABELED_POSTFIX, turnCommandBitmapLabeled),
                    new Pair<>(TURN_COMMAND_ICON_NAME, turnCommandBitmap));
        }
    }

    /**
     * Removes every id from the previous run, then adds and remembers each pair that has a bitmap.
     * A null bitmap, which TurnCommandSymbolCreator returns for DESTINATION and NONE, gets its id
     * removed instead.
     */
    private void addMilestoneBitmap(Pair<String, Bitmap>... turnCommandBitmapWihIdPairs) {
        post(() -> {
            for (String iconName : currentMilestoneImageIds) {
                removeBitmap(iconName);
            }

            currentMilestoneImageIds.clear();
            for (Pair<String, Bitmap> pair : turnCommandBitmapWihIdPairs) {
                if (pair.second != null) {
                    currentMilestoneImageIds.add(pair.first);
                    addImage(pair.first, pair.second);
                } else {
                    removeBitmap(pair.first);
                }
            }
        });
    }

    /**
     * Keeps the first unreached waypoints in route order, at most TURN_COMMAND_DISPLAY_COUNT of
     * them. Example: [A reached, B, C] gives [B]. An empty or fully reached list gives no
     * features, which replaces any drawn symbol with an empty source.
     */
    private List<Route.Waypoint> filterForValidTurnCommands(List<Route.Waypoint> waypoints) {
        List<Route.Waypoint> validMilestones = new ArrayList<>();
        for (int i = 0; i < waypoints.size() && validMilestones.size() < TURN_COMMAND_DISPLAY_COUNT; i++) {
            Route.Waypoint waypoint = waypoints.get(i);
            if (waypoint.getReached()) {
                continue;
            }

            validMilestones.add(waypoint);
        }
        return validMilestones;
    }

    private List<Feature> createNativeElements(List<Route.Waypoint> validMilestones) {
        List<Feature> features = new ArrayList<>();
        for (Route.Waypoint waypoint : validMilestones) {
            // The reached check is repeated, so an unfiltered list still yields only unreached
            // waypoints.
            if (waypoint.getReached()) {
                continue;
            }

            TurnInfo turnInfo = waypoint.getTurnInfo();
            final String TURN_COMMAND_ICON_NAME = getIconName(turnInfo);
            Feature feature = MapboxEntityConverter.convertToFeature(waypoint.getLatLng());
            feature.addStringProperty("icon-anchor", TurnCommandSymbolCreator.getIconAnchor(turnInfo.getTurnCommand()));
            feature.addStringProperty("icon", TURN_COMMAND_ICON_NAME);
            feature.addStringProperty(ICON_LABELED, TURN_COMMAND_ICON_NAME + LABELED_POSTFIX);
            // The waypoint hash is the only link from a tapped feature back to its waypoint;
            // onSingleTap compares it with the next milestone.
            feature.addNumberProperty("waypoint-id", waypoint.hashCode());
            features.add(feature);
        }
        return features;
    }

    /**
     * Joins the turn command, the street name and the joined direction and reference names.
     * Waypoints with the same turn and the same names therefore share one image id.
     */
    private String getIconName(TurnInfo turnInfo) {
        return turnInfo.getTurnCommand() +
                turnInfo.getLeadsToStreetName() +
                StringUtils.concatStringCollection(turnInfo.getDirectionNames()) +
                StringUtils.concatStringCollection(turnInfo.getDirectionReferenceNames());
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();
        updateTurnCommands();
    }

    @Override
    protected void initSources() {
        addSource(TURN_COMMAND_DATA_SOURCE);
    }

    @Override
    public void onNavigationStopped() {
        updateTurnCommands();
    }

    @Override
    public void onMapLocationUpdated(Location location) {
        updateTurnCommands();
    }

    /**
     * Projects the tap to a screen point and queries both symbol layers there. Only a hit whose
     * waypoint-id equals the hash of the current next milestone is reported to every listener and
     * consumed; any other tap goes to the superclass.
     */
    @Override
    public boolean onSingleTap(LatLng position) {
        MapboxMap mapboxMap = getMapboxMap();

        if (mapboxMap != null) {
            PointF screenPoint = mapboxMap.getProjection().toScreenLocation(MapboxEntityConverter.convert(position));

            List<Feature> featureList = mapboxMap.queryRenderedFeatures(screenPoint, TURN_COMMAND_LABELED_LAYER, TURN_COMMAND_LAYER);

            if (featureList.size() > 0) {
                int wayPointId = featureList.get(0).getProperty("waypoint-id").getAsInt();
                NavigationStateProvider.NavigationState navigationState = navigationStateProvider.getNavigationState();
                RouteProgressTracker.RouteProgress routeProgress = navigationState.getRouteProgress();
                if (routeProgress != null && routeProgress.getNextMilestone() != null) {
                    Route.Waypoint nextMilestone = routeProgress.getNextMilestone();
                    if (nextMilestone.hashCode() == wayPointId) {
                        for (OnTurnCommandClickedListener onTurnCommandClickedListener : onTurnCommandClickedListeners) {
                            onTurnCommandClickedListener.onTurnCommandClicked(nextMilestone);
                        }
                        return true;
                    }
                }
            }
        }

        return super.onSingleTap(position);
    }

    public void addOnTurnCommandClickedListener(OnTurnCommandClickedListener onTurnCommandClickedListener) {
        onTurnCommandClickedListeners.add(onTurnCommandClickedListener);
    }

    public void removeOnTurnCommandClickedListener(OnTurnCommandClickedListener onTurnCommandClickedListener) {
        onTurnCommandClickedListeners.remove(onTurnCommandClickedListener);
    }

    public interface OnTurnCommandClickedListener {
        void onTurnCommandClicked(Route.Waypoint waypoint);
    }
}
