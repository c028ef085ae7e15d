/*
 * Wraps the SDK map view so the app's map interface can drive it. Map queries and style changes go
 * to the SDK map object, camera work goes to the injected camera handler, and listener
 * registration goes to the listener delegate. The SDK map object is null until onCreate has
 * requested it and onMapReady has stored it, so many methods do nothing or return null or false
 * before then. Once onMapReady runs, the initial style loads, place and country labels switch to
 * the device language, and map-ready listeners are notified one second later. Teardown in
 * onDestroy clears layers, listeners and navigation view mode before the SDK view is destroyed.
 */
package net.ixdavel.pellatia.mapbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;

import com.mapbox.mapboxsdk.maps.AttributionDialogManager;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener;
import net.ixdavel.pellatia.map.infrastructure.OnCameraIdleListener;
import net.ixdavel.pellatia.map.infrastructure.OnCameraMoveListener;
import net.ixdavel.pellatia.map.infrastructure.OnMapClickListener;
import net.ixdavel.pellatia.map.infrastructure.OnMapLongClickListener;
import net.ixdavel.pellatia.map.infrastructure.OnMapReadyListener;
import net.ixdavel.pellatia.map.infrastructure.OnMoveListener;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.style.MapStyle;
import net.ixdavel.pellatia.map.style.MapStyleUrlProvider;
import net.ixdavel.pellatia.mapbox.camera.MapboxCameraHandler;
import net.ixdavel.pellatia.mapbox.layer.MapboxMapLayerManager;
import net.ixdavel.pellatia.mapbox.localization.MapStyleLocalizer;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Implements both the app's map interface and the SDK ready callback, and passes itself to
 * getMapAsync in onCreate.
 */
