package net.ixdavel.pellatia.navigation;

import android.view.View;

import java.util.Map;

import net.ixdavel.multiplatform.navigation.routing.state.NavigationState;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The courier loads the depot's tour and taps the drawer's start button; the checks pass (depot
 * account, prepared tour, no invalid stops, no ETA announcement) and the SDK navigates to the tour's
 * first stop along the route the routing stand-in computed from the GPS position.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationStartTest {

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
    public void startButtonNavigatesTheTourToItsFirstStopAlongTheRoutingServersRoute() throws Exception {
        courier = DrivingCourier.onMapScreen().withTour("Morgentour");
        Tour tour = courier.map.get().tourRepository.getTour();

        courier.startTour();

        NavigationState state = courier.state();
        assertEquals("Georgstraße 10, 30159 Hannover", state.getDestination().getLabel());
        assertEquals(tour.getVehicleConfig().getName(), state.getVehicleConfig().getName());
        // The routing server computed this session's route from the GPS fix, with the vehicle and
        // the parameters of the routing parameter providers (depot and customer of the login).
        assertTrue(StubServers.INSTANCE.getData().getSessions().containsKey(state.getSessionId()));
        Map<String, String> query = null;
        for (Map<String, String> sent : StubServers.INSTANCE.getData().getRouteQueries()) {
            if (state.getSessionId().equals(sent.get("sessionId"))) {
                query = sent;
            }
        }
        assertEquals(DrivingCourier.START_LATITUDE + "," + DrivingCourier.START_LONGITUDE, query.get("origin"));
        assertEquals("52.3741,9.7362", query.get("destination"));
        assertEquals("car", query.get("vehicleType"));
        assertEquals("nordlicht/hannover-mitte", query.get("depotId"));
        assertEquals("nordlicht", query.get("customerId"));
        assertEquals(DrivingCourier.START_LATITUDE, courier.routePoints().get(0).getLatitude(), 1e-6);
        // The map screen left the calculating sheet for the navigation sheet.
        assertEquals(View.VISIBLE, courier.map.get().findViewById(R.id.routeInfoPanel).getVisibility());
    }
}
