/*
 * Drives the drawer's tour-info dialog against StubServers under Robolectric; tourInfo opens it
 * from the drawer toolbar's menu and returns the view of the fragment tagged "dialog", which each
 * test then clicks through. The first test creates a tour through CourierApiSession, follows the
 * wizard button into a separately built WizardActivity and reads the step status back from the
 * server, then deletes the tour through its confirm dialog. The second builds a tour through
 * TourRepository, locks the stop order, checks that a stop added from the map is held back, and
 * releases the lock again. StubServers starts once per class, and LoggedInCourier.leave runs after
 * every test.
 */
package net.ixdavel.pellatia.tour;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.stubs.CourierApiStub;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.pellatia.wizard.WizardActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static net.ixdavel.pellatia.activity.LoggedInCourier.find;
import static net.ixdavel.pellatia.activity.LoggedInCourier.mapScreen;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static net.ixdavel.pellatia.tour.TourFragmentTest.atServer;
import static net.ixdavel.pellatia.tour.TourFragmentTest.status;
import static net.ixdavel.pellatia.tour.TourFragmentTest.drawerWith;
import static net.ixdavel.pellatia.tour.TourFragmentTest.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tour info in the drawer (C3): the preparation wizard opens on its step list (E1), where opening a
 * step tells the stand-in it was viewed; deleting the tour brings back the empty drawer. Where the
 * depot offers it, tour info locks the stop order at the stand-in: a new stop is then held back.
 */
@RunWith(RobolectricTestRunner.class)
public class TourInfoFragmentTest {

    @BeforeClass
    public static void startServers() {
        // Runs once before all tests of the class, so both tests share the same servers and
        // whatever state they keep.
        StubServers.start();
    }

    private static View tourInfo(TourFragment drawer) throws InterruptedException {
        // Fires the menu item as a tap on the toolbar's tourInfo entry would; settle() then lets
        // the fragment transaction run, so the dialog fragment exists and has a view to return.
        drawer.toolbar.getMenu().performIdentifierAction(R.id.tourInfo, 0);
        settle();
        // If no fragment carries the tag "dialog" yet, findFragmentByTag gives null and this line
        // throws. Each call returns the view of the dialog shown at that moment, so the tests call
        // it again whenever they need the dialog anew.
        return drawer.getActivity().getSupportFragmentManager().findFragmentByTag("dialog").getView();
    }

    @After
    public void leave() {
        // Runs after every test, also after a failing one, so the next test does not start from
        // this one's leftovers.
        LoggedInCourier.leave();
    }

    @Test
    public void tourInfoOpensTheWizardAndDeletesTheTour() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        // The returned path is what status() later uses to read the preparation step's state at
        // the server.
        String tourPath = CourierApiSession.newTour("Info", 2);
        TourFragment drawer = drawerWith(map, tourPath);

