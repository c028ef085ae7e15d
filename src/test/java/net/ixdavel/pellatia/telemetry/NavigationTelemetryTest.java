/*
 * Drives a courier through a started tour against StubServers and checks what the servers record:
 * the newest probe of the session carries the app-version and remaining-distance tags, a confirmed
 * stop tap shows up in the backend's log, and no AccelerometerSensorProbeTagger stays registered
 * once navigation stops. Each test first creates the splash activity and drains the activity it
 * starts, then gets a courier on the map screen with a started tour. The courier is kept in a
 * field so the @After hook can make it leave after every test.
 */
package net.ixdavel.pellatia.telemetry;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;

import ixdavel.traffic.probe.input.v1.ProbeService.Probe;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.activity.SplashActivity;
import net.ixdavel.pellatia.navigation.DrivingCourier;
import net.ixdavel.pellatia.navigation.StopNavigationDialog;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.telemetry.accelerometer.AccelerometerSensorProbeTagger;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Telemetry and analytics as the servers see a drive: once the courier is under way, the probe-input
 * server receives the drive's probes tagged with the app version and the route progress; the
 * courier's tap on the stop button reaches the backend's log as an analytics event.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTelemetryTest {

    @BeforeClass
    public static void startServers() {
        // Started once before any test of the class; both tests read the servers' state through
        // StubServers.INSTANCE.
        StubServers.start();
    }

    /**
     * Assigned in each test; leave() runs on whichever courier the test stored.
     */
    private DrivingCourier courier;

    @After
    public void leave() throws InterruptedException {
        courier.leave();
    }

    @Test
    public void probesOfTheDriveArriveTaggedAndTheStopTapIsLogged() throws Exception {
        // The launcher's splash screen sets up the telemetry; a fresh install goes on to the login screen.
        Application application = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).create();
        // Takes the activity the splash screen started off the shadow application's queue, so it
        // is not seen by later getNextStartedActivity calls.
        shadowOf(application).getNextStartedActivity();
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour();
        // The probe-input server groups probes by session id, so the id is read before the drive
        // to find them afterwards.
        String session = courier.state().getSessionId();

        courier.driveAlongRoute(200, 10, 12f);
        // The probes arrive asynchronously, so the map is polled until it has an entry for this
        // session.
        LoggedInCourier.until("the drive's probes arrive", () -> StubServers.INSTANCE.getProbeInput().getProbes().containsKey(session));
        List<Probe> probes = StubServers.INSTANCE.getProbeInput().getProbes().get(session);
        // Only the most recent probe of the session is inspected.
        Probe probe = probes.get(probes.size() - 1);
        assertEquals("3.149.0738d", probe.getAdditionalDataMap().get("app-version").getStringValue());
        assertTrue(probe.getAdditionalDataMap().containsKey("remaining-distance-meters"));

        MapActivity map = courier.map.get();
        List<String> log = StubServers.INSTANCE.getBackend().getLogEntries();
        // Counting the entries before the tap lets the wait below look only at entries added
        // afterwards, so an earlier entry with the same text cannot satisfy it.
        int logged = log.size();
        map.findViewById(R.id.stopNavigationButton).performClick();
        // The first tap opens the StopNavigationDialog; settle lets that fragment attach so it can
        // be found by the tag "dialog" and its own stop button clicked.
        LoggedInCourier.settle();
        ((StopNavigationDialog) map.getSupportFragmentManager().findFragmentByTag("dialog"))
                .getView().findViewById(R.id.stopNavigationButton).performClick();
        // The sublist bounds are re-read on every poll, so entries logged after the call still
        // count.
        LoggedInCourier.until("the backend logs the tap", () -> log.subList(logged, log.size()).stream()
                .anyMatch(entry -> entry.contains("Stop navigation button clicked")));
    }

    @Test
    public void stoppedNavigationReleasesTheAccelerometer() throws Exception {
        // The device has an accelerometer; the telemetry samples it only while the drive is under way.
        Application application = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        // The shadow SensorManager reports only sensors added to it, so the accelerometer is
        // registered before the splash screen sets up the telemetry.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Robolectric.buildActivity(SplashActivity.class).create();
        shadowOf(application).getNextStartedActivity();
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour();

        courier.driveAlongRoute(200, 10, 12f);
        LoggedInCourier.until("the telemetry samples the accelerometer", () -> sampled(sensors));
        // Navigation is stopped directly through the SDK, without the button and its confirmation
        // dialog.
        courier.sdk().stopNavigation();
        LoggedInCourier.settle();
        // settle has run the pending work of the stop, so a tagger still registered at this point
        // fails the test.
        assertFalse(sampled(sensors));
    }

    private static boolean sampled(SensorManager sensors) {
        // Scans every listener on the shadow SensorManager for an AccelerometerSensorProbeTagger;
        // which sensor a listener is registered for is not checked.
        return shadowOf(sensors).getListeners().stream().anyMatch(AccelerometerSensorProbeTagger.class::isInstance);
    }
}
