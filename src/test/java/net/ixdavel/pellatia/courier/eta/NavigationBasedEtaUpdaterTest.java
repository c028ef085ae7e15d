package net.ixdavel.pellatia.courier.eta;

import java.util.List;

import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.navigation.DrivingCourier;
import net.ixdavel.pellatia.stubs.CourierApiStub;
import net.ixdavel.pellatia.stubs.StubData;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * ETA updates while the courier drives (the tour sync's ETA part): once navigation runs, the vehicle
 * position reaches the courier API stand-in, and the tour's open stops take their arrival times from
 * the navigation's remaining travel time, shifted alike.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationBasedEtaUpdaterTest {

    private DrivingCourier courier;

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() throws InterruptedException {
        if (courier != null) {
            courier.leave();
        }
    }

    @Test
    public void drivingSendsThePositionAndMovesTheOpenStopsEtas() throws Exception {
        String path = CourierApiSession.newTour("Eta-Tour", 3);
        CourierApiStub.Tour serverTour = StubServers.INSTANCE.getCourier().getTours().get(path);
        serverTour.getPreparation().replaceAll((name, status) -> "finished");
        serverTour.setVehicle(null);

        courier = DrivingCourier.onMapScreen().withTour(path.substring(path.lastIndexOf('/') + 1)).startTour();

        // the vehicle position publisher reaches the stand-in with the courier's fix
        LoggedInCourier.until("the vehicle position arrives", () -> serverTour.getVehicle() != null);
        assertTrue(StubData.Companion.distance(serverTour.getVehicle().getFirst(), serverTour.getVehicle().getSecond(),
                DrivingCourier.START_LATITUDE, DrivingCourier.START_LONGITUDE) < 50);

        // the next stop is due when the navigation arrives there; the later stops move by as much
        LoggedInCourier.until("the arrival time follows the route", () -> {
            Long eta = open(courier).get(0).getEstimatedArrivalTime();
            long navigation = System.currentTimeMillis()
                    + courier.state().getRouteProgress().getRemainingTravelTime().inWholeMilliseconds();
            return eta != null && Math.abs(eta - navigation) < 5_000;
        });
        List<Tour.Stop> app = open(courier);
        List<Tour.Stop> server = CourierApiSession.client().getTour(path, CourierApiSession.CONFIG.getInstanceId())
                .getStops().get(Tour.Stop.State.OPEN);
        assertEquals(3, app.size());
        for (int i = 1; i < 3; i++) {
            assertEquals(server.get(i).getEstimatedArrivalTime() - server.get(0).getEstimatedArrivalTime(),
                    app.get(i).getEstimatedArrivalTime() - app.get(0).getEstimatedArrivalTime(), 2_000);
        }
    }

    private static List<Tour.Stop> open(DrivingCourier courier) {
        return courier.map.get().tourRepository.getTour().getStops().get(Tour.Stop.State.OPEN);
    }
}
