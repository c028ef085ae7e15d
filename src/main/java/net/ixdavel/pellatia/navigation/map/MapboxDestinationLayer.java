/*
 * Draws the active navigation destination as a flag marker, plus a dashed connector from the
 * route's last waypoint to that destination. The connector is drawn twice, as a straight line and
 * as a Bezier curve, each in its own source and layer, and camera tilt decides which one is
 * visible. Every navigation and routable callback posts processDestination, which reads the
 * current NavigationState, picks the destination and either refills the three sources or clears
 * them. Stopping navigation, a missing destination, an uninitialized layer or not navigating all
 * lead to clearAll.
 */
package net.ixdavel.pellatia.navigation.map;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.Collections;
import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.routable.RoutableProvider;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.map.utils.MapUtils;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.LayerUtils;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.navigation.R;
import net.ixdavel.pellatia.navigation.route.MapboxRouteLayer;

/**
 * Each listener callback posts processDestination, so the layer is rebuilt from the provider's
 * current state rather than from the callback's argument; onNavigationStopped is the exception and
 * clears everything.
 */
public class MapboxDestinationLayer extends MapboxLayer implements
        NavigationEventHandler.OnNavigationStoppedListener,
        RoutableProvider.OnRoutableChangedListener, NavigationEventHandler.OnNavigationStartedListener,
        NavigationEventHandler.OnRouteUpdateListener, NavigationStateProvider.OnNavigationStateInitializedListener {
    private static final String DESTINATION_LINE_COLOR = "#9f9f9f";
    private static final String DESTINATION_MARKER_ID = "ic_marker_destination";

    /**
     * Camera tilt threshold in degrees: above it the straight connector is shown, at or below it
     * the Bezier connector.
     */
    private static final int BEZIER_LINE_MAX_PITCH = 20;

    private static final String TAG = "MapboxDestinationLayer";

    /**
     * Minimum zoom passed to the layer factory when creating the destination flag symbol layer.
     */
    private static final float MIN_ZOOM_LEVEL = 3f;

    public final static String DESTINATION_FLAG_SOURCE = "destination-flag-source";
    public final static String DESTINATION_FLAG_LAYER = "destination-flag-layer";
    private static final String ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE = "route-destination-straight-line-source";
    private static final String ROUTE_DESTINATION_STRAIGHT_LINE_LAYER = "route-destination-straight-line-layer";
    private static final String ROUTE_DESTINATION_BEZIER_LINE_SOURCE = "route-destination-bezier-line-source";
    private static final String ROUTE_DESTINATION_BEZIER_LINE_LAYER = "route-destination-bezier-line-layer";

    /**
     * Tag key in a DestinationInfo whose value, when present, replaces the destination title shown
     * on the flag.
     */
    public final static String LABEL = "label";
    /**
     * DestinationInfo type value that getDestination looks for.
     */
    public final static String TYPE_DESTINATION = "destination";

    @SuppressWarnings("FieldCanBeLocal")
    private final boolean enabled = false;

    private final AppThemeProvider appThemeProvider;
    private final RoutableProvider routableProvider;
    private final NavigationStateProvider navigationStateProvider;
    private final LayerFactory layerFactory;

    /**
     * Assigned only in initDestinationLineLayer, and only when the matching layer did not exist
     * yet; onActionPan toggles the visibility of both.
     */
    private LineLayer destinationLineLayer;
    private LineLayer destinationBezierLineLayer;

    public MapboxDestinationLayer(AppThemeProvider appThemeProvider,
                                  RoutableProvider routableProvider,
                                  NavigationStateProvider navigationStateProvider,
                                  LayerFactory layerFactory) {
        this.appThemeProvider = appThemeProvider;
        this.routableProvider = routableProvider;
        this.navigationStateProvider = navigationStateProvider;
        this.layerFactory = layerFactory;
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();

        // Renders the current navigation state as soon as the surface exists, without waiting for
        // the next navigation event.
        processDestination();
    }

    @Override
    protected void initSources() {
        // The flag source feeds the symbol layer and the other two feed the two connector layers;
        // processDestination fills all three and clearAll empties them.
        addSource(DESTINATION_FLAG_SOURCE);
        addSource(ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE);
        addSource(ROUTE_DESTINATION_BEZIER_LINE_SOURCE);
    }

    @Override
    protected void initLayers() {
        initDestinationFlagLayer();
        initDestinationLineLayer();
    }

    /**
     * Builds the map content from NavigationStateProvider: resolves the destination from the
     * current route, then writes the flag feature and both connector lines, or clears them all
     * when there is nothing to show.
     */
    private void processDestination() {
        final NavigationStateProvider.NavigationState navigationState = navigationStateProvider.getNavigationState();
        final Routable routable = getDestination(navigationState.getRoute());

        // The destination is resolved before this check, so getDestination runs even when the
        // result is thrown away; any one of the three conditions is enough to clear the layer.
        if (!isInitialized() || routable == null || !navigationState.getCurrentlyNavigating()) {
            // Still initializing the current route so do not add anything
            // or no destination or route planned
            clearAll();
            return;
        }

        GMLog.d(TAG, "updating destination layer: " + routable.getTitle());

        // One point feature at the destination, with its title stored in the "text" property.
        final Feature marker = MapboxEntityConverter.convertToFeature(routable.getLatLng());
        marker.addStringProperty("text", routable.getTitle());
        updateSource(DESTINATION_FLAG_SOURCE, FeatureCollection.fromFeature(marker));

        // The route is passed again because the connector starts at its last waypoint, not at the
        // user's position.
        updateDestinationLine(navigationState.getRoute(), routable);
    }

    /**
     * Resolves the destination with three fallbacks: the first DestinationInfo of type
     * "destination" on the route, then route.getDestination(), and finally the RoutableProvider's
     * routable when no route exists.
     */
    private Routable getDestination(Route route) {
        if (route != null) {
            for (final Route.DestinationInfo destinationInfo : route.getDestinationInfo())
                if (destinationInfo.getType().equals(TYPE_DESTINATION)) {
                    final Routable destination = route.getDestination();

                    // The wrapper overrides only location and title; street name and id always
                    // come from the route's own destination.
                    return new Routable() {
                        @Override
                        public LatLng getLatLng() {
                            // A location set on the DestinationInfo wins over the route
                            // destination's location, for example a separate drop-off point.
                            return (destinationInfo.getLocation() != null) ? destinationInfo.getLocation() : destination.getLatLng();
                        }

                        @Override
                        public String getTitle() {
                            // The tag value is turned into a String with toString, so the label
                            // tag can hold any object type.
                            return destinationInfo.getTags().containsKey(LABEL) ? destinationInfo.getTags().get(LABEL).toString() : destination.getTitle();
                        }

                        @Override
                        public String getDestinationStreetName() {
                            return destination.getDestinationStreetName();
                        }

                        @Override
                        public String getId() {
                            return destination.getId();
                        }
                    };
                }

            // A route without a "destination" entry, including one with no DestinationInfo at all,
            // falls back to its plain destination.
            return route.getDestination();
        }

        // Reached only when no route exists.
        return routableProvider.getRoutable();
    }

    @Override
    public void clearAll() {
        // Posted, so the clearing runs in order with the posted processDestination calls and
        // cannot land between their updates.
        post(() -> {
            clearSource(DESTINATION_FLAG_SOURCE);
            clearSource(ROUTE_DESTINATION_BEZIER_LINE_SOURCE);
            clearSource(ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE);
        });
    }

    /**
     * Registers the marker image and the symbol layer only once; a repeated init call with the
     * layer already present does nothing.
     */
    private void initDestinationFlagLayer() {
        if (!hasLayer(DESTINATION_FLAG_LAYER)) {
            final Bitmap icon = ResourceUtils.getBitmapFromDrawableResource(getContext(), R.drawable.ic_destination);

            addImage(DESTINATION_MARKER_ID, icon);

            // Overlap and ignore-placement are enabled so the flag and its text stay visible even
            // when they collide with other map symbols.
            final SymbolLayer symbolLayer =  layerFactory.createSymbolLayer(DESTINATION_FLAG_LAYER, DESTINATION_FLAG_SOURCE, MIN_ZOOM_LEVEL);

            symbolLayer
                    .withProperties(
                            PropertyFactory.iconImage(DESTINATION_MARKER_ID),
                            PropertyFactory.iconAllowOverlap(true),
                            PropertyFactory.iconIgnorePlacement(true),
                            PropertyFactory.textAllowOverlap(true),
                            PropertyFactory.textColor(getTextColor())
                    );
            addLayer(symbolLayer);
        }
    }

    private String getTextColor() {
        // The text colour is chosen from the theme once, when the layer is created; switching
        // theme later does not recolour an existing layer.
        return appThemeProvider.isDarkThemeActive() ? ResourceUtils.getColorString(getContext(), com.pellatia.dev.R.color.destination_map_icon_text_night) : ResourceUtils.getColorString(getContext(), com.pellatia.dev.R.color.destination_map_icon_text);
    }

    /**
     * Draws both connectors from the last waypoint to the destination. For waypoints A, B, C,
     * lastPosition is max(0, 3 - 1) = 2, so C is used. A null route, an empty waypoint list or a
     * null destination clears both connector sources.
     */
    private void updateDestinationLine(final Route route, Routable destination) {
        if (route != null) {
            final List<Route.Waypoint> waypoints = route.getWaypoints();
            final int lastPosition = Math.max(0, waypoints.size() - 1);

            // Guards the empty list: with no waypoints lastPosition is max(0, -1) = 0, and 0 < 0
            // is false, so the get call is skipped.
            if (lastPosition < waypoints.size()) {
                final Route.Waypoint followPoint = waypoints.get(lastPosition);
                if (destination != null) {
                    updateSource(ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE, createDestinationLineFeature(followPoint.getLatLng(), destination.getLatLng()));
                    updateSource(ROUTE_DESTINATION_BEZIER_LINE_SOURCE, createDestinationBezierLineFeature(followPoint.getLatLng(), destination.getLatLng()));
                    return;
                }
            }
        }

        clearSource(ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE);
        clearSource(ROUTE_DESTINATION_BEZIER_LINE_SOURCE);
    }

    /**
     * A null endpoint yields an empty collection, which empties the source rather than leaving an
     * old line in it.
     */
    private FeatureCollection createDestinationLineFeature(LatLng lastWaypoint, LatLng destination) {
        if (lastWaypoint == null || destination == null) {
            return FeatureCollection.fromFeatures(Collections.emptyList());
        }

        final LineString lineString = MapboxEntityConverter.toLineString(lastWaypoint, destination);
        return FeatureCollection.fromFeature(Feature.fromGeometry(lineString));
    }

    /**
     * Same null handling as the straight line, but the geometry is the point list that
     * MapUtils.createBezierCurve returns between the two ends.
     */
    private FeatureCollection createDestinationBezierLineFeature(LatLng lastWaypoint, LatLng destination) {
        if (lastWaypoint == null || destination == null) {
            return FeatureCollection.fromFeatures(Collections.emptyList());
        }

        final List<LatLng> latLngs = MapUtils.createBezierCurve(lastWaypoint, destination);

        final LineString lineString = MapboxEntityConverter.toLineString(latLngs);
        return FeatureCollection.fromFeature(Feature.fromGeometry(lineString));
    }

    /**
     * Both connector layers share one width ramp, interpolated linearly by zoom: 0.2 at zoom 1 and
     * 5 at zoom 20. At zoom 10.5 the width is 0.2 + (9.5 / 19) × 4.8 = 2.6.
     */
    private void initDestinationLineLayer() {
        final float lineDefaultWidthMin = 0.2f;
        final float lineDefaultWidthMax = 5f;
        final float lineDefaultZoomStopMin = 1f;
        final float lineDefaultZoomStopMax = 20f;
        final float lineDefaultDasharrayA = 1.75f;
        final float lineDefaultDasharrayB = 0.50f;

        if (!hasLayer(ROUTE_DESTINATION_STRAIGHT_LINE_LAYER)) {
            final Float[] straightLineDasharray = new Float[]{lineDefaultDasharrayB, lineDefaultDasharrayA}; // Naming wrong but correct order
            destinationLineLayer = new LineLayer(ROUTE_DESTINATION_STRAIGHT_LINE_LAYER, ROUTE_DESTINATION_STRAIGHT_LINE_SOURCE);

            destinationLineLayer.setProperties(
                    PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                    PropertyFactory.lineDasharray(straightLineDasharray),
                    PropertyFactory.lineWidth(
                            Expression.interpolate(Expression.linear(), Expression.zoom(),
                                    Expression.stop(lineDefaultZoomStopMin, lineDefaultWidthMin), Expression.stop(lineDefaultZoomStopMax, lineDefaultWidthMax)
                            )
                    ),
                    PropertyFactory.lineOpacity(lineDefaultDasharrayB),
                    PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                    PropertyFactory.lineColor(Color.parseColor(DESTINATION_LINE_COLOR))
            );

            // Placed below the route outline layer so the connector is drawn under the route.
            addLayerBelow(destinationLineLayer, MapboxRouteLayer.ROUTE_OUTLINE_LAYER);
        }

        // Styled the same as the straight line; only its source and geometry differ.
        if (!hasLayer(ROUTE_DESTINATION_BEZIER_LINE_LAYER)) {
            final Float[] bezierLineDasharray = new Float[]{lineDefaultDasharrayB, lineDefaultDasharrayA}; // Naming wrong but correct order
            destinationBezierLineLayer = new LineLayer(ROUTE_DESTINATION_BEZIER_LINE_LAYER, ROUTE_DESTINATION_BEZIER_LINE_SOURCE);

            destinationBezierLineLayer.setProperties(
                    PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                    PropertyFactory.lineDasharray(bezierLineDasharray),
                    PropertyFactory.lineWidth(
                            Expression.interpolate(Expression.linear(), Expression.zoom(),
                                    Expression.stop(lineDefaultZoomStopMin, lineDefaultWidthMin), Expression.stop(lineDefaultZoomStopMax, lineDefaultWidthMax)
                            )
                    ),
                    PropertyFactory.lineOpacity(lineDefaultDasharrayB),
                    PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                    PropertyFactory.lineColor(Color.parseColor(DESTINATION_LINE_COLOR))
            );

            addLayerBelow(destinationBezierLineLayer, MapboxRouteLayer.ROUTE_OUTLINE_LAYER);
        }
    }

    /**
     * Picks which connector to show after each pan from the current camera tilt. At tilt 30 the
     * straight line is shown; at tilt 20 or less the Bezier curve is shown. Both sources stay
     * filled either way.
     */
    @Override
    public void onActionPan() {
        super.onActionPan();

        if (getMapboxMap().getCameraPosition().tilt > BEZIER_LINE_MAX_PITCH) {
            LayerUtils.showLayer(destinationLineLayer);
            LayerUtils.hideLayer(destinationBezierLineLayer);
        } else {
            LayerUtils.showLayer(destinationBezierLineLayer);
            LayerUtils.hideLayer(destinationLineLayer);
        }
    }

    @Override
    public void onRoutableChanged(Routable newRoutable) {
        // Posted so that processDestination runs later through the layer's post queue rather than
        // inside the provider's callback.
        post(this::processDestination);
    }

    @Override
    public void onNavigationStopped() {
        // Not posted here because clearAll posts its own work.
        clearAll();
    }

    @Override
    public void onNavigationStarted(Routable routable) {
        post(this::processDestination);
    }

    @Override
    public void onRouteUpdated(Route route) {
        post(this::processDestination);
    }

    @Override
    public void onNavigationStateInitialized(NavigationStateProvider.NavigationState navigationState) {
        // Covers the case where navigation state becomes ready after the surface, when the first
        // processDestination call had cleared the layer.
        post(this::processDestination);
    }
}
