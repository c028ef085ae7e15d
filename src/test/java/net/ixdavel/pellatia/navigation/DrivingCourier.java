package net.ixdavel.pellatia.navigation;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState;
import net.ixdavel.multiplatform.navigation.ui.audio.AudioComponent;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a courier on the map screen with GPS, as the program joins it. Location permission is
 * granted, the login goes through the login screen (LoggedInCourier), MapActivity.onResume starts
 * NavigationLocationService and the host (Robolectric) creates it; GPS fixes are fed through
 * Robolectric's LocationManager, which the service's location provider listens to. The depot's tour
 * comes in through the tour.load deep link, and the drawer's start button starts navigation. The test
 * class calls StubServers.start() in @BeforeClass.
 */
public final class DrivingCourier {
    /** Hannover, Steintor: a few hundred metres from the stand-in depot's first stops. */
    public static final double START_LATITUDE = 52.3755;
    public static final double START_LONGITUDE = 9.7320;

    public final ActivityController<MapActivity> map;
    public final ServiceController<NavigationLocationService> service;
    private double latitude = START_LATITUDE;
    private double longitude = START_LONGITUDE;
    private long lastFix;

    private DrivingCourier(ActivityController<MapActivity> map, ServiceController<NavigationLocationService> service) {
        this.map = map;
        this.service = service;
    }

    /** Logs in with location and notification permission; the map screen is resumed, the location service runs. */
    public static DrivingCourier onMapScreen() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // The device's text-to-speech engine speaks the device language. The audio component is a JVM
        // singleton: an earlier test's app may have made it; this test's app builds its own.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        try {
            Field instance = AudioComponent.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<MapActivity> map = LoggedInCourier.mapScreen();
        Intent started = null;
        for (Intent intent; (intent = shadowOf(application).getNextStartedService()) != null; ) {
            if (NavigationLocationService.class.getName().equals(intent.getComponent().getClassName())) {
                started = intent;
            }
        }
        if (started == null) {
            throw new IllegalStateException("MapActivity.onResume did not start the NavigationLocationService");
        }
        ServiceController<NavigationLocationService> service =
                Robolectric.buildService(NavigationLocationService.class, started).create().startCommand(0, 1);
        DrivingCourier courier = new DrivingCourier(map, service);
        courier.at(START_LATITUDE, START_LONGITUDE, 0f);
        return courier;
    }

    /** Loads the depot's tour through the tour.load deep link (as a link from another app) and waits for it. */
    public DrivingCourier withTour(String tourId) throws InterruptedException {
        map.pause();
        map.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pellatia://tour.load?tourId=" + tourId)));
        map.resume();
        LoggedInCourier.until("the tour is loaded", () -> map.get().findViewById(R.id.startTripButton) != null
                && map.get().tourRepository.getTour() != null);
        return this;
    }

    /** The drawer's start button, then waits until the routing stand-in's route is navigated. */
    public DrivingCourier startTour() throws InterruptedException {
        map.get().openDrawer();
        LoggedInCourier.settle();
        map.get().findViewById(R.id.startTripButton).performClick();
        LoggedInCourier.until("the route arrives", () -> route() != null && state().getInitialized());
        return this;
    }

    /**
     * Ends the drive as the courier leaves the app: navigation stopped, the location service
     * destroyed and the map screen left ({@link LoggedInCourier#leave()}), so that no navigation or
     * tour job of this test runs on into the next one.
     */
    public void leave() throws InterruptedException {
        if (state() != null) {
            sdk().stopNavigation();
        }
        service.destroy();
        LoggedInCourier.leave();
    }

    public NavigationSdk sdk() {
        return map.get().navigationSdk;
    }

    public NavigationState state() {
        return sdk().getNavigationState();
    }

    public Route route() {
        NavigationState state = state();
        return state == null ? null : state.getRoute();
    }

    /** One GPS fix at this place, moving at speed (m/s) towards the bearing from the last fix. */
    public void at(double latitude, double longitude, float speed) throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        lastFix = System.currentTimeMillis();
        fix.setTime(lastFix);
        fix.setAccuracy(5f);
        fix.setSpeed(speed);
        if (latitude != this.latitude || longitude != this.longitude) {
            float[] result = new float[2];
            Location.distanceBetween(this.latitude, this.longitude, latitude, longitude, result);
            fix.setBearing((result[1] + 360f) % 360f);
        }
        this.latitude = latitude;
        this.longitude = longitude;
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(fix);
        LoggedInCourier.settle();
    }

    /** Drives along the current route, a fix every step metres at speed m/s, for at most metres. */
    public void driveAlongRoute(double metres, double step, float speed) throws InterruptedException {
        driveAlongRouteUntil(metres, step, speed, () -> false);
    }

    /**
     * Drives along the current route like driveAlongRoute until the condition holds after a fix
     * (the SDK smooths the fixes, so what the app shows trails the last fix); returns whether it did.
     */
    public boolean driveAlongRouteUntil(double metres, double step, float speed, BooleanSupplier condition)
            throws InterruptedException {
        List<LatLng> points = routePoints();
        double driven = 0;
        for (int i = 1; i < points.size() && driven < metres; i++) {
            LatLng from = points.get(i - 1);
            LatLng to = points.get(i);
            float[] result = new float[1];
            Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), result);
            int parts = Math.max(1, (int) Math.ceil(result[0] / step));
            for (int p = 1; p <= parts && driven < metres; p++) {
                at(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * p / parts,
                        from.getLongitude() + (to.getLongitude() - from.getLongitude()) * p / parts, speed);
                driven += result[0] / parts;
                if (condition.getAsBoolean()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Drives like driveAlongRouteUntil, but no faster than the navigation follows: the fixes come much
     * faster than their speed says, while the route progress keeps its own clock (a tick every 0.5 to
     * 0.9 s on battery), so after each fix this waits until the progress has taken it in. For what the
     * app says at a stage of the way (the voice's stages are windows of seconds before a turn).
     */
    public boolean driveFollowedUntil(double metres, double step, float speed, BooleanSupplier condition)
            throws InterruptedException {
        return driveAlongRouteUntil(metres, step, speed, () -> {
            long fix = lastFix;
            try {
                LoggedInCourier.until("the route progress takes the fix in", () -> state().getRouteProgress() != null
                        && state().getRouteProgress().getLocationOnRoute().getOriginalLocation().getTimestamp() >= fix);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return condition.getAsBoolean();
        });
    }

    /** The current route's points, in driving order. */
    public List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        for (Route.Waypoint waypoint : route().getWaypoints()) {
            if (points.isEmpty() || !points.get(points.size() - 1).equals(waypoint.getLatLng())) {
                points.add(waypoint.getLatLng());
            }
        }
        return points;
    }
}
