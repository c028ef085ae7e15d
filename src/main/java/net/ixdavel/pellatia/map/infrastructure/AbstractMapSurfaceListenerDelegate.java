/*
 * Base class holding four listener lists for map surface events and the MapView reference, for
 * subclasses to fill and dispatch from. Each list is a synchronized wrapper, so single adds and
 * removes are atomic, but iterating requires holding the list's own lock. Null listeners are
 * silently ignored and duplicates are kept.
 */
package net.ixdavel.pellatia.map.infrastructure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractMapSurfaceListenerDelegate {
    /**
     * Protected so subclasses can iterate and notify; replacing a list would lose its synchronized
     * wrapper.
     */
    protected List<MapSurfaceCreatedListener> mapSurfaceCreatedListeners = Collections.synchronizedList(new ArrayList<>());
    protected List<MapSurfaceMotionListener> mapSurfaceMotionListeners = Collections.synchronizedList(new ArrayList<>());
    protected List<FollowerModeChangeListener> followerModeChangeListeners = Collections.synchronizedList(new ArrayList<>());
    protected List<MapSurfaceScreenshotListener> mapSurfaceScreenshotListeners = Collections.synchronizedList(new ArrayList<>());
    /**
     * Null until a subclass calls setMapView.
     */
    private MapView mapView;

    public MapView getMapView() {
        return mapView;
    }

    public void addMapSurfaceCreatedListener(MapSurfaceCreatedListener mapSurfaceCreatedListener) {
        if (mapSurfaceCreatedListener != null) {
            this.mapSurfaceCreatedListeners.add(mapSurfaceCreatedListener);
        }
    }

    public void addMapSurfaceMotionListener(MapSurfaceMotionListener mapSurfaceMotionListener) {
        if (mapSurfaceMotionListener != null) {
            this.mapSurfaceMotionListeners.add(mapSurfaceMotionListener);
        }
    }

    public void addFollowerModeChangeListener(FollowerModeChangeListener followerModeChangeListener) {
        if (followerModeChangeListener != null) {
            this.followerModeChangeListeners.add(followerModeChangeListener);
        }
    }

    public void addMapSurfaceScreenshotListeners(MapSurfaceScreenshotListener mapSurfaceScreenshotListener) {
        if (mapSurfaceScreenshotListener != null) {
            mapSurfaceScreenshotListeners.add(mapSurfaceScreenshotListener);
        }
    }

    protected void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Removes only the first matching entry, so a listener added twice needs two removals; motion
     * listeners are the only kind with a remove method.
     */
    public void removeMapSurfaceMotionListener(MapSurfaceMotionListener mapSurfaceMotionListener) {
        if (mapSurfaceMotionListener != null) {
            mapSurfaceMotionListeners.remove(mapSurfaceMotionListener);
        }
    }
}
