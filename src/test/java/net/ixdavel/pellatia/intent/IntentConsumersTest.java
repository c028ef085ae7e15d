/*
 * Delivers links to a logged-in map screen through openLink and checks the dialogs each link opens
 * and the server state that results, read through atServer. The first test covers geo links:
 * naming a new tour, adding to an existing one, using a place name as the label, and rejecting a
 * link without coordinates. The second covers tour.navigate links, on one job and on an unknown
 * tour, plus the shop link's account message. LoggedInCourier.leave runs after each test.
 */
package net.ixdavel.pellatia.intent;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import net.ixdavel.pellatia.activity.LoggedInCourier;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static net.ixdavel.pellatia.activity.LoggedInCourier.find;
import static net.ixdavel.pellatia.activity.LoggedInCourier.mapScreen;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static net.ixdavel.pellatia.tour.TourFragmentTest.atServer;
import static net.ixdavel.pellatia.tour.TourFragmentTest.openLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Links that open the app on the map screen (I1-I4), as the launcher delivers them through the
 * splash screen while the courier is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentConsumersTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    /**
     * Assumes the dialog has a message view; the polls below check for it before calling this.
     */
    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void geoLinkCreatesANamedTourThenAddsToItAndRejectsFaultyData() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        TourFragment drawer = (TourFragment) map.get().getSupportFragmentManager().findFragmentById(R.id.trip_fragment);

        // No tour: the depot courier names the new tour (C7, user-named).
        openLink(map, "geo:52.3828,9.7477?q=Lister%20Meile%2045");
        // The naming dialog is the most recently shown one, and the title is typed into its
        // tourNameInput field.
        AlertDialog naming = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.tourNameInput)).setText("Geotour");
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the named tour", () -> drawer.tourRepository.getTour() != null);
        Tour tour = drawer.tourRepository.getTour();
        assertEquals("Geotour", tour.getName());
        // The q parameter is percent-decoded, so "Lister%20Meile%2045" becomes the label of the
        // tour's only open stop.
        assertEquals("Lister Meile 45", atServer(tour.getId()).getStops().get(Tour.Stop.State.OPEN).get(0).getLabel());

        // With a tour: the courier picks "add to tour".
        openLink(map, "geo:52.3748,9.7095?q=Limmerstra%C3%9Fe%2050");
        // The q value decodes as UTF-8, where %C3%9F is "ß", and becomes the choice dialog's
        // title.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Limmerstraße 50", ((TextView) choice.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        shadowOf(choice.getListView()).performItemClick(0);
        // Both counts must reach 2, the first stop plus the added one, on the server and in the
        // drawer's flattened stop list.
        until("the stand-in and the drawer have the added stop", () -> atServer(tour.getId()).getStopCount() == 2
                && drawer.tourRepository.getFlatStops().size() == 2);
        assertEquals(2, atServer(tour.getId()).getStopCount());
        assertEquals(2, drawer.tourRepository.getFlatStops().size());

        // A shared place: decimal coordinates and the place's name in parentheses; the name is the label.
        openLink(map, "geo:52.3745,9.7386?q=52.3745,9.7386(Kr%C3%B6pcke)");
        // With q holding coordinates followed by a parenthesised name, the decoded name "Kröpcke"
        // is the title, not the coordinates.
        AlertDialog place = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Kröpcke", ((TextView) place.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        place.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A link without coordinates ends in a dialog whose message ends with the raw link text.
        openLink(map, "geo:nowhere");
        assertTrue(messageOf(ShadowDialog.getLatestDialog()).endsWith("geo:nowhere"));
    }

    @Test
    public void tourNavigateLinkStartsOnceOnItsJobAFailedOneNotAndShopLinkWantsAGoogleAccount() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        TourFragment drawer = (TourFragment) map.get().getSupportFragmentManager().findFragmentById(R.id.trip_fragment);
        String tourPath = CourierApiSession.newTour("Navigate", 3);
        CourierApiSession.client().finishTourPreparation(tourPath);
        // The id of the first job of the third open stop (index 2).
        String third = atServer(tourPath).getStops().get(Tour.Stop.State.OPEN).get(2).getJobs().get(0).getId();
        // Counts navigation starts through the SDK's listener, so the test can tell one start from
        // two.
        AtomicInteger starts = new AtomicInteger();
        drawer.navigationSdk.addOnNavigationStartedListener(routable -> starts.incrementAndGet());

        openLink(map, "pellatia://tour.navigate?tourPath=" + tourPath + "&jobId=" + third);
        // atServer may return null until the job is known, hence the null check before reading its
        // state.
        until("the stand-in has the job prioritised", () -> atServer(tourPath, third) != null && atServer(tourPath, third).getState() == Tour.Stop.State.PRIORITISED);
        assertEquals(tourPath, drawer.tourRepository.getTourId());
        assertEquals(Tour.Stop.State.PRIORITISED, atServer(tourPath, third).getState());
        until("navigation starts", () -> starts.get() > 0);
        settle();
        // Checked after settle(), so a second start triggered by the same link would already have
        // raised the count above 1.
        assertEquals(1, starts.get());
        assertNotNull(drawer.navigationSdk.getNavigationState());
        View navigating = map.get().findViewById(R.id.optionNavigationButton);
        assertTrue(navigating.isShown() && navigating.getWidth() > 0);

        // A tour that can't be loaded: the error dialog, and no navigation on the tour loaded before.
        drawer.navigationSdk.stopNavigation();
        // Navigation is stopped first, so a null navigation state afterwards shows the failed link
        // started nothing on the tour loaded earlier.
        openLink(map, "pellatia://tour.navigate?tourId=Unbekannt");
        // Skips the progress dialog shown while loading, and any dialog without a message. Only a
        // showing message that starts with the unknown id counts.
        until("the error dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null
                    && messageOf(dialog).startsWith("Unbekannt");
        });
        settle();
        View error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(error.isShown() && error.getWidth() > 0);
        // Still one start: the failed link added none.
        assertEquals(1, starts.get());
        assertNull(drawer.navigationSdk.getNavigationState());

        openLink(map, "pellatia://account/shop");
        // Waits for any message mentioning Google, then asserts the specific wording about a
        // non-Google account.
        until("the shop's account message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && messageOf(ShadowDialog.getLatestDialog()).contains("Google"));
        assertTrue(messageOf(ShadowDialog.getLatestDialog()).contains("non Google account"));
    }
}
