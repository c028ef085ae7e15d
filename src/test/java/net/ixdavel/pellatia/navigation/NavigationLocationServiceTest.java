package net.ixdavel.pellatia.navigation;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location service that the map screen starts feeds the GPS fixes into the SDK; while
 * navigating it holds a wake lock and shows the ongoing notification with the next turn, whose tap
 * opens the map screen and whose Stop action ends the navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationLocationServiceTest {

    private DrivingCourier courier;

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() throws InterruptedException {
        courier.leave();
    }

    @Test
    public void serviceFeedsGpsAndItsNotificationStopsNavigation() throws Exception {
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour();
        Notification started = shadowOf(courier.service.get()).getLastForegroundNotification();
        assertEquals(1, started.actions.length);
        assertEquals("Stop navigation", started.actions[0].title.toString());
        assertEquals(MapActivity.class.getName(),
                shadowOf(started.contentIntent).getSavedIntent().getComponent().getClassName());
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        // While driving south, the fixes move the SDK's (smoothed) position, and the notification
        // shows the distance to the next turn and its street.
        courier.driveAlongRoute(60, 10, 10f);
        NotificationManager notificationManager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        LoggedInCourier.until("the notification names the next turn's street", () -> {
            Notification shown = shadowOf(notificationManager).getNotification(NavigationLocationService.NAVIGATION_NOTIFICATION_ID);
            return courier.sdk().getLocation().getLatLng().getLatitude() < DrivingCourier.START_LATITUDE
                    && shown != null && "Georgstraße".equals(shown.extras.getString(Notification.EXTRA_TEXT));
        });
        assertTrue(courier.sdk().getLocation().getLatLng().getLatitude() < DrivingCourier.START_LATITUDE);
        Notification update = shadowOf(notificationManager).getNotification(NavigationLocationService.NAVIGATION_NOTIFICATION_ID);
        assertTrue(update.extras.getString(Notification.EXTRA_TITLE).matches("\\d+ m"));
        assertEquals(update.extras + " " + courier.state().getRouteProgress().getNextManeuver() + " " + courier.routePoints(), "Georgstraße", update.extras.getString(Notification.EXTRA_TEXT));

        // The Stop action's broadcast reaches the map screen, which ends the navigation.
        update.actions[0].actionIntent.send();
        LoggedInCourier.until("the navigation ends", () -> courier.state() == null && !wakeLock.isHeld());
        assertNull(courier.state());
        assertFalse(wakeLock.isHeld());
    }
}
