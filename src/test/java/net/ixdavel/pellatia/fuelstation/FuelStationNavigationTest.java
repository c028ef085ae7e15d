/*
 * Runs one full driving scenario on the map screen. The courier starts a tour, and the camera is
 * moved so that the route's first fuel station icon is rendered on screen. A simulated tap on that
 * icon opens the station dialog, and its positive button reroutes navigation to the station. The
 * test then checks that the route ends within a metre of the station and that the backend logged
 * an entry naming it. It then drives on until a route update targets the stop that was current
 * before the detour. The servers are started once per class, and the courier is left after each
 * test.
 */
package net.ixdavel.pellatia.fuelstation;

import android.content.DialogInterface;
import android.graphics.PointF;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.feature.fuelstation.R;
import net.ixdavel.pellatia.navigation.DrivingCourier;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * While the courier navigates the tour, the routing server's fuel station beside the route is on
 * the map (FuelStationLayer); tapping it asks, under the station's name, to start navigation there.
 * Navigation then leads to the station first, the backend logs the app's event, and once the station
 * is reached it goes on along the tour.
 */
@RunWith(RobolectricTestRunner.class)
public class FuelStationNavigationTest {

    /**
     * Assigned by the test and released in leave() after each test.
     */
    private DrivingCourier courier;

    @BeforeClass
    public static void startServers() {
        // Started once for the whole class, so every test shares the same backend and its growing
        // log.
        StubServers.start();
    }

    @After
    public void leave() throws InterruptedException {
        courier.leave();
    }

    @Test
    public void tappedStationOnTheRouteIsNavigatedToThenTheTour() throws Exception {
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour();
        // The courier accepts the terms of use (asked at a first navigation start) and closes the drawer.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        courier.map.get().closeDrawer();
        Route.FuelStation station = courier.route().getFuelStation().get(0);
        MapView mapView = LoggedInCourier.find(courier.map.get().getWindow().getDecorView(), MapView.class);
        // Java lambdas can only capture effectively final locals, so the map, tap pixel and camera
        // are held in one-element arrays that the callbacks and polls write into.
        MapboxMap[] map = new MapboxMap[1];
        mapView.getMapAsync(ready -> map[0] = ready);
        PointF[] pixel = new PointF[1];
        CameraPosition[] camera = new CameraPosition[1];
        // camera[0] keeps the previous poll's position, so the camera counts as still only when
        // two polls in a row see equal positions. The first poll compares against null and never
        // passes. A tilt above zero waits for the tilted navigation camera, whose zoom is reused
        // below.
        LoggedInCourier.until("the following camera stands still", () -> {
            boolean still = map[0].getCameraPosition().equals(camera[0]);
            camera[0] = map[0].getCameraPosition();
            return still && camera[0].tilt > 0;
        });
        // The courier drags the map to the station (free view).
        courier.map.get().onMove(Duration.Companion.fromSeconds(1));
        // Only the centre changes: the zoom is the one captured from the settled navigation
        // camera.
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(
                new com.mapbox.mapboxsdk.geometry.LatLng(station.getLatLng().getLatitude(), station.getLatLng().getLongitude()), camera[0].zoom));
        // Each poll projects the station's coordinates to screen pixels and queries the icon layer
        // at that pixel. It passes once the camera stopped moving and a feature is rendered there,
        // which leaves pixel[0] as the point to tap.
        LoggedInCourier.until("the station is on the still map", () -> {
            boolean still = map[0].getCameraPosition().equals(camera[0]);
            camera[0] = map[0].getCameraPosition();
            pixel[0] = map[0].getProjection().toScreenLocation(
                    new com.mapbox.mapboxsdk.geometry.LatLng(station.getLatLng().getLatitude(), station.getLatLng().getLongitude()));
            return still && !map[0].queryRenderedFeatures(pixel[0], "fuel-station-icon-layer").isEmpty();
        });
        // The feature's text property carries the station name and a distance band on two lines,
        // split by a newline.
        assertEquals("Tankstelle Georgstraße\n<1 km",
                map[0].queryRenderedFeatures(pixel[0], "fuel-station-icon-layer").get(0).getStringProperty("text"));

        long now = SystemClock.uptimeMillis();
        // A down and an up event at the same pixel, 50 ms apart, form a tap that the map's click
        // handling turns into the station dialog.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pixel[0].x, pixel[0].y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, pixel[0].x, pixel[0].y, 0));
        LoggedInCourier.until("the station's dialog", () -> ShadowDialog.getLatestDialog().isShowing());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tankstelle Georgstraße", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(courier.map.get().getString(R.string.fuel_station_info), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(courier.map.get().getString(R.string.start_navigation), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        View start = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(start.isShown() && start.getWidth() > 0);
        // log is the backend's live list. logged records its size now, so the later check only
        // looks at entries added after the tap.
        List<String> log = StubServers.INSTANCE.getBackend().getLogEntries();
        int logged = log.size();
        // The stop that is current before the detour is the destination expected once the station
        // is reached.
        Tour.Stop next = courier.map.get().tourRepository.getCurrentStop();
        // A copy-on-write list lets route updates be added while the polling lambda streams over
        // it.
        List<Route> routes = new CopyOnWriteArrayList<>();
        courier.sdk().addOnRouteUpdateListener(routes::add);
        start.performClick();
        LoggedInCourier.settle();
        assertFalse(dialog.isShowing());

        // The routing stand-in is asked for the way to the station, and the backend logs the app's event.
        LoggedInCourier.until("the route leads to the station", () -> courier.route() != null && station.equals(courier.route().getDestination()));
        // distanceBetween writes its result in metres into metres[0]. Under 1 m means the route's
        // last point is the station itself.
        LatLng end = courier.routePoints().get(courier.routePoints().size() - 1);
        float[] metres = new float[1];
        Location.distanceBetween(end.getLatitude(), end.getLongitude(), station.getLatLng().getLatitude(), station.getLatLng().getLongitude(), metres);
        assertTrue(metres[0] < 1f);
        // Each poll looks only at the sublist from the recorded size to the current end, so older
        // entries from the shared backend can't satisfy it.
        LoggedInCourier.until("the backend logs the event", () -> log.subList(logged, log.size()).stream()
                .anyMatch(entry -> entry.contains("Navigation to fuel station") && entry.contains("Tankstelle Georgstraße")));

        // Once the station is reached, the route goes on to the tour's stop.
        routes.clear();
        // Because routes was emptied just before driving, only updates issued after the station is
        // reached can match the captured stop's id.
        courier.driveAlongRoute(3000, 10, 8f);
        LoggedInCourier.until("the route goes on to the tour's stop", () -> routes.stream()
                .anyMatch(route -> next.getId().equals(route.getDestination().getId())));
        // Reaching the station removes it from the SDK's destinations, so it isn't visited again.
        assertFalse(courier.sdk().getDestinationRepository().getDestinations().contains(station));
        assertTrue(mapView.isShown() && mapView.getWidth() > 0);
    }
}
