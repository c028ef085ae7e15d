/*
 * Turns Mapbox map callbacks into the map-neutral listener interfaces. Camera moves, clicks, long
 * clicks, touches, move gestures and camera-idle events go to the registered
 * MapSurfaceMotionListeners, and map readiness goes to the MapSurfaceCreatedListeners. setMapView
 * has to run first: it sets the view's touch listener and registers this object as a
 * surface-created listener. When onMapReady later notifies those listeners, this object's own
 * onSurfaceCreated attaches the click listener to the MapboxMap. Each dispatch loop works on a
 * copy of its listener collection. clear() empties the four listener collections kept in the base
 * class.
 */
package net.ixdavel.pellatia.mapbox;

import android.view.MotionEvent;
import android.view.View;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.map.infrastructure.AbstractMapSurfaceListenerDelegate;
import net.ixdavel.pellatia.map.infrastructure.MapSurfaceCreatedListener;
import net.ixdavel.pellatia.map.infrastructure.MapSurfaceMotionListener;

public class MapboxMapSurfaceListenerDelegate
        extends AbstractMapSurfaceListenerDelegate
        implements
        MapboxMap.OnCameraMoveListener,
        MapboxMap.OnMapLongClickListener,
        MapboxMap.OnMoveListener,
        OnMapReadyCallback,
        MapboxMap.OnCameraIdleListener,
        View.OnTouchListener,
        MapboxMap.OnMapClickListener,
        MapSurfaceCreatedListener {

    /**
     * Used only by onSurfaceCreated to reach the MapboxMap, and stays null until setMapView runs.
     */
    private MapboxMapView mapboxMapView;

    public void setMapView(MapboxMapView mapboxMapView) {
        super.setMapView(mapboxMapView);

        this.mapboxMapView = mapboxMapView;
        // Touch events on the view now reach onTouch, which offers them to the motion listeners.
        mapboxMapView.setOnTouchListener(this);

        // Because this object registers itself, the onMapReady notification later calls its
        // onSurfaceCreated, which is where the map click listener gets attached.
        addMapSurfaceCreatedListener(this);
    }

    /**
     * Fires when the camera changes its position.
     */
    @Override
    public void onCameraMove() {
        // The copy lets a listener register or unregister during the callback without disturbing
        // this loop.
        final List<MapSurfaceMotionListener> mapSurfaceMotionListeners
                = new ArrayList<>(this.mapSurfaceMotionListeners);

        for (final MapSurfaceMotionListener mapSurfaceMotionListener : mapSurfaceMotionListeners) {
            // Every camera move is reported both as a rotation and as a pan. For a listener such
            // as AbstractCameraController, both calls just set cameraMoving to true.
            mapSurfaceMotionListener.onRotateMap();
            mapSurfaceMotionListener.onActionPan();
        }
    }

    /**
     * Fires when map is long clicked.

     * @param point {@link LatLng} that represents the clicked coordinates.
     * @return Flag whether the event was consumed.
     */
    @Override
    public boolean onMapLongClick(final LatLng point) {
        final List<MapSurfaceMotionListener> mapSurfaceMotionListeners
                = new ArrayList<>(this.mapSurfaceMotionListeners);

        final net.ixdavel.multiplatform.core.model.LatLng geoPoint
                = MapboxEntityConverter.convert(point);

        // Listeners are asked in order, and the first one that returns true consumes the long
        // press. The remaining listeners are then skipped, and false is returned only if no
        // listener handled the event.
        for (final MapSurfaceMotionListener mapSurfaceMotionListener : mapSurfaceMotionListeners) {
            final boolean executed = mapSurfaceMotionListener.onLongPress(geoPoint);
            if (executed) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onMapReady(final MapboxMap mapboxMap) {
        // The MapboxMap argument is not used here. Only onSurfaceCreated is called on each
        // listener, including this object once setMapView has registered it.
        for (final MapSurfaceCreatedListener mapSurfaceCreatedListener : new ArrayList<>(mapSurfaceCreatedListeners)) {
            mapSurfaceCreatedListener.onSurfaceCreated();
        }
    }

    /**
     * This is called when the camera stops moving.
     */
    @Override
    public void onCameraIdle() {
        final List<MapSurfaceMotionListener> mapSurfaceMotionListeners = new ArrayList<>(this.mapSurfaceMotionListeners);

        for (final MapSurfaceMotionListener mapSurfaceMotionListener : mapSurfaceMotionListeners) {
            // Signals that movement has stopped; AbstractCameraController, for example, sets
            // cameraMoving back to false.
            mapSurfaceMotionListener.onAnimationsFinished();
        }

    }

    /**
     * Fires when map is touched.

     * @return Flag whether the event was consumed.
     */
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        final List<MapSurfaceMotionListener> mapSurfaceMotionListeners = new ArrayList<>(this.mapSurfaceMotionListeners);

        // Returning true tells Android the touch was consumed. AbstractCameraController always
        // returns false from onMapTouch, so it never stops the chain.
        for (final MapSurfaceMotionListener mapSurfaceMotionListener : mapSurfaceMotionListeners) {
            final boolean executed = mapSurfaceMotionListener.onMapTouch();
            if (executed) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onMapClick(final LatLng point) {
        final List<MapSurfaceMotionListener> mapSurfaceMotionListeners = new ArrayList<>(this.mapSurfaceMotionListeners);

        final net.ixdavel.multiplatform.core.model.LatLng geoPoint
                = MapboxEntityConverter.convert(point);

        // Follows the same first-wins rule as the long click, calling onSingleTap with the
        // converted coordinates.
        for (final MapSurfaceMotionListener mapSurfaceMotionListener : mapSurfaceMotionListeners) {
            final boolean executed = mapSurfaceMotionListener.onSingleTap(geoPoint);
            if (executed) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onSurfaceCreated() {
        // If setMapView has not run or there is no MapboxMap yet, no click listener is added, and
        // onMapClick will not be called.
        if (mapboxMapView != null) {
            final MapboxMap mapboxMap = mapboxMapView.getMapboxMap();
            if (mapboxMap != null) {
                mapboxMap.addOnMapClickListener(this);
            }
        }
    }
    /**
     * Drops every registered listener. The touch listener set on the view and any click listener
     * added to the MapboxMap are left in place.
     */
    public void clear() {
        mapSurfaceCreatedListeners.clear();
        mapSurfaceMotionListeners.clear();
        mapSurfaceScreenshotListeners.clear();
        followerModeChangeListeners.clear();
    }

    @Override
    public void onMoveBegin(final MoveGestureDetector detector) {
        final List<MapSurfaceMotionListener> mapSurfaceMotionListeners = new ArrayList<>(this.mapSurfaceMotionListeners);

        for (final MapSurfaceMotionListener mapSurfaceMotionListener : mapSurfaceMotionListeners) {
            mapSurfaceMotionListener.onMoveBegin();
        }
    }

    /**
     * Intermediate move steps are ignored; only the start and end of a move gesture are forwarded.
     */
    @Override
    public void onMove(final MoveGestureDetector detector) {

    }

    @Override
    public void onMoveEnd(final MoveGestureDetector detector) {
        final List<MapSurfaceMotionListener> mapSurfaceMotionListeners = new ArrayList<>(this.mapSurfaceMotionListeners);

        for (final MapSurfaceMotionListener mapSurfaceMotionListener : mapSurfaceMotionListeners) {
            mapSurfaceMotionListener.onMoveEnd();
        }

    }
}
