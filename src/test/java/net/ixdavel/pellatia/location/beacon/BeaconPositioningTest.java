package net.ixdavel.pellatia.location.beacon;

import android.Manifest;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.pellatia.navigation.DrivingCourier;
import net.ixdavel.pellatia.stubs.StubServers;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.distance.CurveFittedDistanceCalculator;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Beacon positioning from the map screen: the courier starts the depot's tour, whose first stop lies near an
 * underground site the backend knows beacons for; the app asks the backend for the site's beacons,
 * and once they are heard there the courier's position comes from the beacons.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconPositioningTest {
    private static final String SITE = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    private DrivingCourier courier;

    @After
    public void leave() throws InterruptedException {
        if (courier != null) {
            courier.leave();
        }
    }

    @Test
    public void siteBeaconsHeardGiveTheCourierABeaconPosition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour();
        courier.at(52.37640, 9.74050, 2f);
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(RuntimeEnvironment.getApplication());
        Region site = new Region(SITE, null, null, null);
        // The beacon library's scanning service can't run here (no Bluetooth radio): its distance
        // model and its ranging results are handed to the app's range notifier as the library would.
        Beacon.setDistanceCalculator(new CurveFittedDistanceCalculator(0.42093, 6.9476, 0.54992));
        Collection<Beacon> heard = new ArrayList<>(Arrays.asList(
                new Beacon.Builder().setId1(SITE).setId2("100").setId3("1").setRssi(-62).setTxPower(-59).build(),
                new Beacon.Builder().setId1(SITE).setId2("100").setId3("2").setRssi(-75).setTxPower(-59).build()));
        assertFalse("the app listens for the library's ranging", beaconManager.getRangingNotifiers().isEmpty());
        // The library hands on what it hears once each ranging cycle: here once each round of the wait.
        Location[] ranged = new Location[1];
        until("the position comes from the beacons", () -> {
            for (RangeNotifier notifier : new ArrayList<>(beaconManager.getRangingNotifiers())) {
                notifier.didRangeBeaconsInRegion(heard, site);
            }
            ranged[0] = courier.sdk().getLocation();
            return ranged[0] != null && ExtensionsKt.getFromBeacon(ranged[0]);
        });
        Location location = ranged[0];
        assertTrue(String.valueOf(location), location != null && ExtensionsKt.getFromBeacon(location));
        assertTrue(String.valueOf(location), Math.abs(location.getLatLng().getLatitude() - 52.3766) < 0.001
                && Math.abs(location.getLatLng().getLongitude() - 9.7409) < 0.001);
    }
}
