/*
 * Creates a three-stop tour through the courier API, finishes its preparation and starts it on the
 * map screen. It then finds the StopGrowlFragment by its container id and waits until its
 * RecyclerView is visible with at least one item. Clicking the first child must leave a
 * StopFragment under the fragment tag "dialog".
 */
package net.ixdavel.pellatia.growls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.navigation.DrivingCourier;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.pellatia.tour.stop.StopFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.ixdavel.pellatia.activity.LoggedInCourier.assertShown;
import static net.ixdavel.pellatia.activity.LoggedInCourier.find;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static net.ixdavel.pellatia.tour.TourFragmentTest.frames;
import static org.junit.Assert.assertTrue;

/**
 * Upcoming-stop growls (C8): with navigation running and the courier standing, the map shows the
 * next stops of the tour; tapping one opens its stop dialog (C2).
 */
@RunWith(RobolectricTestRunner.class)
public class StopGrowlFragmentTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    private DrivingCourier courier;

    @After
    public void leave() throws InterruptedException {
        // courier stays null if the test throws before startTour returns. The check keeps teardown
        // from adding a NullPointerException on top of that failure.
        if (courier != null) {
            courier.leave();
        }
    }

    @Test
    public void standingInNavigationShowsTheNextStopsAndATapOpensTheStopDialog() throws Exception {
        String tourPath = CourierApiSession.newTour("Growls", 3);
        CourierApiSession.client().finishTourPreparation(tourPath);
        // The tour id is what follows the depot path, and the +1 skips the separating '/'. For a
        // path DEPOT_PATH + "/X", withTour gets "X".
        courier = DrivingCourier.onMapScreen().withTour(tourPath.substring(CourierApiSession.DEPOT_PATH.length() + 1)).startTour();
        StopGrowlFragment growls = (StopGrowlFragment) courier.map.get().getSupportFragmentManager().findFragmentById(R.id.checkpoint_growl_fragment);
        RecyclerView list = find(growls.getView(), RecyclerView.class);

        // Waits both for the fragment to be visible and for the adapter to hold rows, because
        // either may come later than the other after navigation starts.
        until("the stop growls", () -> growls.getView().getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        frames(courier.map.get());
        assertShown(list);
        // Child 0 is the first row laid out in the list, which is the one tapped.
        list.getChildAt(0).performClick();
        settle();
        assertTrue(courier.map.get().getSupportFragmentManager().findFragmentByTag("dialog") instanceof StopFragment);
    }
}
