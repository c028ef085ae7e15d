package net.ixdavel.pellatia.map.infrastructure.camera;

import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener;

public interface CameraController {

    /**
     * In the abstract base, a null listener is ignored and duplicates are kept once.
     */
    void addFollowerModeChangeListener(FollowerModeChangeListener listener);

    /**
     * Returns the current camera-data of the map.
     *
     * @return {@link CameraUpdate} that represents the current camera-data.
     */
    CameraUpdate getCamera();

    /**
     * Applies the given camera data. How unset fields are treated is left to the implementation.
     */
    void setCamera(CameraUpdate camera);

    /**
     * @return Current zoom-level of the map.
     */
    float getZoom();

    /**
     * Sets the zoom level of the map.
     *
     * @param zoom float number of the new zoom-level.
     */
    void setZoom(float zoom);

    /**
     * The padding is a single int. Zoom level semantics follow setZoom(float).
     */
    void setZoom(float zoom, int padding);

    /**
     * Rotates the map to north within the given {@link Duration}.
     *
     * @param duration the time to rotate.
     */
    void rotateTheMapToNorth(Duration duration);

    /**
     * @return status if navigationViewMode is active or inactive.
     */
    boolean isNavigationViewModeActive();

    /**
     * Activates the navigation view mode.
     */
    void enableNavigationViewMode();

    /**
     * Deactivates the navigation view mode.
     */
    void disableNavigationViewMode();

    /**
     * Uses MapView and animates the camera with the given parameters.
     *
     * @param cameraUpdate {@link CameraUpdate} with the parameters.
     */
    void animateCamera(CameraUpdate cameraUpdate);

    /**
     * Uses MapView and animates the camera with the given parameters and listener.
     *
     * @param cameraUpdate         {@link CameraUpdate} with the parameters.
     * @param cameraUpdateListener {@link CameraUpdateListener} that is notified about the animation.
     */
    void animateCamera(CameraUpdate cameraUpdate, CameraUpdateListener cameraUpdateListener);

    /**
     * Snaps the map-surface instantly to the given {@link CameraUpdate}.
     *
     * @param cameraUpdate {@link CameraUpdate} with the camera-data.
     */
    void moveCamera(CameraUpdate cameraUpdate);

    /**
     * Snaps the map-surface instantly to the given {@link CameraUpdate} and calls the given {@link
     * CameraUpdateListener}.
     *
     * @param cameraUpdate         {@link CameraUpdate} with the camera-data.
     * @param cameraUpdateListener {@link CameraUpdateListener} that is called when the movement is
     *                             finished.
     */
    void moveCamera(CameraUpdate cameraUpdate, CameraUpdateListener cameraUpdateListener);

    /**
     * Shows all of the given {@link net.ixdavel.multiplatform.core.model.LatLng}s within the
     * borders of the current MapView.
     *
     * @param latLngList {@link List} with {@link net.ixdavel.multiplatform.core.model.LatLng}s
     *                   with the latitude and longitude values.
     */
    void showAllOfGeoPositions(List<LatLng> latLngList);

    /**
     * Shows all of the given {@link net.ixdavel.multiplatform.core.model.LatLng}s within the
     * borders of the current MapView may added +/- padding to the borders.
     *
     * @param padding    an array of size 4 with values:
     *                   int[0] = padding top
     *                   int[1] = padding right
     *                   int[2] = padding bottom
     *                   int[3] = padding left
     * @param latLngList {@link List} with {@link net.ixdavel.multiplatform.core.model.LatLng}s
     *                   with the latitude and longitude values.
     */
    void showAllOfGeoPositions(int[] padding, List<LatLng> latLngList);

    /**
     * Returns the current rotation (bearing) of the map.
     *
     * @return float value representing the rotation angle.
     */
    float getRotation();

    /**
     * Returns a builder rather than moving the camera, so callers can adjust the result before
     * animating or moving.
     */
    CameraUpdateBuilder getCameraUpdateBuilderForBoundingBox(List<LatLng> latLngList);

    /**
     * The padding array uses the same order as showAllOfGeoPositions: top, right, bottom, left. It
     * must hold 4 entries.
     */
    CameraUpdateBuilder getCameraUpdateBuilderForBoundingBox(int[] padding, List<LatLng> latLngList);

    /**
     * Sets a component that takes care to handle camera-locks.
     *
     * @param cameraLockHandler {@link CameraLockHandler} that is used to implement camera locks.
     */
    void setCameraLockHandler(CameraLockHandler cameraLockHandler);

    /**
     * Camera-method that moves the map to the current location coordinates (if present).
     */
    void animateCurrentPosition();

    /**
     * Camera-method that moves the map to the current location coordinates (if present).
     * The animation viewpoint can be influenced by the given padding.
     *
     * @param padding {@link CameraUpdate.Padding} applied to the borders of the view.
     */
    void animateCurrentPosition(CameraUpdate.Padding padding);

    /**
     * Listeners registered here receive onStart for camera updates started by the controller.
     * Per-call listeners are passed to animateCamera or moveCamera instead.
     */
    void addCameraUpdateListener(CameraUpdateListener cameraUpdateListener);

    /**
     * Listener object that should be attached to camera-events if these are detected.
     */
    interface CameraUpdateListener {

        /**
         * Will be called when the flight respectively the animation of the target starts.
         *
         * @param cameraUpdate {@link CameraUpdate} with the data that is about to be exercised.
         */
        void onStart(CameraUpdate cameraUpdate);

        /**
         * Will be called when the flight respectively the animation of the target finishes.
         */
        void onFinish();

        /**
         * Will be called if the flight respectively the animation of the target is canceled.
         */
        void onCancel();

    }

}
