/*
 * Checks under Robolectric that a tour change made at the courier API while the map screen is
 * stopped reaches the drawer after the screen comes back. The new tour starts with two stops, a
 * job is created through the client between stop and restart, and the test waits for the
 * repository to hold three stops. It then waits for the open tab's label to count three as well.
 */
package net.ixdavel.pellatia.courier.changeset;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.pellatia.tour.TourFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static net.ixdavel.pellatia.activity.LoggedInCourier.mapScreen;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static net.ixdavel.pellatia.tour.TourFragmentTest.drawerWith;
import static org.junit.Assert.assertEquals;

/**
 * Tour sync: when the courier comes back to the map screen, the changeset poll finds that the
 * dispatcher changed the tour at the courier API stand-in, and the drawer shows the new stop.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulingChangesetValidatorTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void changedTourAtTheServerReachesTheDrawerOnReturn() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        String tourPath = CourierApiSession.newTour("Sync", 2);
        TourFragment drawer = drawerWith(map, tourPath);
        // Tab index 2 is the open tab, and its label shows the number of open stops after a
        // bullet, two for the new tour.
        assertEquals("Open \u2022 2", drawer.tabLayout.getTabAt(2).getText().toString());

        // The job is created while the activity is stopped, so only the work done on restart and
        // resume can bring it into the drawer.
        map.pause().stop();
        CourierApiSession.client().createJob(tourPath, null, "Hildesheimer Straße 100, 30173 Hannover", new LatLng(52.3585, 9.7535));
        map.restart().resume();

        until("the poll brings the new stop", () -> drawer.tourRepository.getFlatStops().size() == 3);
        assertEquals(3, drawer.tourRepository.getFlatStops().size());
        // The tab label is waited for on its own, as it need not change at the same moment as the
        // repository's stop list.
        until("the open tab counts the new stop", () -> "Open \u2022 3".equals(drawer.tabLayout.getTabAt(2).getText().toString()));
        assertEquals("Open \u2022 3", drawer.tabLayout.getTabAt(2).getText().toString());
    }
}
