/*
 * Draws the navigated route as two line layers on one GeoJSON source: a coloured route line, with
 * a wider outline line below it. Each projected location update starts a fresh RouteCreationJob on
 * the executor and cancels the previous one, so at most one job is kept in routeDrawJob. The job
 * reports back through the JobProgressListener methods: onStart records the route, onFinished
 * writes the features while navigating and notifies listeners, and onFailed clears the layer. The
 * drawing type, plain or rainbow, follows the "rainbow_route_active" preference and selects the
 * GeoJsonCreator for later jobs.
 */
package net.ixdavel.pellatia.navigation.route;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;
import net.ixdavel.multiplatform.navigation.routing.routable.RoutableProvider;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.core.concurency.JobProgressListener;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.layer.RouteLayer;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.navigation.route.geojson.GeoJsonCreator;
import net.ixdavel.pellatia.navigation.route.geojson.GeoJsonCreatorProvider;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider;

/**
 * A Layer that draws a route on to the map.
 */
public class MapboxRouteLayer extends MapboxLayer implements RouteLayer,
        JobProgressListener<Route, RouteCreationJob.ResultItem, RouteCreationJob.ResultItem>,
        PreferenceProvider.OnPellatiaPreferenceChangeListener, MapLocationProvider.MapLocationUpdateListener {

    private static final String TAG = "MapboxRouteLayer";

    /**
     * Both the route and outline layers read from ROUTE_SOURCE; other layers use these names to
     * position themselves relative to the route.
     */
    public final static String ROUTE_LAYER = "route-layer";
    public final static String ROUTE_OUTLINE_LAYER = "route-outline-layer";
    public final static String ROUTE_SOURCE = "route-polygon-source";
    /**
     * Feature property that holds each segment's outline colour, read through a data-driven
     * expression.
     */
    private static final String OUTLINE_COLOR = "outline-color";

    /**
     * Width stops for the route line, interpolated linearly by zoom: 1 at zoom 1, 11 at zoom 16
     * and 24 at zoom 20. At zoom 18 the width is 11 + (2 / 4) × 13 = 17.5.
     */
    public static final float LINE_ZOOM_STOP_MIN = 1f;
    public static final float LINE_ZOOM_STOP_MIDDLE = 16f;
    public static final float LINE_ZOOM_STOP_MAX = 20f;
    public static final float LINE_WIDTH_MIN = 1f;
    public static final float LINE_WIDTH_MIDDLE = 11f;
    public static final float LINE_WIDTH_MAX = 24f;

    /**
     * A set, so adding the same listener twice notifies it only once.
     */
    private final Set<RouteLayer.RouteLayerListener> routeLayerListeners = new HashSet<>();
    private final GeoJsonCreatorProvider geoJsonCreatorProvider;
    private final NavigationStateProvider navigationStateProvider;
    private final RoutableProvider routableProvider;
    /**
     * Set by onStart when a job begins, and reset to null by clearRoute.
     */
    private Route drawnRoute;
    /**
     * The job currently running; null when idle, after it finishes or after it is cancelled.
     */
    private RouteCreationJob routeDrawJob;
    /**
     * Applies only to jobs started after a change; a route already drawn keeps its colouring until
     * the next location update.
     */
    private MapView.RouteDrawingType routeDrawingType = MapView.RouteDrawingType.PLAIN;

    public MapboxRouteLayer(GeoJsonCreatorProvider geoJsonCreatorProvider,
                            Executor executor,
                            NavigationStateProvider navigationStateProvider,
                            RoutableProvider routableProvider) {
        this.geoJsonCreatorProvider = geoJsonCreatorProvider;
        this.navigationStateProvider = navigationStateProvider;
        this.routableProvider = routableProvider;
        // Any routable change wipes the drawn route and cancels the running job.
        routableProvider.addOnRoutableChangedListener(routable -> clearAll());
        PreferenceManager.registerOnPellatiaPreferenceChangeListener(this);
    }

    @Override
    public void addRouteLayerListener(RouteLayer.RouteLayerListener routeLayerListener) {
        // Null listeners are silently ignored.
        if (routeLayerListener == null) {
            return;
        }

        routeLayerListeners.add(routeLayerListener);
    }

    /**
     * Cancels the running job and drops the reference, so a later onFinished leaves the new job's
     * slot untouched.
     */
    private void cancelCurrentJob() {
        if (routeDrawJob != null) {
            routeDrawJob.cancel();
            routeDrawJob = null;
        }
    }

    /**
     * Clear current route from the layer.
     */
    @Override
    public void clearAll() {
        GMLog.d(TAG, "Clearing layer");
        // Posted, so cancelling and clearing happen in order with the posted onFinished writes.
        post(() -> {
            super.clearAll();
            cancelCurrentJob();
            clearRoute();
        });
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();
        // Restores the rainbow or plain choice from preferences whenever the surface is recreated.
        loadStoredRouteDrawingType();
    }

    private void loadStoredRouteDrawingType() {
        setRouteDrawingType(PreferenceManager.getBoolean("rainbow_route_active") ? MapView.RouteDrawingType.RAINBOW : MapView.RouteDrawingType.PLAIN);
    }

    @Override
    public Route getDrawnRoute() {
        return drawnRoute;
    }

    private void clearRoute() {
        // Empties the source with an empty feature list.
        try {
            updateSource(ROUTE_SOURCE, Collections.emptyList());
        } catch (Exception e) {
            // Failure to clear the source is ignored
        } finally {
            // Runs even when clearing the source throws, so drawnRoute is always reset and every
            // listener always hears onRouteRemoved.
            drawnRoute = null;
            for (final RouteLayer.RouteLayerListener listener : routeLayerListeners)
                listener.onRouteRemoved();
        }
    }

    @Override
    public void onStart(Route drawnRoute) {
        this.drawnRoute = drawnRoute;
    }

    @Override
    public void onProgress(RouteCreationJob.ResultItem result) {
        // Currently route geometries are just displayed as complete piece see onFinished
    }

    @Override
    public void onFailed(Exception e) {
        // The error is logged, then the whole layer is cleared and any job is cancelled.
        GMLog.e(TAG, e);
        clearAll();
    }

    @Override
    public void onFinished(RouteCreationJob.ResultItem result) {
        // Features are written only while navigating; a result arriving after navigation stopped
        // is dropped, yet listeners are still told the route was drawn.
        post(() -> {
            if (navigationStateProvider.getNavigationState().getCurrentlyNavigating())
                updateSource(ROUTE_SOURCE, result.getFeatureCollection());

            routeDrawJob = null;

            fireUpdateListener();
        });
    }

    /**
     * Notifies every listener with drawnRoute as set by the most recent onStart.
     */
    private void fireUpdateListener() {
        final Route route = getDrawnRoute();
        for (final RouteLayer.RouteLayerListener listener : routeLayerListeners)
            listener.onRouteDrawn(route);
    }

    @Override
    public void setRouteDrawingType(MapView.RouteDrawingType routeDrawingType) {
        this.routeDrawingType = routeDrawingType;
    }

    @Override
    protected void initLayers() {
        // The route layer must be added first, because the outline layer is inserted below
        // ROUTE_LAYER.
        initRouteLayer();
        initOutlineLayer();
    }

    private void initOutlineLayer() {
        if (hasLayer(ROUTE_OUTLINE_LAYER)) {
            return;
        }

        final LineLayer lineLayer = new LineLayer(ROUTE_OUTLINE_LAYER, ROUTE_SOURCE);

        // Padding added to the route width stops. Outline widths are 3.5 at zoom 1 and 13.5 at
        // zoom 16, and the last stop adds 3 instead, giving 27 at zoom 20, so the outline shows as
        // a border on both sides of the route line.
        float scale = 2.5f;

        lineLayer.setProperties(PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineWidth(
                        Expression.interpolate(Expression.linear(), Expression.zoom(),
                                Expression.stop(LINE_ZOOM_STOP_MIN, LINE_WIDTH_MIN + scale),
                                Expression.stop(LINE_ZOOM_STOP_MIDDLE, LINE_WIDTH_MIDDLE + scale),
                                Expression.stop(LINE_ZOOM_STOP_MAX, LINE_WIDTH_MAX + 3f))),
                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                PropertyFactory.lineColor(Expression.get(OUTLINE_COLOR)));

        // Placing the outline below the route line lets the narrower coloured line be drawn on top
        // of it.
        addLayerBelow(lineLayer, ROUTE_LAYER);
    }

    private void initRouteLayer() {
        if (hasLayer(ROUTE_LAYER)) {
            return;
        }

        final LineLayer lineLayer = new LineLayer(ROUTE_LAYER, ROUTE_SOURCE);
        lineLayer.setProperties(PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineWidth(
                        Expression.interpolate(Expression.linear(), Expression.zoom(),
                                Expression.stop(LINE_ZOOM_STOP_MIN, LINE_WIDTH_MIN),
                                Expression.stop(LINE_ZOOM_STOP_MIDDLE, LINE_WIDTH_MIDDLE),
                                Expression.stop(LINE_ZOOM_STOP_MAX, LINE_WIDTH_MAX))),
                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                PropertyFactory.lineColor(Expression.get("color")));

        // Inserted below the building extrusion layer, so extruded buildings are drawn over the
        // route.
        addLayerBelow(lineLayer, "building_extrusion");
    }

    @Override
    protected void initSources() {
        addSource(ROUTE_SOURCE);
    }

    private void updateRouteDrawingTypeByPreference() {
        // Defaults to plain when the preference is unset.
        if (PreferenceManager.getBoolean("rainbow_route_active", false)) {
            setRouteDrawingType(MapView.RouteDrawingType.RAINBOW);
        } else {
            setRouteDrawingType(MapView.RouteDrawingType.PLAIN);
        }
    }

    @Override
    public void onPreferenceChanged(String key) {
        // The key comparison ignores case; changes to other preferences are ignored.
        if (StringUtils.equalsIgnoreCase("rainbow_route_active", key)) {
            updateRouteDrawingTypeByPreference();
        }
    }

    @Override
    public void onMapLocationUpdated(Location location) {
        // Location updates that are not on-route projections, and updates that arrive before the
        // navigation state is initialized, never start a job.
        if (!canCreateRouteDrawJob(navigationStateProvider.getNavigationState(), location)) {
            return;
        }

        // Every qualifying location update restarts drawing from scratch: the old job is cancelled
        // before the new one is stored.
        cancelCurrentJob();
        final GeoJsonCreator geoJsonCreator = geoJsonCreatorProvider.getGeoJsonCreator(routeDrawingType);
        // The cast cannot fail, because canCreateRouteDrawJob has already checked the type.
        routeDrawJob = new RouteCreationJob((OnRouteProjector.ProjectedLocation) location, geoJsonCreator, this);

        executeAsync(routeDrawJob);
    }

    private boolean canCreateRouteDrawJob(NavigationStateProvider.NavigationState navigationState, Location location) {
        // The instanceof test also rejects null, so the null check on location is part of the same
        // condition.
        return navigationState.getInitialized() && location != null && location instanceof OnRouteProjector.ProjectedLocation;
    }
}
