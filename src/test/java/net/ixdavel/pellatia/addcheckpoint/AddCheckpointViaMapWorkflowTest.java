/*
 * Drives the map screen through the long-press flow end to end against the servers that
 * StubServers starts. A tour with two stops is created on the courier API and loaded into the
 * drawer, then a long press on the map must open the add-checkpoint panel showing the geocoded
 * address. Clicking add must raise the stop count to three both on the server and in the drawer's
 * repository. Every asynchronous result is polled with LoggedInCourier.until before the exact
 * assertion, and leave runs after each test.
 */
package net.ixdavel.pellatia.addcheckpoint;

import android.view.View;
import android.widget.TextView;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.pellatia.tour.TourFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static net.ixdavel.pellatia.activity.LoggedInCourier.assertShown;
import static net.ixdavel.pellatia.activity.LoggedInCourier.mapScreen;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static net.ixdavel.pellatia.tour.TourFragmentTest.atServer;
import static net.ixdavel.pellatia.tour.TourFragmentTest.drawerWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A long press on the map (C5): the bottom sheet shows the place the stand-in geocoder finds
 * there, and "add" puts it into the tour at the courier API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCheckpointViaMapWorkflowTest {

    /**
     * Runs once before the tests of this class, because the tour, geocoding and add calls below
     * all go over the network to these servers.
     */
    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    /**
     * Runs after each test, even a failing one, and pairs with the mapScreen call at the start of
     * the test.
     */
    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void longPressOnTheMapAddsTheGeocodedPlaceToTheTour() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        // The second argument is the starting stop count, which is why a single added stop makes
        // the checks below expect 3; the returned path is what atServer uses later to read the
        // tour back.
        String tourPath = CourierApiSession.newTour("Longpress", 2);
        TourFragment drawer = drawerWith(map, tourPath);
        // The drawer is closed and the UI settled before the long press, so the press and the
        // visibility checks below act on the map rather than on the open drawer.
        map.get().closeDrawer();
        settle();

        // The handler's return value must be true, meaning the long press is consumed.
        assertTrue(map.get().onMapLongClick(new LatLng(52.3828, 9.7477)));
        TextView title = map.get().findViewById(R.id.addCheckpointPanel).findViewById(R.id.title);
        // The address comes back from the geocoder asynchronously, so the title is polled until it
        // matches before the exact assertEquals checks it.
        until("the long-pressed place's address", () -> "Lister Meile 45".contentEquals(title.getText()));
        assertEquals("Lister Meile 45", title.getText().toString());
        // The panel shows the place and its buttons over the map.
        View panel = map.get().findViewById(R.id.addCheckpointPanel);
        assertShown(title);
        assertShown(panel.findViewById(R.id.addCheckpoint));
        assertShown(panel.findViewById(R.id.cancelButton));
        assertShown(map.get().findViewById(R.id.map_view_container));

        // The click sends the add request asynchronously, so the server's stop count is polled
        // until it goes from 2 to 3.
        panel.findViewById(R.id.addCheckpoint).performClick();
        until("the stand-in has the added stop", () -> atServer(tourPath).getStopCount() == 3);
        assertEquals(3, atServer(tourPath).getStopCount());
        // The drawer's repository updates separately from the server, so it is polled on its own.
        until("the drawer has the added stop", () -> drawer.tourRepository.getFlatStops().size() == 3);
        // startsWith rather than equals lets the label carry more text after the address; the
        // server-side check looks only at the OPEN stops, where the new stop must appear.
        assertTrue(drawer.tourRepository.getFlatStops().stream().anyMatch(it -> it.getLabel().startsWith("Lister Meile 45")));
        assertTrue(atServer(tourPath).getStops().get(Tour.Stop.State.OPEN).stream().anyMatch(it -> it.getLabel().startsWith("Lister Meile 45")));
    }
}
