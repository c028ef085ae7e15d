/*
 * Drives the Mapbox map camera for the shared camera API by converting platform-neutral
 * CameraUpdate values into Mapbox CameraPosition objects through MapboxEntityConverter and handing
 * them to MapboxMap as instant jumps, eased moves or animations. Moves and animations run on the
 * UI thread: each stamps the last-update time, applies the update's padding to the map view,
 * starts the camera call with the optional listener wrapped in a Mapbox cancelable callback, and
 * then fires the start listeners. Navigation view mode starts or stops tracking on the navigation
 * camera handler and reports the matching follower mode. In that mode a stored navigation zoom
 * takes priority over the map's zoom. Bounding-box helpers fit a list of positions into the screen
 * using pixel padding.
 */
package net.ixdavel.pellatia.mapbox.camera;

import android.content.Context;
import android.os.Handler;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.ui.camera.CameraUpdate;
import net.ixdavel.multiplatform.ui.camera.NavigationCameraHandler;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.map.infrastructure.FollowerMode;
import net.ixdavel.pellatia.map.infrastructure.camera.AbstractCameraController;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraController;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder;
import net.ixdavel.pellatia.map.utils.CameraUtils;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.MapboxMapView;
import net.ixdavel.pellatia.mapbox.utils.MapboxUtils;

public class MapboxCameraController extends AbstractCameraController {

    private static final String TAG = "MapboxCameraController";

    private final Context context;
    private final NavigationCameraHandler mapboxNavigationCameraHandler;

    /**
     * Last zoom passed to either setZoom overload. The value 0 counts as unset, so getZoom falls
     * through to the map's own zoom until a nonzero zoom has been stored.
     */
    private float currentNavigationZoom;

    public MapboxCameraController(
            Context context,
            Handler uiHandler,
            NavigationCameraHandler mapboxNavigationCameraHandler) {

        super(uiHandler, mapboxNavigationCameraHandler);
        this.context = context;
        this.mapboxNavigationCameraHandler = mapboxNavigationCameraHandler;
    }

    @Override
    public void animateCurrentPosition() {
        // Uses an empty Padding object, so the overload below is always called with a non-null
        // padding.
        animateCurrentPosition(new CameraUpdate.Padding());
    }

    @Override
    public void animateCurrentPosition(CameraUpdate.Padding padding) {
        LatLng pos = getMapView().getCurrentPosition();
        // With no known current position the call does nothing. Otherwise the camera moves
        // north-up and flat at zoom 14 over 2 seconds.
        if (pos != null) {
            animateCamera(CameraUpdateBuilder
                    .getNewInstance()
                    .setPosition(pos)
                    .setZoom(14.0F)
                    .setCameraPadding(padding)
                    .setTilt(0)
                    .setDuration(Duration.Companion.fromSeconds(2))
                    .setBearing(0)
                    .build());
        }
    }

    @Override
    public float getZoom() {

        // Zoom is resolved in order: the stored navigation zoom if navigation mode is active and a
        // zoom was stored, then the live map zoom, and 14 while no map exists yet.
        if (isNavigationViewModeActive()) {
            // in navigation view mode the stored navigation zoom is used instead of the map's current zoom
            if (currentNavigationZoom != 0) {
                return currentNavigationZoom;
            }
        }

        if (getMapboxMap() != null) {
            return (float) getMapboxMap().getCameraPosition().zoom;
        }

        return 14.0F;
    }

    @Override
    public void setCamera(CameraUpdate camera) {
        if (getMapboxMap() != null) {
            // The update is merged with the current camera before conversion. Unlike moveCamera
            // and animateCamera, no padding is applied here, and the jump is immediate with no
            // listener notification.
            camera = mergeCameraUpdatesWithCurrentCamera(camera);
            GMLog.d(TAG, "setCameraPosition");
            setLastCameraUpdate(System.currentTimeMillis());
            getMapboxMap().setCameraPosition(MapboxEntityConverter.convert(camera));
        }
    }

    @Override
    public void moveCamera(CameraUpdate camera) {
        moveCamera(camera, null);
    }

    private MapboxMapView getMapboxMapView() {
        return (MapboxMapView) getMapView();
    }

