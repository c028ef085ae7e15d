package net.ixdavel.pellatia.map.infrastructure.camera;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.ui.camera.CameraUpdate;
import net.ixdavel.multiplatform.ui.camera.NavigationCameraHandler;
import net.ixdavel.pellatia.map.infrastructure.FollowerMode;
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener;
import net.ixdavel.pellatia.map.infrastructure.MapSurfaceCreatedListener;
import net.ixdavel.pellatia.map.infrastructure.MapSurfaceMotionListener;
import net.ixdavel.pellatia.map.infrastructure.MapView;

/**
 * Base camera controller that tracks the navigation view mode, a gesture-driven moving flag and
 * two listener sets. Subclasses supply the actual camera operations of CameraController.
 */
public abstract class AbstractCameraController implements CameraController,
        MapSurfaceCreatedListener, MapSurfaceMotionListener,
        NavigationCameraHandler.CameraUpdateListener {

    private static final String TAG = AbstractCameraController.class.getSimpleName();

    /**
     * Mapview that wraps map surface.
     */
    protected MapView mapView;

    /**
     * Handler that handles the different camera-modes.
     */
    protected NavigationCameraHandler navigationCameraHandler;

    /**
     * Handler that takes care of camera locks.
     */
    protected CameraLockHandler cameraLockHandler;

    /**
     * Timestamp of the last camera update.
     */
    private long lastCameraUpdate;

    /**
     * Mode of the camera. See {@link CameraMode}.
     */
    private CameraMode cameraMode;

    /**
     * Flag that detects whether the navigation view mode is active or inactive.
     */
    private boolean navigationViewModeActive;

    /**
     * Last zoom-level triggered by the user.
     */
    private final float currentUserZoom = -1;

    /**
     * Flag that indicates whether the camera is currently moving.
     */
    private boolean cameraMoving;

    /**
     * Handler that is used to send message to the UI-Thread.
     */
    private final Handler handler;

    private final Set<FollowerModeChangeListener> followerModeChangeListeners = new HashSet<>();

    private final Set<CameraController.CameraUpdateListener> cameraUpdateListeners = new HashSet<>();

    /**
     * Registers this controller with the navigation camera handler before any subclass constructor
     * body runs, so the subclass fields are not yet set at that point. navigationCameraHandler
     * must not be null.
     */
    public AbstractCameraController(final Handler handler, final NavigationCameraHandler navigationCameraHandler) {
        this.handler = handler;
        this.navigationCameraHandler = navigationCameraHandler;
        navigationCameraHandler.addCameraUpdateListener(this);
    }

    /**
     * Sets the {@link MapView} and registers this controller as its surface listener.
     *
     * @param mapView {@link MapView} that should be wrapped.
     */
    public void setMapView(final MapView mapView) {
        // Calling this again with another view leaves this controller registered on the previous
        // view as well.
        this.mapView = mapView;
        this.mapView.addMapSurfaceCreatedListener(this);
        this.mapView.addMapSurfaceMotionListener(this);
    }

    protected MapView getMapView() {
        return mapView;
    }

    @Override
    public void addFollowerModeChangeListener(FollowerModeChangeListener listener) {
        if (listener != null) {
            this.followerModeChangeListeners.add(listener);
        }
    }

    /**
     * The set is iterated directly, so a listener must not add listeners from inside the callback.
     * HashSet gives no defined notification order.
     */
    protected void fireFollowerModeChangeListener(FollowerMode followerMode) {
        for (FollowerModeChangeListener listener : followerModeChangeListeners) {
            listener.onFollowerModeChanged(followerMode);
        }
    }

    /**
     * @return status if navigationViewMode is active or inactive.
     */
    public boolean isNavigationViewModeActive() {
        return navigationViewModeActive;
    }

    /**
     * Activates the navigation view mode.
     */
    public void enableNavigationViewMode() {
        navigationViewModeActive = true;
    }

    /**
     * Deactivates the navigation view mode and notifies the listeners with {@link FollowerMode#NONE}.
     */
    public void disableNavigationViewMode() {
        // NONE is fired on every call, even if the mode was already inactive. Enabling the mode
        // fires nothing.
        navigationViewModeActive = false;
        fireFollowerModeChangeListener(FollowerMode.NONE);
    }

    /**
     * Registers this controller for motion events once the surface is created.
     */
    @Override
    public void onSurfaceCreated() {
        // Registers for motion events again once the surface exists. setMapView must have run
        // first, or mapView is null here.
        mapView.addMapSurfaceMotionListener(this);
    }

    /**
     * Runs the given runnable directly on the UI-Thread or posts it there otherwise.
     *
     * @param uiThreadRunnable {@link Runnable} that should be performed for UI-updates.
     */
    public void runOnUiThread(final Runnable uiThreadRunnable) {
        // Thread id 1 is taken as the UI thread and runs the task inline. Any other thread posts
        // it to the handler, so it runs after this call returns.
        if (Thread.currentThread().getId() == 1) {
            uiThreadRunnable.run();
        } else {
            handler.post(uiThreadRunnable);
        }
    }

    /**
     * Copies only the non-null fields of the update. Position falls back to the current camera, so
     * the result always has one. Example: an update with zoom 15 and no position gives zoom 15 at
     * the current position, with bearing, tilt and duration left unset. getCamera must be non-null
     * whenever the update has no position.
     */
    protected CameraUpdate mergeCameraUpdatesWithCurrentCamera(final CameraUpdate cameraUpdate) {
        final CameraUpdate currentCamera = getCamera();
        final CameraUpdateBuilder builder = CameraUpdateBuilder.getNewInstance();
        if (cameraUpdate.getBearing() != null) {
            builder.setBearing(cameraUpdate.getBearing());
        }
        if (cameraUpdate.getZoom() != null) {
            builder.setZoom(cameraUpdate.getZoom());
        }
        if (cameraUpdate.getTilt() != null) {
            builder.setTilt(cameraUpdate.getTilt());
        }
        if (cameraUpdate.getLatLng() != null) {
            builder.setPosition(cameraUpdate.getLatLng());
        } else {
            builder.setPosition(currentCamera.getLatLng());
        }
        if (cameraUpdate.getDuration() != null) {
            builder.setDuration(cameraUpdate.getDuration());
        }
        return builder.build();
    }

    /**
     * Stored as given. This class never sets it itself, so it stays 0 until a subclass calls this.
     */
    protected void setLastCameraUpdate(long lastCameraUpdate) {
        this.lastCameraUpdate = lastCameraUpdate;
    }

    /**
     * Pan, zoom and rotate gestures all set the moving flag. Only onAnimationsFinished clears it.
     */
    @Override
    public void onActionPan() {
        cameraMoving = true;
    }

    @Override
    public void onActionZoom() {
        cameraMoving = true;
    }

    @Override
    public void onRotateMap() {
        cameraMoving = true;
    }

    @Override
    public void onAnimationsFinished() {
        cameraMoving = false;
    }

    public boolean isCameraMoving() {
        return cameraMoving;
    }

    @Override
    public void setCameraLockHandler(final CameraLockHandler cameraLockHandler) {
        this.cameraLockHandler = cameraLockHandler;
    }

    /**
     * @return set of {@link CameraController.CameraUpdateListener}. Not necessarily needed for user-purposes.
     */
    private Set<CameraController.CameraUpdateListener> getCameraUpdateListeners() {
        return cameraUpdateListeners;
    }

    /**
     * Adds a {@link CameraController.CameraUpdateListener} that notifies about the camera-events.
     *
     * @param cameraUpdateListener {@link CameraController.CameraUpdateListener} that you want to register.
     */
    public void addCameraUpdateListener(final CameraController.CameraUpdateListener cameraUpdateListener) {
        // Null is ignored, and a listener added twice is kept once.
        if (cameraUpdateListener != null) {
            cameraUpdateListeners.add(cameraUpdateListener);
        }
    }

    /**
     * Notifies the corresponding {@link CameraController.CameraUpdateListener}s that the animation is started.
     *
     * @param cameraUpdateExercised {@link CameraUpdate} with the data that should be exercised.
     */
    protected void fireOnStartListener(final CameraUpdate cameraUpdateExercised) {
        // Only onStart is fired here. This class has no method that fires onFinish or onCancel.
        for (final CameraController.CameraUpdateListener cameraUpdateListener : cameraUpdateListeners) {
            cameraUpdateListener.onStart(cameraUpdateExercised);
        }
    }

    /**
     * @return timestamp of the last camera update.
     */
    public long getLastCameraUpdate() {
        return lastCameraUpdate;
    }

    /**
     * The default handlers return false, so the surface delegate keeps offering the event to the
     * next listener.
     */
    @Override
    public boolean onSingleTap(LatLng geoPoint) {
        return false;
    }

    @Override
    public boolean onDoubleTap(LatLng geoPoint) {
        return false;
    }

    @Override
    public boolean onLongPress(LatLng geoPoint) {
        return false;
    }

    @Override
    public void onMoveBegin() {
    }

    @Override
    public void onMoveEnd() {
    }

    @Override
    public boolean onMapTouch() {
        return false;
    }
}
