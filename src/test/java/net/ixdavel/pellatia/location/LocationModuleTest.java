/*
 * Gets a LocationProvider from LocationModule, registers a listener that collects into a list, and
 * starts updates. Fixes are fed in through Robolectric's shadow LocationManager, and the main
 * looper is idled before checking what arrived. After stopLocationUpdates, a further fix must not
 * add anything. One test uses GPS fixes and the other network-provider fixes.
 */
package net.ixdavel.pellatia.location;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.location.LocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location feed: the provider LocationModule hands the navigation service passes the
 * device's GPS fixes (Robolectric's LocationManager) on to its listeners, and stops doing so once
 * stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationModuleTest {

    @Test
    public void gpsFixesReachTheListenersUntilUpdatesStop() {
        Application application = RuntimeEnvironment.getApplication();
        // Fine location is granted before the provider starts requesting updates.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);

        LocationProvider provider = new LocationModule().providesAndroidLocationProvider(application);
        List<Location> received = new ArrayList<>();
        provider.addLocationUpdateListener(received::add);
        provider.startLocationUpdates();
        // getActive reports true once startLocationUpdates has run.
        assertTrue(provider.getActive());

        shadowOf(locationManager).simulateLocation(fix(52.3741, 9.7362, 1_000L));
        // Idling the main looper lets updates posted there reach the listener.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(received.isEmpty());
        // The last received fix is checked, since more than one may arrive. Coordinates must match
        // to within 1e-6 degrees.
        Location last = received.get(received.size() - 1);
        assertEquals(52.3741, last.getLatLng().getLatitude(), 1e-6);
        assertEquals(9.7362, last.getLatLng().getLongitude(), 1e-6);

        provider.stopLocationUpdates();
        // The count is taken after stopping, so any fix delivered later would raise it.
        int count = received.size();
        shadowOf(locationManager).simulateLocation(fix(52.3800, 9.7400, 2_000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, received.size());
    }

    @Test
    public void fusedUpdatesStopWithTheProvider() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);

        LocationProvider provider = new LocationModule().providesAndroidLocationProvider(application);
        List<Location> received = new ArrayList<>();
        provider.addLocationUpdateListener(received::add);
        provider.startLocationUpdates();

        // A fresh device indoors: no GPS fix yet; the fused location's first fix comes from the network.
        android.location.Location network = fix(52.3745, 9.7386, 1_000L);
        // fix() creates GPS locations, so the provider is overwritten to simulate a network fix.
        network.setProvider(LocationManager.NETWORK_PROVIDER);
        shadowOf(locationManager).simulateLocation(network);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(received.isEmpty());
        assertEquals(52.3745, received.get(received.size() - 1).getLatLng().getLatitude(), 1e-6);
        provider.stopLocationUpdates();
        int count = received.size();
        android.location.Location later = fix(52.3800, 9.7400, 2_000L);
        later.setProvider(LocationManager.NETWORK_PROVIDER);
        shadowOf(locationManager).simulateLocation(later);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, received.size());
    }

    /**
     * Builds a platform Location with the given time in milliseconds and an accuracy of 5 m,
     * tagged with the GPS provider unless the caller changes it.
     */
    private static android.location.Location fix(double latitude, double longitude, long time) {
        android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        location.setAccuracy(5f);
        return location;
    }
}
