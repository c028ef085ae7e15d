/*
 * Most tests build the map view by hand through showMap, from MapboxMapModule providers. The host
 * is a plain Activity, the layers are given per test, and a fake navigation camera records its
 * listener and tracking flag. showMap leaves the layer manager, camera handler and factory in
 * fields for the test body to use. Time moves only when the tests idle the main looper, by up to
 * three seconds at a time. Two tests instead start the whole app under PellatiaApplication through
 * LoggedInCourier, which the After method leaves after every test.
 */
package net.ixdavel.pellatia.mapbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;
import net.ixdavel.multiplatform.navigation.ui.camera.NavigationCameraHandler;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.app.PellatiaApplication;
import net.ixdavel.pellatia.map.infrastructure.FollowerMode;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.screenshot.MapViewScreenshotCreator;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.map.layer.MapLayerManager;
import net.ixdavel.pellatia.map.style.GmMapStyleProvider;
import net.ixdavel.pellatia.map.style.MapStyle;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.pellatia.ui.CompassMapButtonHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The map screen's map (B1) on the stand-in renderer, built from MapboxMapModule as the object graph builds it:
 * MapboxMapViewFactory creates the view, the layer manager puts the registered layers into the style and passes
 * them the map's long presses (a removed layer hears the map no more), the style follows the theme, the camera
 * follows the navigation, and the feedback screenshot comes from the map.
 * On the started app's map screen, the watermark opens the map's attribution dialog and the compass turns
 * the map north.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapboxMapViewTest {
    private final MapboxMapModule module = new MapboxMapModule();
    private final GmMapStyleProvider styles = new GmMapStyleProvider();
    /**
     * Receives the camera update listener the camera handler registers, so a test can push
     * navigation camera updates by hand.
     */
    private final TrackingCamera navigationCamera = new TrackingCamera();
    private Activity activity;
    private ContextProvider contextProvider;
    private CameraHandler cameraHandler;
    private MapboxMapViewFactory factory;
    private MapLayerManager manager;

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    /**
     * Called after every test, including those that never opened the app's map screen.
     */
    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Before
    public void setUp() {
        // A plain, fully set-up Activity serves as both the context and the host of the map view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidPreference preference = new AndroidPreference();
        preference.init(activity, R.xml.preferences_map);
        // The global PreferenceManager is set up from preferences_map before any map component is
        // built.
        PreferenceManager.initialize(preference);
        // Both contexts come from the test activity.
        contextProvider = new ContextProvider() {
            @Override
            public Context getApplicationContext() {
                return activity.getApplicationContext();
            }

            @Override
            public Context getActivityContext() {
                return activity;
            }
        };
    }

    @Test
    public void mapComesUpWithTheRegisteredLayersInOrder() {
        // Two layers, registered in this order, which the assertion below expects in the style.
        MapboxMapView mapView = showMap(new NamedLayer("stops"), new NamedLayer("jobs"));

        assertTrue(mapView.getMapSurfaceCreated());
        MapboxMap map = mapView.getMapboxMap();
        // With no style chosen, the map loads the LIGHT style URL.
        assertEquals(styles.getMapStyleUrl(MapStyle.LIGHT), map.getStyle().getUri());
        // layerIds leaves out the style's own reference layers, so only app layers are compared,
        // in their order.
        assertEquals(Arrays.asList("stops", "jobs"), layerIds(map));
        // NamedLayer names its source after the layer id plus "-source".
        assertNotNull(map.getStyle().getSource("stops-source"));
        // No location yet: the camera starts over the locale's country at zoom 5.
        assertEquals(5.0, map.getCameraPosition().zoom, 0.001);
    }

    @Test
    public void darkStyleReloadsTheMapWithItsLayers() {
        MapboxMapView mapView = showMap(new NamedLayer("stops"));

        // The new style loads asynchronously; idle lets the reload and the re-adding of layers
        // finish.
        mapView.setMapStyle(MapStyle.DARK);
        idle();

        assertEquals(styles.getMapStyleUrl(MapStyle.DARK), mapView.getMapboxMap().getStyle().getUri());
        // The layer is in the dark style too, so the manager put it back after the style change.
        assertEquals(Arrays.asList("stops"), layerIds(mapView.getMapboxMap()));
    }

    @Test
    public void cameraFollowsTheNavigationWhileTracking() {
        MapboxMapView mapView = showMap();
        List<FollowerMode> modes = new ArrayList<>();
        // Records each follower mode change in order.
        mapView.addFollowerModeChangeListener(modes::add);

        // Navigation view mode must be on first. The update below goes through the listener the
        // handler registered with the fake camera, and that listener is null if none was
        // registered.
        cameraHandler.enableNavigationViewMode();
        navigationCamera.listener.onCameraUpdateReady(new CameraUpdate(new LatLng(52.52, 13.405), 17.0, 45.0, 90.0,
                false, net.ixdavel.multiplatform.core.units.Duration.Companion.fromMilliseconds(500), new CameraUpdate.Padding()));
        // Three seconds of idle cover the 500 ms animation of the update.
        idle();

        CameraPosition camera = mapView.getMapboxMap().getCameraPosition();
        assertEquals(52.52, camera.target.getLatitude(), 1e-6);
        assertEquals(13.405, camera.target.getLongitude(), 1e-6);
        assertEquals(17.0, camera.zoom, 1e-6);
        assertEquals(90.0, camera.bearing, 1e-6);

        // The second disable produces no second change, so modes holds only one NONE.
        cameraHandler.disableNavigationViewMode();
        cameraHandler.disableNavigationViewMode();
        assertEquals(Arrays.asList(FollowerMode.NAVIGATION, FollowerMode.NONE), modes);
        assertFalse(navigationCamera.tracking);
    }

    @Test
    public void compassShowsOnATurnedMapAndTurnsItNorth() {
        MapboxMapView mapView = showMap();
        // The compass is driven by a main-looper Handler and the same camera handler as the map.
        CompassMapButtonHandler compass = new CompassMapButtonHandler(new Handler(Looper.getMainLooper()), cameraHandler);
        compass.onMapViewCreated(mapView);
        // FloatingActionButton needs a MaterialComponents theme on its context, hence the themed
        // wrapper.
        FloatingActionButton button = new FloatingActionButton(
                new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light));
        compass.setCompassButton(button);
        // Shrinks the button first, so a scale of 1 later shows the map's turn made it grow back.
        AnimationUtils.shrinkView(button);
        idle();

        // A bearing of 90 gives a button rotation of 270, which is 360 minus 90, so the button
        // counter-rotates against the map.
        mapView.getMapboxMap().moveCamera(CameraUpdateFactory.bearingTo(90));
        idle();
        assertEquals(1f, button.getScaleX(), 0.01f);
        assertEquals(270f, button.getRotation(), 0.01f);

        // Clicking the compass turns the map back to bearing 0.
        button.performClick();
        idle();
        assertEquals(0.0, mapView.getMapboxMap().getCameraPosition().bearing, 1e-6);
    }

    @Test
    @Config(application = PellatiaApplication.class)
    public void watermarkOpensTheAttributionDialog() throws InterruptedException {
        // Starts the whole app logged in and takes its map screen.
        MapActivity screen = LoggedInCourier.mapScreen("580317").get();
        View watermark = screen.findViewById(R.id.watermark);
        assertTrue(watermark.isShown() && watermark.getWidth() > 0);

        watermark.performClick();
        LoggedInCourier.settle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(com.mapbox.mapboxsdk.R.string.mapbox_attributionsDialogTitle),
                shadowOf(dialog).getTitle().toString());
        View window = dialog.getWindow().getDecorView();
        assertTrue(window.isShown() && window.getWidth() > 0);
    }

    @Test
    @Config(application = PellatiaApplication.class)
    public void compassOnTheMapScreenTurnsTheMapNorthAndKeepsZoomAndTilt() throws InterruptedException {
        MapActivity screen = LoggedInCourier.mapScreen("580317").get();
        // Finds the map view inside the screen's window instead of building one.
        MapboxMap map = LoggedInCourier.find(screen.getWindow().getDecorView(), MapboxMapView.class).getMapboxMap();
        map.moveCamera(CameraUpdateFactory.bearingTo(90));
        map.moveCamera(CameraUpdateFactory.tiltTo(30));
        double zoom = map.getCameraPosition().zoom;
        View compass = screen.findViewById(R.id.showNorthButton);
        // The compass shows only once the map has turned and its grow animation has finished.
        LoggedInCourier.until("the compass shows on the turned map",
                () -> compass.isShown() && compass.getWidth() > 0 && compass.getScaleX() == 1f);

        compass.performClick();
        LoggedInCourier.until("the map faces north", () -> map.getCameraPosition().bearing == 0);

        // Turning north keeps the zoom and the tilt of 30 set earlier.
        assertEquals(zoom, map.getCameraPosition().zoom, 1e-6);
        assertEquals(30.0, map.getCameraPosition().tilt, 1e-6);
    }

    @Test
    public void longPressOnTheMapReachesItsLayers() {
        PressedLayer layer = new PressedLayer("stops");
        MapboxMapView mapView = showMap(layer);

        // A 1000 ms hold is long enough to count as a long press.
        press(mapView, 1000);

        assertEquals(1, layer.longPresses);
    }

    @Test
    public void aRemovedLayerNoLongerHearsTheMap() {
        PressedLayer layer = new PressedLayer("stops");
        MapboxMapView mapView = showMap(layer);

        // After removal, a 50 ms tap and a 1000 ms long press both reach the map, and neither may
        // reach the layer.
        manager.remove(layer);
        press(mapView, 50);
        press(mapView, 1000);

        assertEquals(0, layer.taps);
        assertEquals(0, layer.longPresses);
    }

    @Test
    public void feedbackScreenshotComesFromTheMap() {
        MapboxMapView mapView = showMap();
        Bitmap[] shot = new Bitmap[1];

        // The screenshot is taken from the factory's current map view and delivered
        // asynchronously, hence the idle.
        new MapViewScreenshotCreator(factory).createScreenshot(bitmap -> shot[0] = bitmap);
        idle();

        assertNotNull(shot[0]);
        // Same width shows the bitmap was taken of the whole map view.
        assertEquals(mapView.getWidth(), shot[0].getWidth());
    }

    /**
     * Builds the map and stores manager, cameraHandler and factory in fields. The manager and
     * camera handler must exist before the factory, which takes both. Runnable::run makes the
     * manager's executor run tasks on the calling thread.
     */
    private MapboxMapView showMap(MapLayer... layers) {
        MapboxDelegate delegate = module.provideMapboxMapDelegate();
        manager = module.provideMapLayerManager(contextProvider, new Handler(Looper.getMainLooper()),
                Runnable::run, delegate, Arrays.asList(layers));
        cameraHandler = module.provideCameraHandler(contextProvider, () -> null, navigationCamera);
        factory = new MapboxMapViewFactory(activity, () -> null, manager, cameraHandler,
                module.provideMapSurfaceListenerDelegate(), module.providesRetrofitMapStyleUrlProvider(),
                module.providesOkHttpClient(module.providesAuthInterceptor(audience -> "token")),
                module.provideOneTimeCacheInvalidator(activity));
        // Setting the view as content attaches it, so it gets the size that press and the
        // screenshot rely on.
        View view = factory.createMapView(activity, null);
        activity.setContentView(view);
        idle();
        // The factory keeps the map view it created; the tests use it as a MapboxMapView.
        return (MapboxMapView) factory.getMapView();
    }

    /** A finger on the middle of the map for the given time. */
    private static void press(View mapView, long millis) {
        // The down event is stamped now. idleFor then moves the looper clock by millis so
        // long-press timers can fire, and the up event is stamped millis later.
        long now = SystemClock.uptimeMillis();
        // The centre of the view, so the touch lands on the map.
        float x = mapView.getWidth() / 2f;
        float y = mapView.getHeight() / 2f;
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        // Advancing the clock three seconds also runs delayed posts and animations, not only work
        // that is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static List<String> layerIds(MapboxMap map) {
        // Collects ids in the style's layer order.
        List<String> ids = new ArrayList<>();
        for (Layer layer : map.getStyle().getLayers()) {
            // the style's own anchor layers aside
            if (!layer.getId().startsWith("reference-")) ids.add(layer.getId());
        }
        return ids;
    }

    /** An app layer: one GeoJSON source and one symbol layer named after it. */
    private static class NamedLayer extends MapboxLayer {
        NamedLayer(String id) {
            super(id);
        }

        @Override
        protected void initSources() {
            // The source is named after the layer id with "-source", the name the symbol layer
            // below refers to.
            addSource(getReferenceLayerId() + "-source");
        }

        @Override
        protected void initLayers() {
            // The symbol layer takes the layer id and draws from the source added in initSources.
            addLayer(new SymbolLayer(getReferenceLayerId(), getReferenceLayerId() + "-source"));
        }
    }

    /** An app layer that counts the taps and long presses the map passes to it. */
    private static class PressedLayer extends NamedLayer {
        /**
         * Both counters are read by the tests after pressing the map.
         */
        int taps;
        int longPresses;

        PressedLayer(String id) {
            super(id);
        }

        @Override
        public boolean onMapClick(LatLng latLng) {
            // Returns false after counting.
            taps++;
            return false;
        }

        @Override
        public boolean onMapLongClick(LatLng latLng) {
            longPresses++;
            return false;
        }
    }

    /** The navigation's camera: tracking on or off, and the listener that gets its camera updates. */
    private static class TrackingCamera implements NavigationCameraHandler {
        /**
         * Holds the last listener added; removing does not clear it.
         */
        CameraUpdateListener listener;
        boolean tracking;

        @Override
        public void addCameraUpdateListener(CameraUpdateListener cameraUpdateListener) {
            listener = cameraUpdateListener;
        }

        @Override
        public void removeCameraUpdateListener(CameraUpdateListener cameraUpdateListener) {
        }

        @Override
        public void addCameraTrackingListener(CameraTrackingListener cameraTrackingListener) {
        }

        @Override
        public void removeCameraTrackingListener(CameraTrackingListener cameraTrackingListener) {
        }

        @Override
        public boolean getCameraTrackingActive() {
            // Reports the flag set by the start and stop calls, which the camera tests read.
            return tracking;
        }

        @Override
        public void startCameraTracking() {
            tracking = true;
        }

        @Override
        public void stopCameraTracking() {
            tracking = false;
        }
    }
}