        View info = tourInfo(drawer);
        // Hannover Mitte's feature config has no order lock.
        assertEquals(View.GONE, info.findViewById(R.id.lockTourOrder).getVisibility());
        info.findViewById(R.id.tourWizard).performClick();
        // Under Robolectric a started activity is only recorded, not launched, so the intent is
        // read back from the shadow application and checked for its target class.
        Intent toWizard = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WizardActivity.class.getName(), toWizard.getComponent().getClassName());

        // The wizard is built from the very intent the button started, so whatever extras it
        // carries reach the activity as they would in the app.
        ActivityController<WizardActivity> wizard = Robolectric.buildActivity(WizardActivity.class, toWizard).setup();
        settle();
        frames(wizard.get());
        RecyclerView steps = find(wizard.get().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(5, steps.getAdapter().getItemCount());
        // getChildAt counts the rows laid out at this moment, not adapter positions, so this click
        // on the third row relies on the list having drawn its first rows; it is expected to mark
        // the DESTINATION step.
        steps.getChildAt(2).performClick();
        // The status reaches the server asynchronously, so it is polled with until; the assert
        // after repeats the check so a failure reads plainly.
        until("the stand-in has the destination step viewed", () -> status(tourPath, Tour.PreparationStep.Name.DESTINATION) == Tour.PreparationStep.Status.VIEWED);
        assertEquals(Tour.PreparationStep.Status.VIEWED, status(tourPath, Tour.PreparationStep.Name.DESTINATION));
        // The system closes the wizard while the step is open: the workflow is cancelled quietly.
        wizard.pause().stop().destroy();
        settle();

        tourInfo(drawer).findViewById(R.id.deleteTour).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion also completes asynchronously, so the repository's hasTour flag is polled until
        // it drops.
        until("the tour is deleted", () -> !drawer.tourRepository.getHasTour());
        assertFalse(drawer.tourRepository.getHasTour());
        View empty = map.get().getSupportFragmentManager().findFragmentById(R.id.empty_trip_fragment).getView();
        // The empty-trip fragment's view is taken first, and frames() lets the map screen redraw
        // before its visibility is checked.
        frames(map.get());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void lockedStopOrderReachesTheStandInAndKeepsTheOrder() throws Exception {
        // The map screen is opened with an argument here; the assertions below rely on that setup
        // showing the lock-order button, which the first test, opened without one, finds gone.
        ActivityController<MapActivity> map = mapScreen("580317");
        TourFragment drawer = (TourFragment) map.get().getSupportFragmentManager().findFragmentById(R.id.trip_fragment);
        TourRepository tours = drawer.tourRepository;
        // The courier's own tour of two stops.
        tours.createTour("Sperre", new LatLng(52.37480, 9.70950), "Limmerstraße 50, 30451 Hannover", new TourRepository.CreateTourCallback() {
            @Override public void onCreated(Tour tour) { }
            @Override public void onFailed(Exception e) { }
        });
        until("the new tour", tours::getHasTour);
        // No callback is passed; the flat stop list reaching two entries, the one the tour was
        // created with plus this one, is the signal that the stop was added.
        tours.addStop(new LatLng(52.36630, 9.70590), "Davenstedter Straße 60, 30449 Hannover", null);
        until("the added stop", () -> tours.getFlatStops().size() == 2);
        // Holds the server's own record of this tour, looked up by the repository's tour id, so
        // later asserts read the server state and not the app's copy.
        CourierApiStub.Tour atServer = StubServers.INSTANCE.getCourier().getTours().get(tours.getTourId());
        map.get().findViewById(R.id.pellatiaToolbar).performClick();
        frames(map.get());

        View info = tourInfo(drawer);
        assertEquals(View.VISIBLE, info.findViewById(R.id.lockTourOrder).getVisibility());
        info.findViewById(R.id.lockTourOrder).performClick();
        settle();
        // The hint's OK locks the order.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both flags are polled together, since the server and the repository may each lag behind
        // the other.
        until("the stand-in and the app have the order locked", () -> atServer.getOrderLocked() && tours.isOrderLocked());
        assertTrue(atServer.getOrderLocked());

        // A stop added by a long press on the map is held back by a warning; cancelled, the tour
        // stays as it was.
        map.get().closeDrawer();
        settle();
        map.get().onMapLongClick(new LatLng(52.3828, 9.7477));
        TextView place = map.get().findViewById(R.id.addCheckpointPanel).findViewById(R.id.title);
        // Waits until the panel title shows the long-pressed place's address; clicking add before
        // that would race the panel's setup.
        until("the long-pressed place's address", () -> "Lister Meile 45".contentEquals(place.getText()));
        map.get().findViewById(R.id.addCheckpoint).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // The warning was cancelled, so neither the server's job list nor the app's stops may have
        // grown, and the lock must still hold.
        assertEquals(2, atServer.getJobs().size());
        assertEquals(2, tours.getFlatStops().size());
        assertTrue(atServer.getOrderLocked());

        // Tour info now offers the release, which reaches the stand-in too.
        info = tourInfo(drawer);
        // With the order locked, the same button shows the release text, and clicking it again
        // sends the release to the server.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.release_stop_order),
                ((TextView) info.findViewById(R.id.lockTourOrderText)).getText().toString());
        info.findViewById(R.id.lockTourOrder).performClick();
        until("the stand-in has the order released", () -> !atServer.getOrderLocked());
        assertFalse(atServer.getOrderLocked());
    }
}