    @Override
    public void moveCamera(CameraUpdate camera, final CameraController.CameraUpdateListener listener) {
        // The whole body runs on the UI thread. Conversion or map errors are logged and swallowed,
        // so a listener gets no callback when the move fails.
        runOnUiThread(() -> {
            setLastCameraUpdate(System.currentTimeMillis());
            try {
                // Unlike animateCamera, the update is converted exactly as given, without merging
                // it with the current camera.
                CameraPosition cameraPosition = MapboxEntityConverter.convert(camera);

                // The padding is set on the map view before the camera call, so the new camera is
                // placed with that padding.
                applyPadding(camera);

                MapboxMap mapboxMap = getMapboxMap();
                if (mapboxMap != null) {
                    // The duration is truncated to whole milliseconds. The listener's onFinish and
                    // onCancel arrive through the wrapped callback, while onStart is called
                    // directly just below.
                    mapboxMap.easeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),
                            (int) camera.getDuration().milliseconds(), false,
                            createMapBoxCallback(listener));

                    if (listener != null) {
                        listener.onStart(camera);
                    }

                    fireOnStartListener(camera);
                }
            } catch (Exception exception) {
                GMLog.e(TAG, exception);
            }
        });
    }

    @Override
    public void setZoom(float zoom) {
        // Stored before the ease starts, so getZoom in navigation mode already returns the target
        // zoom while the animation is still running.
        this.currentNavigationZoom = zoom;
        if (getMapboxMap() != null) {
            getMapboxMap().easeCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    @Override
    public void setZoom(float zoom, int duration) {
        this.currentNavigationZoom = zoom;
        if (getMapboxMap() != null) {
            getMapboxMap().easeCamera(CameraUpdateFactory.zoomTo(zoom), duration);
        }
    }

    @Override
    public void disableNavigationViewMode() {
        // Guarded so that repeated calls do not stop tracking again or report NONE a second time.
        if (isNavigationViewModeActive()) {
            super.disableNavigationViewMode();
            mapboxNavigationCameraHandler.stopCameraTracking();
            fireFollowerModeChangeListener(FollowerMode.NONE);
        }
    }

    @Override
    public void animateCamera(CameraUpdate camera) {
        animateCamera(camera, null);
    }

    @Override
    public void animateCamera(CameraUpdate camera, final CameraController.CameraUpdateListener listener) {
        // A null update is ignored silently, and no listener callback happens.
        if (camera != null) {
            runOnUiThread(() -> {
                try {
                    setLastCameraUpdate(System.currentTimeMillis());
                    CameraPosition cameraPosition = MapboxEntityConverter.convert(mergeCameraUpdatesWithCurrentCamera(camera));

                    applyPadding(camera);

                    MapboxMap mapboxMap = getMapboxMap();
                    // While the map view is paused, no animation starts and neither the listener
                    // nor the start listeners are notified.
                    if (mapboxMap != null && !getMapView().isPaused()) {
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),
                                (int) camera.getDuration().milliseconds(),
                                createMapBoxCallback(listener));

                        if (listener != null) {
                            listener.onStart(camera);
                        }

                        fireOnStartListener(camera);
                    }
                } catch (Exception exception) {
                    GMLog.e(TAG, exception);
                }
            });
        }
    }

    private void applyPadding(CameraUpdate camera) {
        // Float padding values are truncated to int pixels and passed in left, top, right, bottom
        // order.
        mapView.setMapPadding(
                (int) camera.getPadding().getLeft(),
                (int) camera.getPadding().getTop(),
                (int) camera.getPadding().getRight(),
                (int) camera.getPadding().getBottom());
    }

    @Override
    public void enableNavigationViewMode() {
        // There is no check for an already active mode here, so every call restarts tracking and
        // reports NAVIGATION again.
        super.enableNavigationViewMode();
        mapboxNavigationCameraHandler.startCameraTracking();
        fireFollowerModeChangeListener(FollowerMode.NAVIGATION);
    }

    @Override
    public float getRotation() {
        if (getMapboxMap() != null) {
            // Returns the map bearing in degrees, or 0 before the map exists.
            return (float) getMapboxMap().getCameraPosition().bearing;
        }
        return 0;
    }

    /**
     * May return null before the map is ready, which is why callers in this class null-check it.
     */
    public MapboxMap getMapboxMap() {
        return getMapboxMapView().getMapboxMap();
    }

    @Override
    public void rotateTheMapToNorth(Duration duration) {
        if (getMapboxMap() != null) {
            // Keeps the current center from getCamera and only sets the bearing to 0 over the
            // given duration.
            animateCamera(CameraUpdateBuilder.getNewInstance()
                    .setPosition(getCamera().getLatLng())
                    .setDuration(duration)
                    .setBearing(0)
                    .build());
        }
    }

    @Override
    public void showAllOfGeoPositions(List<LatLng> geoPositions) {
        // The dp values are converted to pixels. At density 2, for example, 64 dp gives 128 px and
        // 148 dp gives 296 px, so the array becomes {128, 424, 128, 296}.
        int leftPadding = WindowUtils.pxFromDp(context, 64);
        int rightPadding = WindowUtils.pxFromDp(context, 148);

        final int[] padding = new int[]{leftPadding, leftPadding + rightPadding, leftPadding, rightPadding};
        showAllOfGeoPositions(padding, geoPositions);
    }

    @Override
    public void showAllOfGeoPositions(int[] padding, List<LatLng> geoPositions) {
        // The animation always ends north-up and flat after 2 seconds, and it is marked not
        // dismissible.
        runOnUiThread(() -> {
            CameraUpdate cameraUpdate = getCameraUpdateBuilderForBoundingBox(padding, geoPositions)
                    .setBearing(0)
                    .setTilt(0)
                    .setDuration(Duration.Companion.fromSeconds(2))
                    .setDismissible(false)
                    .build();

            animateCamera(cameraUpdate);
        });
    }

    @Override
    public CameraUpdateBuilder getCameraUpdateBuilderForBoundingBox(int[] padding, List<LatLng> geoPositions) {

        // This builder, which only has zoom 14 and no position, is returned when there is no map
        // or the list is empty.
        final CameraUpdateBuilder result = CameraUpdateBuilder
                .getNewInstance()
                .setZoom(14.0F);

        MapboxMap mapboxMap = getMapboxMap();
        // For two or more positions, the camera is fitted to their bounds and the tilt is forced
        // to 0.
        if (mapboxMap != null && geoPositions.size() > 1) {
            CameraUtils.validateAndAdjustPadding(padding, WindowUtils.getScreenWidth(context), WindowUtils.getScreenHeight(context));

            CameraPosition position = getCameraPositionByLatLngBounds(padding, geoPositions);

            if (position != null) {
                return MapboxEntityConverter.convert(position).setTilt(0);
            }
        } else if (mapboxMap != null && geoPositions.size() == 1) {
            // A single position yields a builder with only that position set and no zoom.
            return CameraUpdateBuilder.getNewInstance().setPosition(geoPositions.get(0));
        }

        return result;
    }

    @Override
    public CameraUpdateBuilder getCameraUpdateBuilderForBoundingBox(List<LatLng> geoPositions) {
        // The default padding is 64 dp on every side, so at density 3 it becomes {192, 384, 192,
        // 192} px.
        return getCameraUpdateBuilderForBoundingBox(getDefaultPadding(), geoPositions);
    }

    private int[] getDefaultPadding() {
        int leftPadding = WindowUtils.pxFromDp(context, 64);
        int rightPadding = WindowUtils.pxFromDp(context, 64);
        return new int[]{leftPadding, leftPadding + rightPadding, leftPadding, rightPadding};
    }

    /**
     * Returns the camera that fits the positions' bounds when the bounds are valid. Otherwise, or
     * on any exception, it returns CameraPosition.DEFAULT, so the result is never null.
     */
    private CameraPosition getCameraPositionByLatLngBounds (int[] padding, List<LatLng> geoPositions) {

        try {
            CameraUtils.validateAndAdjustPadding(padding, WindowUtils.getScreenWidth(context), WindowUtils.getScreenHeight(context));

            LatLngBounds bounds = MapboxEntityConverter.convertLatLngBounds(geoPositions);
            MapboxMap mapboxMap = getMapboxMap();

            if (MapboxUtils.isLatLngBoundsValid(bounds)) {
                // The two zeros are the bearing and tilt used for the fit.
                return mapboxMap.getCameraForLatLngBounds(bounds, padding, 0, 0);
            }
        } catch (Exception exception) {
            GMLog.e(TAG, exception);
        }

        return CameraPosition.DEFAULT;
    }

    @Override
    public CameraUpdate getCamera() {
        // Returns null when the map or its camera position is not available yet.
        MapboxMap mapboxMap = getMapboxMap();

        if (mapboxMap != null) {
            CameraPosition cameraPosition = mapboxMap.getCameraPosition();
            if (cameraPosition != null) {
                return MapboxEntityConverter.convert(cameraPosition).build();
            }
        }
        return null;
    }

    private MapboxMap.CancelableCallback createMapBoxCallback(final CameraController.CameraUpdateListener cameraUpdateListener) {

        MapboxMap.CancelableCallback internalCallback = null;

        // With no listener the callback stays null, so Mapbox is given no callback for the move.
        if (cameraUpdateListener != null) {
            internalCallback = new MapboxMap.CancelableCallback() {

                @Override
                public void onCancel() {
                    cameraUpdateListener.onCancel();
                }

                @Override
                public void onFinish() {
                    cameraUpdateListener.onFinish();
                }

            };
        }

        return internalCallback;
    }

    @Override
    public void onCameraUpdateReady(CameraUpdate cameraUpdate) {
        // Padding arrives as fractions of the screen size. For example, a left padding of 0.1 on a
        // 1080 px wide screen becomes -108 px. All other fields are copied unchanged, and the
        // result is eased through moveCamera without merging.
        int screenHeight = WindowUtils.getScreenHeight(context);
        int screenWidth = WindowUtils.getScreenWidth(context);

        // negative padding values "pre-add" padding value to the outside of the mapview
        moveCamera(new CameraUpdate(cameraUpdate.getLatLng(), cameraUpdate.getZoom(), cameraUpdate.getTilt(), cameraUpdate.getBearing(),
                cameraUpdate.getDismissible(), cameraUpdate.getDuration(),
                new CameraUpdate.Padding((int) (cameraUpdate.getPadding().getLeft() * screenWidth * -1),
                        (int) (cameraUpdate.getPadding().getTop() * screenHeight * -1),
                        (int) (cameraUpdate.getPadding().getRight() * screenWidth * -1),
                        (int) (cameraUpdate.getPadding().getBottom() * screenHeight * -1))));
    }
}
