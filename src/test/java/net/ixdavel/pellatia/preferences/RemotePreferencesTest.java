package net.ixdavel.pellatia.preferences;

import java.util.List;

import net.ixdavel.pellatia.feature.navigation.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.navigation.DrivingCourier;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/**
 * Remote preferences: the backend's shared file preferences/<appId>.csv turns the speed-camera
 * announcement on; the device's own switch stays off, and the statistics the app reports at the end
 * of a drive carry the backend's value.
 */
@RunWith(RobolectricTestRunner.class)
public class RemotePreferencesTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    private DrivingCourier courier;

    @After
    public void leave() throws InterruptedException {
        courier.leave();
    }

    @Test
    public void theBackendsPreferenceReachesTheDriveStatistics() throws Exception {
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour();
        assertFalse(PreferenceManager.getBoolean(R.string.key_settings_enforcement_audio_notification));

        List<String> log = StubServers.INSTANCE.getBackend().getLogEntries();
        int logged = log.size();
        courier.sdk().stopNavigation();
        LoggedInCourier.until("the drive's statistics reach the backend", () -> log.subList(logged, log.size()).stream()
                .anyMatch(entry -> entry.contains("\"EnforcementSound\":true")));
    }
}
