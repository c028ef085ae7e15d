/*
 * Drives a DrivingCourier under Robolectric along the route to its current stop and checks the
 * arrival handling. The fragment tagged dialog must become a StopReachedFragment with a visible
 * done button, and tapping that button must make the stop DONE in the server's copy of the tour.
 * The servers start once for the class, and a courier that was made leaves after each test.
 */
package net.ixdavel.pellatia.courier.navigation;

import android.view.View;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.navigation.DrivingCourier;
import net.ixdavel.pellatia.navigation.destination.StopReachedFragment;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static net.ixdavel.pellatia.tour.TourFragmentTest.atServer;
import static org.junit.Assert.assertEquals;

/**
 * Arriving at a stop (C9): driving the route to the current stop brings up the stop-reached card,
 * and "done" checks the stop off at the courier API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StopReachedValidatorTest {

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
    public void arrivingAtTheStopOffersDoneWhichChecksItOff() throws Exception {
        String tourPath = CourierApiSession.newTour("Reached", 2);
        // The tour's preparation is finished at the server before the courier opens the tour, so
        // startTour meets a prepared tour.
        CourierApiSession.client().finishTourPreparation(tourPath);
        // withTour takes the tour path without the depot prefix and its slash, so a path of
        // DEPOT_PATH + "/x" passes "x".
        courier = DrivingCourier.onMapScreen().withTour(tourPath.substring(CourierApiSession.DEPOT_PATH.length() + 1)).startTour();
        // The destination at the start of navigation is the stop whose state is checked at the
        // server at the end.
        String stopId = courier.state().getDestination().getId();

        // Moves the courier along the route toward that destination. The sheet is polled for below
        // because arrival is handled asynchronously.
        courier.driveAlongRoute(5000, 10, 8f);
        until("the stop-reached sheet", () -> courier.map.get().getSupportFragmentManager().findFragmentByTag("dialog") instanceof StopReachedFragment);
        View sheet = courier.map.get().getSupportFragmentManager().findFragmentByTag("dialog").getView();
        LoggedInCourier.assertShown(sheet.findViewById(R.id.doneButton));
        sheet.findViewById(R.id.doneButton).performClick();
        // The done action reaches the server asynchronously, so the server's copy of that stop is
        // polled until it reads DONE.
        until("the stop is done at the stand-in", () -> atServer(tourPath, stopId).getState() == Tour.Stop.State.DONE);
        assertEquals(Tour.Stop.State.DONE, atServer(tourPath, stopId).getState());
    }
}