public class MapboxMapView extends MapView
        implements net.ixdavel.pellatia.map.infrastructure.MapView, OnMapReadyCallback {

    /**
     * Style layer ids whose labels adjustMapLanguage localizes to the default Locale once a style
     * has loaded.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private final String[] LOCALIZABLE_LAYERS = {
            "place_neighbourhood",
            "place_state",
            "place_city",
            "place_town",
            "place_village",
            "country_1",
            "country_2",
            "country_3",
            "continent"
    };

    /**
     * Runs the waypoint slicing in showAllOfRoute off the calling thread; the factory supplies a
     * new single-thread executor for each view.
     */
    private final Executor executor;
    /**
     * Style URL that onMapReady loads first; later changes go through setMapStyle instead.
     */
    private final String styleUrl;
    private final MapboxMapLayerManager mapLayerManager;
    private final MapboxListenerDelegate mapboxListenerDelegate;
    private final CameraHandler mapboxCameraHandler;
    private final MapStyleUrlProvider mapStyleUrlProvider;
    /**
     * Null until onMapReady; getMapSurfaceCreated reports exactly whether it is set, and it guards
     * most calls below.
     */
    private MapboxMap mapboxMap;

    public MapboxMapView(Context context,
                  Executor executor,
                  String url,
                  MapboxMapOptions options,
                  MapboxMapLayerManager mapLayerManager,
                  MapboxCameraHandler mapboxCameraHandler,
                  MapboxListenerDelegate mapboxListenerDelegate,
                  MapStyleUrlProvider mapStyleUrlProvider) {
        super(context, options);

        this.executor = executor;
        this.styleUrl = url;

        this.mapLayerManager = mapLayerManager;
        this.mapboxCameraHandler = mapboxCameraHandler;
        this.mapboxListenerDelegate = mapboxListenerDelegate;
        this.mapStyleUrlProvider = mapStyleUrlProvider;
    }

    @Override
    public void setZoomRange(float minZoom, float maxZoom) {
        // Before the map is ready the bounds are dropped, not queued, so callers must set them
        // again after onMapReady.
        if (mapboxMap != null) {
            mapboxMap.setMinZoomPreference(minZoom);
            mapboxMap.setMaxZoomPreference(maxZoom);
        }
    }

    @Override
    public void resetZoomRange() {
        if (mapboxMap != null) {
            // Restores the fixed widest bounds this class uses, 0 to 25.5.
            mapboxMap.setMaxZoomPreference(25.5);
            mapboxMap.setMinZoomPreference(0);
        }
    }

    @Override
    public Length getDistancePerPixels(int pixels) {
        if (mapboxMap != null) {
            // Scale is taken at the latitude of the screen centre, and the result grows linearly
            // with pixels; for example, 100 pixels at 2.5 metres per pixel give 250 metres.
            double metersPerPixel = mapboxMap.getProjection().getMetersPerPixelAtLatitude(getMapCenter().getLatitude());
            return Length.Companion.fromMeters(pixels * metersPerPixel);
        }

        // Null, not zero, when the map is not ready.
        return null;
    }

    @Override
    public void addFollowerModeChangeListener(FollowerModeChangeListener listener) {
        mapboxCameraHandler.addFollowerModeChangeListener(listener);
    }

    @Override
    public CameraHandler getCameraHandler() {
        return mapboxCameraHandler;
    }

    @Override
    public LatLng getMapCenter() {
        // The centre is computed from the whole screen size, not this view's size, so it matches
        // the view's centre only when the map fills the screen.
        if (mapboxMap != null && !isDestroyed()) {
            int screenHeight = WindowUtils.getScreenHeight(getContext());
            int screenWidth = WindowUtils.getScreenWidth(getContext());

            // For example, a 1080 by 2340 screen gives the point (540, 1170).
            PointF center = new PointF((float) screenWidth * .5f, (float) screenHeight * .5f);
            return MapboxEntityConverter.convert(mapboxMap.getProjection().fromScreenLocation(center));
        }

        return null;
    }

    @Override
    public net.ixdavel.multiplatform.core.model.LatLng getLocationFromScreenPoint(Point point) {
        // A null point or an unready map gives null rather than a position.
        if(point == null || mapboxMap == null) return null;

        com.mapbox.mapboxsdk.geometry.LatLng latLng = mapboxMap.getProjection().fromScreenLocation(new PointF(point.x, point.y));

        return MapboxEntityConverter.convert(latLng);
    }

    @Override
    public boolean isVisibleOnMap(LatLng latLng) {
        boolean visible = false;

        if (mapboxMap != null) {
            int screenHeight = WindowUtils.getScreenHeight(getContext());
            int screenWidth = WindowUtils.getScreenWidth(getContext());

            // Projects the position to screen pixels and accepts it only inside the screen
            // rectangle, edges included; on 1080 by 2340, (1080, 0) counts as visible and (-1,
            // 500) does not. Before the map is ready the answer is false.
            PointF point = mapboxMap.getProjection().toScreenLocation(MapboxEntityConverter.convert(latLng));

            visible = point.x >= 0 && point.y >= 0 && point.x <= screenWidth && point.y <= screenHeight;
        }

        return visible;
    }


    @Override
    public void setMapStyle(MapStyle mapStyle) {
        // Skips the reload when the map is unready or the requested style already matches. Because
        // getAppliedMapStyle reports LIGHT whenever the current style cannot be read, a LIGHT
        // request then does nothing.
        if (getMapSurfaceCreated() && (mapStyle != getAppliedMapStyle())) {
            GMLog.INSTANCE.d("set map mapStyle: " + mapStyle);
            switch (mapStyle) {
                case DARK:
                    getMapboxMap().setStyle(mapStyleUrlProvider.getMapStyleUrl(MapStyle.DARK));
                    break;
                // Any style other than DARK falls through to the light URL.
                case LIGHT:
                default:
                    getMapboxMap().setStyle(mapStyleUrlProvider.getMapStyleUrl(MapStyle.LIGHT));
                    break;

            }
        }
    }

    /**
     * Decides by comparing the loaded style URL with the dark URL: equal gives DARK, and anything
     * else gives LIGHT. Any exception, such as a style not yet loaded, also gives LIGHT.
     */
    private MapStyle getAppliedMapStyle() {
        try {
            return getMapboxMap().getStyle().getUrl().equals(mapStyleUrlProvider.getMapStyleUrl(MapStyle.DARK)) ? MapStyle.DARK : MapStyle.LIGHT;
        } catch (Exception ignore) {
            // catching all errors
        }
        return MapStyle.LIGHT;
    }

    @Override
    public boolean getMapSurfaceCreated() {
        return mapboxMap != null;
    }

    @Override
    public void showAllOfRoute(Route route, int currentPoint, LatLng driverLocation) {
        // Slicing runs on the executor, so the camera handler is called from that thread, not from
        // the caller's.
        executor.execute(() -> {
            // Keeps the waypoints from currentPoint to the end; for example, 5 waypoints with
            // currentPoint 2 keep indices 2, 3 and 4. ArrayUtils.subarray treats a negative start
            // as 0 and returns an empty array when the start is past the end, so the camera then
            // gets an empty list.
            Route.Waypoint[] waypoints = ArrayUtils.subarray(
                    route.getWaypoints().toArray(new Route.Waypoint[0]),
                    currentPoint,
                    route.getWaypoints().size());

            List<LatLng> positions = new ArrayList<>();
            for (Route.Waypoint waypoint : waypoints) {
                positions.add(waypoint.getLatLng());
            }

            mapboxCameraHandler.showAllOfGeoPositions(positions);
        });
    }

    @Override
    public void showAllPositions(List<LatLng> positions) {
        // A null list is ignored, but an empty one still reaches the camera handler.
        if (positions != null) {
            mapboxCameraHandler.showAllOfGeoPositions(positions);
        }
    }

    @Override
    public void requestScreenshot(Function1<? super Bitmap, Unit> callback) {
        // Before the map is ready the callback is never invoked.
        if (getMapSurfaceCreated()) {
            // Adapts the Kotlin callback to the SDK snapshot listener.
            mapboxMap.snapshot(callback::invoke);
        }
    }

    @Override
    public void setMaxFps(int maxFps) {
        setMaximumFps(maxFps);
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        // Stored before the style request, so getMapSurfaceCreated turns true and the style
        // callback below can read mapboxMap.
        this.mapboxMap = mapboxMap;
        // The delegate gets the same map object before any style has loaded.
        mapboxListenerDelegate.setMapboxMap(mapboxMap);
        // The callback from modifyLoadedStyle runs once this style has loaded.
        mapboxMap.setStyle(styleUrl, modifyLoadedStyle());
    }

    private Style.OnStyleLoaded modifyLoadedStyle() {
        return style -> {
            // Labels are localized before the ready listeners hear about the map.
            adjustMapLanguage();
            forwardMapReadyCallback();
        };
    }

    private void adjustMapLanguage() {
        Style style = mapboxMap.getStyle();
        // Does nothing when no style is loaded.
        if (style != null) {
            MapStyleLocalizer.INSTANCE.applyLocale(
                    Locale.getDefault(),
                    style,
                    Arrays.asList(LOCALIZABLE_LAYERS));
        }
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    private void forwardMapReadyCallback() {
        // Ready listeners are notified one second after the style loads, through this view's
        // message queue.
        postDelayed(() -> {
            mapboxListenerDelegate.onMapReady(mapboxMap);
        }, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the SDK map with this view as the callback, which leads to onMapReady; the
        // factory calls this right after construction.
        this.getMapAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Full teardown: clears the map state and also destroys the SDK view.
        onDestroy(true);
    }

    @Override
    public void onDestroy(boolean destroyMapView) {
        // Layer and listener teardown runs only after the map is ready; super.onDestroy runs whenever destroyMapView is true.
        // With destroyMapView false, layers, listeners and navigation view mode are cleared but
        // the SDK view stays alive.
        if (getMapSurfaceCreated()) {
            mapLayerManager.onDestroy();
            if (mapboxListenerDelegate != null) {
                mapboxListenerDelegate.removeAllListeners();
            }
            mapboxCameraHandler.disableNavigationViewMode();
        }

        if (destroyMapView) {
            super.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Listener registration and removal below go straight to the delegate, which receives the map
     * in onMapReady and notifies ready listeners from forwardMapReadyCallback.
     */
    @Override
    public void addOnMapReadyListener(OnMapReadyListener onMapReadyListener) {
        mapboxListenerDelegate.addOnMapReadyListener(onMapReadyListener);
    }

    @Override
    public void addOnMoveListener(OnMoveListener onMoveListener) {
        mapboxListenerDelegate.addOnMoveListener(onMoveListener);
    }

    @Override
    public void addOnMapClickListener(OnMapClickListener onMapClickListener) {
        mapboxListenerDelegate.addOnMapClickListener(onMapClickListener);
    }

    @Override
    public void addOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) {
        mapboxListenerDelegate.addOnMapLongClickListener(onMapLongClickListener);
    }

    @Override
    public void addOnCameraMoveListener(OnCameraMoveListener onCameraMoveListener) {
        mapboxListenerDelegate.addOnCameraMoveListener(onCameraMoveListener);
    }

    @Override
    public void addOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener) {
        mapboxListenerDelegate.addOnCameraIdleListener(onCameraIdleListener);
    }

    @Override
    public void removeOnMapReadyListener(OnMapReadyListener onMapReadyListener) {
        mapboxListenerDelegate.removeOnMapReadyListener(onMapReadyListener);
    }

    @Override
    public void removeOnMoveListener(OnMoveListener onMoveListener) {
        mapboxListenerDelegate.removeOnMoveListener(onMoveListener);
    }

    @Override
    public void removeOnMapClickListener(OnMapClickListener onMapClickListener) {
        mapboxListenerDelegate.removeOnMapClickListener(onMapClickListener);
    }

    @Override
    public void removeOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) {
        mapboxListenerDelegate.removeOnMapLongClickListener(onMapLongClickListener);
    }

    @Override
    public void removeOnCameraMoveListener(OnCameraMoveListener onCameraMoveListener) {
        mapboxListenerDelegate.removeOnCameraMoveListener(onCameraMoveListener);
    }

    @Override
    public void removeOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener) {
        mapboxListenerDelegate.removeOnCameraIdleListener(onCameraIdleListener);
    }

    @Override
    public void setMapInset(int left, int top, int right, int bottom) {
        // Insets become camera padding, in the order left, top, right, bottom.
        mapboxCameraHandler.setInsetPadding(new CameraUpdate.Padding(left, top, right, bottom));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an Error thrown by the SDK touch handling is caught, and it is reported to
        // analytics with no extra properties; Exceptions still propagate.
        try {
            return super.onTouchEvent(event);
        } catch (Error error) {
            GMAnalytics.INSTANCE.postError(error, Collections.emptyMap());
        }

        // Returning false reports the event as not consumed.
        return false;
    }

    @Override
    public void showAttributionDialog() {
        MapboxMap mapboxMap = getMapboxMap();
        if (mapboxMap != null) {
            // Opens the SDK attribution dialog directly, as if its button had been clicked; the
            // factory turns off the built-in attribution button in the options.
            new AttributionDialogManager(getContext(), mapboxMap).onClick(this);
        }
    }
}
