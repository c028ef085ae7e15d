/*
 * Drives the map screen under Robolectric through correcting a stop's address, reading results
 * from the courier API that StubServers serves. Each test makes a two-stop tour there with
 * CourierApiSession.newTour, opens it in the drawer through the TourFragmentTest helpers and
 * starts from the stop dialog's update-address button. The first test picks a suggestion on the
 * address card, saves on the location card, and checks that the server's stop moved. The second
 * test deletes the stop at the server and reloads before the click. It then expects an error toast
 * and the settings fragment still on the back stack.
 */
package net.ixdavel.pellatia.correction;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.stream.Collectors;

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
import org.robolectric.shadows.ShadowToast;

import static net.ixdavel.pellatia.activity.LoggedInCourier.assertShown;
import static net.ixdavel.pellatia.activity.LoggedInCourier.mapScreen;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static net.ixdavel.pellatia.tour.TourFragmentTest.atServer;
import static net.ixdavel.pellatia.tour.TourFragmentTest.drawerWith;
import static net.ixdavel.pellatia.tour.TourFragmentTest.frames;
import static net.ixdavel.pellatia.tour.TourFragmentTest.stopDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Correcting a stop's address (C6) from the stop dialog: the address is picked from the backend
 * stand-in's suggestions, continuing is allowed only then, and saving moves the stop at the
 * courier API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StopCorrectionWorkflowTest {

    /**
     * Started once for the class, before any test builds the map screen or a tour against these
     * servers.
     */
    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void editAddressPicksASuggestionAndSavesTheStopThere() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        String tourPath = CourierApiSession.newTour("Correction", 2);
        TourFragment drawer = drawerWith(map, tourPath);
        // The second of the tour's two stops in flat order, whose id the dialog and the later
        // server check both use.
        String stopId = drawer.tourRepository.getFlatStops().get(1).getId();

        stopDialog(drawer, stopId).findViewById(R.id.updateAddress).performClick();
        settle();
        Toolbar addressToolbar = map.get().findViewById(R.id.toolbarAddress);
        AutoCompleteTextView address = map.get().findViewById(R.id.addressAutoCompleteSearchView);
        // The address card shows over the map.
        assertShown(address);
        assertShown(map.get().findViewById(R.id.map_view_container));
        address.setText("Lister");
        // Suggestions arrive asynchronously, so the test polls for a non-empty adapter instead of
        // asserting right after typing.
        until("the address suggestions", () -> address.getAdapter().getCount() > 0);
        // Typed text alone does not let the courier go on.
        assertFalse(addressToolbar.getMenu().findItem(R.id.actionNext).isEnabled());

        // The courier taps the first suggestion.
        address.setText(address.getAdapter().getItem(0).toString());
        // Setting the suggestion's text and then calling the item-click listener with position 0
        // acts as a tap. The assertion above shows that only this choice, not typed text, enables
        // Next.
        address.getOnItemClickListener().onItemClick(null, null, 0, 0);
        until("going on is allowed", () -> addressToolbar.getMenu().findItem(R.id.actionNext).isEnabled());
        assertTrue(addressToolbar.getMenu().findItem(R.id.actionNext).isEnabled());
        // performIdentifierAction runs the Next item's handler as a tap would, which moves the
        // flow on to the location card.
        addressToolbar.getMenu().performIdentifierAction(R.id.actionNext, 0);
        Toolbar locationToolbar = map.get().findViewById(R.id.toolbarLocation);
        android.view.View locationCard = map.get().findViewById(R.id.correctionCardLocation);
        // Waits until the card is visible, laid out with a non-zero height, and Save is enabled,
        // because these conditions become true over later frames, not at once.
        until("the location card, laid out, with saving allowed", () -> locationCard.isShown() && locationCard.getHeight() > 0
                && locationToolbar.getMenu().findItem(R.id.actionSave).isEnabled());
        assertShown(locationCard);
        assertTrue(locationToolbar.getMenu().findItem(R.id.actionSave).isEnabled());
        locationToolbar.getMenu().performIdentifierAction(R.id.actionSave, 0);

        // The server must still count two stops and hold one with the suggestion's label at a
        // latitude within 1e-4 of the expected one. The unchanged count shows that the stop was
        // moved rather than added as a new one.
        until("the stand-in has the stop moved there", () -> atServer(tourPath).getStopCount() == 2 && atServer(tourPath).getStops().values().stream()
                .flatMap(java.util.List::stream).anyMatch(it -> it.getLabel().startsWith("Lister Meile 45") && Math.abs(it.getLatLng().getLatitude() - 52.3828) < 1e-4));
        assertTrue(atServer(tourPath).getStops().values().stream().flatMap(java.util.List::stream)
                .anyMatch(it -> it.getLabel().startsWith("Lister Meile 45") && Math.abs(it.getLatLng().getLatitude() - 52.3828) < 1e-4));
        assertEquals(2, atServer(tourPath).getStopCount());
    }

    @Test
    public void editingAStopThatIsGoneLeavesTheScreenBelowOpen() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        String tourPath = CourierApiSession.newTour("Umgeplant", 2);
        TourFragment drawer = drawerWith(map, tourPath);
        Tour.Stop stop = drawer.tourRepository.getFlatStops().get(1);

        // The courier closes the drawer, opens the settings from the map's menu and swipes the
        // drawer open over them.
        map.get().onBackPressed();
        frames(map.get());
        Toolbar toolbar = map.get().findViewById(R.id.pellatiaToolbar);
        // performIdentifierAction returns true only when the item was handled, so this proves that
        // the settings entry exists and responded.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.settings_menu, 0));
        settle();
        FragmentManager fragments = map.get().getSupportFragmentManager();
        Fragment settings = fragments.findFragmentByTag("preference");
        // The settings fragment is the single back-stack entry, and the end of the test checks
        // that this count is unchanged.
        assertEquals(1, fragments.getBackStackEntryCount());
        ((DrawerLayout) map.get().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        frames(map.get());
        // The dialog is opened now, while the stop still exists, so its button refers to a stop
        // that is removed below.
        View dialog = stopDialog(drawer, stop.getId());

        // The dispatcher takes the stop out of the tour; the courier switches apps and back, and
        // the app reloads the tour while the stop's dialog is still open.
        CourierApiSession.client().deleteJobs(tourPath, null,
                stop.getJobs().stream().map(Tour.Stop.Job::getId).collect(Collectors.toList()));
        // Pausing, stopping, restarting and resuming the activity replays leaving the app and
        // coming back, which brings the reloaded tour.
        map.pause().stop().restart().resume();
        // Ensures that the click below meets a stop id that the repository can no longer find.
        until("the reloaded tour without the stop", () -> drawer.tourRepository.getStopById(stop.getId()) == null);

        // "Edit address": the stop can't be found, so the correction ends at once ...
        dialog.findViewById(R.id.updateAddress).performClick();
        settle();
        // The toast with the common module's load error is how the aborted correction shows
        // itself.
        assertTrue(ShadowToast.showedToast(map.get().getString(net.ixdavel.pellatia.core.common.R.string.error_could_not_load_data)));
        // ... and the settings below stay open.
        assertEquals("the settings on the back stack", 1, fragments.getBackStackEntryCount());
        // assertSame proves that the very same settings instance is kept and still added, not a
        // recreated one.
        assertSame(settings, fragments.findFragmentByTag("preference"));
        assertTrue(settings.isAdded());
    }
}
