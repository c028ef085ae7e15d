package net.ixdavel.pellatia.navigation;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.navigation.info.NavigationInfoFragment;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static net.ixdavel.pellatia.tour.TourFragmentTest.atServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sheet's more button opens the navigation info panel with the tour overview, where a tapped
 * coming stop is removed from the tour; "share arrival time" offers the ETA to other apps through the
 * ACTION_SEND chooser; the panel's stop button ends the navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationInfoTest {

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
    public void infoPanelRemovesAStopSharesTheEtaAndStopsNavigation() throws Exception {
        // newTour returns the tour's path under DEPOT_PATH; the tour's preparation is finished
        // before the app loads it.
        String tourPath = CourierApiSession.newTour("Overview", 3);
        CourierApiSession.client().finishTourPreparation(tourPath);
        // The tour id is the path after DEPOT_PATH and one separator character: for DEPOT_PATH
        // followed by one character and then abc, the substring from length + 1 gives abc.
        courier = DrivingCourier.onMapScreen().withTour(tourPath.substring(CourierApiSession.DEPOT_PATH.length() + 1)).startTour();
        MapActivity map = courier.map.get();
        // The route sheet shows the remaining time with its unit (the stand-in's route: about half a minute).
        TextView minutes = map.findViewById(R.id.remainingTravelTimeMinutes);
        // The sheet fills in after the route arrives, so this polls. isShown also requires every
        // ancestor to be visible.
        LoggedInCourier.until("the route sheet shows the remaining time", () -> minutes.isShown() && minutes.length() > 0);
        assertEquals("1", minutes.getText().toString());
        TextView unit = map.findViewById(R.id.remainingTravelTimeMinutesUnit);
        LoggedInCourier.assertShown(unit);
        assertEquals("min", unit.getText().toString());

        map.findViewById(R.id.optionNavigationButton).performClick();
        LoggedInCourier.settle();
        NavigationInfoFragment info = (NavigationInfoFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
        // The current location, then the tour's three stops.
        RecyclerView overview = info.getView().findViewById(R.id.tourOverViewRecycler);
        // The current location takes adapter position 0 and the three stops positions 1 to 3.
        assertEquals(4, overview.getAdapter().getItemCount());

        // The courier taps the second stop and confirms its removal.
        Tour.Stop second = map.tourRepository.getTour().getStops().get(Tour.Stop.State.OPEN).get(1);
        // The second open stop sits at adapter position 2, behind the current location and the
        // first stop. The holder exists only once laid out, which the width check confirms.
        View entry = overview.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(entry.isShown() && entry.getWidth() > 0);
        entry.performClick();
        LoggedInCourier.settle();
        // The tap opens the removal confirmation, which must be the most recently shown dialog.
        AlertDialog remove = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(remove.isShowing());
        assertEquals(second.getLabel(), ((TextView) remove.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(map.getString(R.string.dialog_remove_stop_summary), ((TextView) remove.findViewById(android.R.id.message)).getText().toString());
        remove.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoggedInCourier.until("the stop is gone at the stand-in", () -> {
            try {
                return atServer(tourPath, second.getId()) == null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertNull(map.tourRepository.getStopById(second.getId()));
        // One entry fewer: 4 before the removal, 3 after.
        assertEquals(3, overview.getAdapter().getItemCount());
        assertEquals(2, atServer(tourPath).getStops().get(Tour.Stop.State.OPEN).size());

        info.getView().findViewById(R.id.shareEta).performClick();
        // The share button starts a chooser that wraps the ACTION_SEND intent;
        // getNextStartedActivity takes the next activity from Robolectric's queue of started ones.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share arrival time with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The stand-in's route takes about half a minute.
        String message = send.getStringExtra(Intent.EXTRA_TEXT);
        // Only the prefix is compared, because the clock time after "at about" depends on when the
        // test runs.
        assertTrue(message, message.startsWith("Pellatia Courier: I will arrive in 1 min, at about "));

        View stop = info.getView().findViewById(R.id.stopNavigationButton);
        assertEquals(View.VISIBLE, stop.getVisibility());
        stop.performClick();
        // Stopping ends the navigation and closes the panel's fragment, so this waits for both.
        LoggedInCourier.until("the navigation ends", () -> courier.state() == null && map.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertNull(courier.state());
        assertNull(map.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
