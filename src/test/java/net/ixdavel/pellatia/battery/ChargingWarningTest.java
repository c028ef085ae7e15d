package net.ixdavel.pellatia.battery;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.navigation.DrivingCourier;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B2/B6: the device on battery while navigating shows the "not charging" growl; plugging the charger
 * in takes it away and unplugging brings it back, while the toolbar's battery item follows the charge.
 * Bringing the map to the front on plug-in is for Android below 10 only: on this device nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingWarningTest {

    private final Application application = RuntimeEnvironment.getApplication();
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
    public void navigatingOnBatteryWarnsUntilTheChargerIsPluggedIn() throws Exception {
        battery(40, 0, null);
        courier = DrivingCourier.onMapScreen().withTour("Morgentour");
        String warning = application.getString(R.string.growl_charging_warning_title);
        assertFalse(growls().contains(warning));
        assertEquals("40%", batteryItem().getTitle().toString());

        courier.startTour();
        LoggedInCourier.until("the charging warning", () -> growls().contains(warning));
        assertTrue(growls().contains(warning));

        PreferenceManager.storeBoolean(R.string.key_settings_automatic_bring_to_foreground, true);
        while (shadowOf(application).getNextStartedActivity() != null) {
            // activities started before the plug-in
        }
        battery(45, BatteryManager.BATTERY_PLUGGED_AC, Intent.ACTION_POWER_CONNECTED);
        assertFalse(growls().contains(warning));
        assertEquals("45%", batteryItem().getTitle().toString());
        assertNull(shadowOf(application).getNextStartedActivity());

        battery(45, 0, Intent.ACTION_POWER_DISCONNECTED);
        assertTrue(growls().contains(warning));
    }

    /** The sticky battery state, then the power broadcast the system sends with it (if any). */
    private void battery(int level, int plugged, String action) throws InterruptedException {
        application.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        if (action != null) {
            application.sendBroadcast(new Intent(action));
        }
        LoggedInCourier.settle();
    }

    /** The titles of the growls the map screen shows. */
    private List<String> growls() {
        ListView list = courier.map.get().findViewById(R.id.growl_list_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((GrowlRepository.Growl) list.getAdapter().getItem(i)).getTitle().toString());
        }
        return titles;
    }

    private MenuItem batteryItem() {
        Menu menu = courier.map.get().getToolbar().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().endsWith("%")) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no battery item in the toolbar");
    }
}
