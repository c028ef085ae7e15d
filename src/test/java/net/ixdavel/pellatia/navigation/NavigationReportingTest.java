package net.ixdavel.pellatia.navigation;

import java.util.List;
import java.util.Map;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.stubs.CourierApiStub;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A loaded tour has its legs preloaded from the routing server; a started navigation reports
 * the vehicle position to the courier server; driving off the route makes the SDK ask the routing
 * server to verify it, and the verified off-route reaches the courier server.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationReportingTest {

    private DrivingCourier courier;

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() throws InterruptedException {
        courier.leave();
    }

    private static Map<String, String> routeRequest(String origin, String destination) {
        for (Map<String, String> query : StubServers.INSTANCE.getData().getRouteQueries()) {
            if (query.get("origin").equals(origin) && query.get("destination").equals(destination)) {
                return query;
            }
        }
        return null;
    }

    @Test
    public void preloadingPositionAndOffRouteReachTheServers() throws Exception {
        courier = DrivingCourier.onMapScreen().withTour("Morgentour");
        // The legs between the tour's stops are preloaded (no navigation session).
        LoggedInCourier.until("the legs are preloaded", () -> routeRequest("52.3744,9.7385", "52.3766,9.7409") != null
                && routeRequest("52.3741,9.7362", "52.3744,9.7385") != null);
        assertTrue(routeRequest("52.3741,9.7362", "52.3744,9.7385") != null);
        assertFalse(routeRequest("52.3741,9.7362", "52.3744,9.7385").containsKey("sessionId"));

        CourierApiStub.Tour tour = StubServers.INSTANCE.getCourier().getTours().get("nordlicht/hannover-mitte/Morgentour");
        tour.setVehicle(null);
        courier.startTour();
        LoggedInCourier.until("the vehicle position is published", () -> tour.getVehicle() != null);
        assertEquals(DrivingCourier.START_LATITUDE, tour.getVehicle().getFirst(), 1e-6);
        assertEquals(DrivingCourier.START_LONGITUDE, tour.getVehicle().getSecond(), 1e-6);

        // Straight on southwards instead of turning left into Georgstraße.
        List<Pair<Double, Double>> reports = tour.getOffRouteReports();
        for (int i = 1; i < 60 && reports.isEmpty(); i++) {
            courier.at(DrivingCourier.START_LATITUDE - i * 0.0002, DrivingCourier.START_LONGITUDE, 10f);
            LoggedInCourier.settle();
        }
        LoggedInCourier.until("the off-route is reported", () -> !reports.isEmpty());
        Pair<Double, Double> reported = reports.get(0);
        assertTrue(reported.getFirst() < 52.3741 - 0.0004);
        // The routing server verified it: a route request of this session from well past the corner.
        boolean verified = false;
        for (Map<String, String> query : StubServers.INSTANCE.getData().getRouteQueries()) {
            verified |= "true".equals(query.get("verifyOffRoute")) && courier.state().getSessionId().equals(query.get("sessionId"))
                    && Double.parseDouble(query.get("origin").split(",")[0]) < 52.3741 - 0.00045;
        }
        assertTrue(verified);
    }
}
