/*
 * Checks what the drawer's start button on the map screen does as the courier server stub's tour
 * changes: open the wizard, ask about invalid stops, or ask about announced arrival times. Each
 * phase changes the stub's tour, reloads it with withTour, and waits until the map's tour
 * repository shows the change before tapping start. courier.state() staying null shows that no
 * navigation began; a route arriving shows that one did. The finally block restores the
 * preparation, job state and announcement flag this test changes, even when an assertion fails.
 */
package net.ixdavel.pellatia.wizard;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.navigation.DrivingCourier;
import net.ixdavel.pellatia.stubs.CourierApiStub;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checks of the drawer's start button before the navigation starts, driven by what the
 * courier server says about the tour: an unfinished preparation opens the wizard instead; a stop
 * without a valid address asks first ("yes" shows the drawer's INVALID tab, "no" starts anyway, after
 * the announcement question where there is one); a tour whose arrival times are to be announced asks
 * first ("no" keeps still, "start tour" starts).
 */
@RunWith(RobolectricTestRunner.class)
public class WizardNavigationStartDelegateTest {

    /**
     * Page indices of the drawer's tripPager as this test uses them: 0 for invalid stops, 2 for
     * open stops.
     */
    private static final int INVALID_TAB = 0;
    private static final int OPEN_TAB = 2;

    /**
     * A field so the finally block can leave the courier; it stays null if onMapScreen threw.
     */
    private DrivingCourier courier;

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    private static AlertDialog startTapped(MapActivity map) throws InterruptedException {
        map.findViewById(R.id.startTripButton).performClick();
        LoggedInCourier.settle();
        // The latest dialog is cast to AlertDialog. If the tap showed none, this may be a dialog
        // left from an earlier tap, and a dialog of another kind throws ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        // alertTitle is the appcompat id of the title view in AlertDialog's layout.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void preparationInvalidStopsAndEtaAnnouncementAreCheckedBeforeTheStart() throws Exception {
        CourierApiStub.Tour serverTour = StubServers.INSTANCE.getCourier().getTours().get("nordlicht/hannover-mitte/Morgentour");
        try {
            // With the first-stop preparation step open, the start must lead to the wizard and not
            // to navigation.
            serverTour.getPreparation().put("first-stop", "open");
            courier = DrivingCourier.onMapScreen().withTour("Morgentour");
            MapActivity map = courier.map.get();
            // The newest started intent before the tap, so the wait below can tell a new one apart
            // by identity.
            Intent earlier = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            map.findViewById(R.id.startTripButton).performClick();
            LoggedInCourier.until("the start opens the wizard", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != earlier);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WizardActivity.class.getName(), started.getComponent().getClassName());
            assertNull(courier.state());

            serverTour.getPreparation().put("first-stop", "finished");
            // Job index 1 becomes invalid, which gives the tour one invalid stop.
            serverTour.getJobs().get(1).setState("invalid");
            courier.withTour("Morgentour");
            LoggedInCourier.until("the invalid stop arrives",
                    () -> !map.tourRepository.getTour().getStops().get(Tour.Stop.State.INVALID).isEmpty());
            ViewPager tabs = map.findViewById(R.id.tripPager);
            // Before the question the drawer shows the open tab, so the switch to the invalid tab
            // below can be seen.
            assertEquals(OPEN_TAB, tabs.getCurrentItem());
            AlertDialog dialog = startTapped(map);
            assertEquals("Invalid stops", title(dialog));
            assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LoggedInCourier.settle();
            assertEquals(INVALID_TAB, tabs.getCurrentItem());
            assertNull(courier.state());
            // The negative button here starts navigation despite the invalid stop.
            startTapped(map).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            LoggedInCourier.until("the route arrives", () -> courier.route() != null);
            assertEquals("Georgstraße 10, 30159 Hannover", courier.state().getDestination().getLabel());
            // Stopping navigation lets the next phase start from no navigation state.
            map.navigationSdk.stopNavigation();
            LoggedInCourier.settle();

            // "no" to correcting a tour whose arrival times are to be announced still asks about the announcement.
            serverTour.setEtaAnnouncements(true);
            courier.withTour("Morgentour");
            LoggedInCourier.until("the announcement wish arrives", () -> map.tourRepository.getTour().getEtaAnnouncement());
            // Saying no to correcting the invalid stop leads to the arrival-time question instead
            // of a start.
            startTapped(map).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            LoggedInCourier.settle();
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Announced arrival time", title(dialog));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            LoggedInCourier.settle();
            assertNull(courier.state());
            // Makes the stop valid again and waits until the repository has no invalid stops;
            // getOrDefault covers a stops map that has no INVALID entry at all.
            serverTour.getJobs().get(1).setState("open");
            courier.withTour("Morgentour");
            LoggedInCourier.until("the stop is valid again",
                    () -> map.tourRepository.getTour().getStops().getOrDefault(Tour.Stop.State.INVALID, java.util.List.of()).isEmpty());

            serverTour.getJobs().get(1).setState("open");
            serverTour.setEtaAnnouncements(true);
            courier.withTour("Morgentour");
            LoggedInCourier.until("the announcement wish arrives", () -> map.tourRepository.getTour().getEtaAnnouncement());
            // With no invalid stop left, the first question is the announcement one.
            dialog = startTapped(map);
            assertEquals("Announced arrival time", title(dialog));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            LoggedInCourier.settle();
            assertNull(courier.state());
            // The positive button, "start tour", starts navigation.
            startTapped(map).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LoggedInCourier.until("the route arrives", () -> courier.route() != null);
        } finally {
            serverTour.getPreparation().put("first-stop", "finished");
            serverTour.getJobs().get(1).setState("open");
            serverTour.setEtaAnnouncements(false);
            if (courier != null) {
                courier.leave();
            }
        }
    }
}
