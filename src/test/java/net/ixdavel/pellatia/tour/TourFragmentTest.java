/*
 * Drives the map screen's tour drawer against StubServers and checks its tabs, the map's line and
 * camera, and each action of the stop dialog, reading the tour back from the server through
 * CourierApiSession after every change. The shared static helpers build on one another: a tour is
 * loaded by replaying a deep link through the splash activity into the running map screen, the
 * drawer is opened and drawn until its slide completes, and the list of the visible tab is
 * searched to open a stop's dialog. The tests poll with until after each action because both the
 * drawer's updates and the server round trips finish asynchronously, and the @After hook leaves
 * the session so the next test starts afresh.
 */
package net.ixdavel.pellatia.tour;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.List;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.activity.SplashActivity;
import net.ixdavel.pellatia.businesshours.BusinessHoursActivity;
import net.ixdavel.pellatia.core.events.Event1;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.mapbox.MapboxMapView;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.pellatia.tour.list.ListEntry;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tour drawer of the map screen (C1, C2): empty until a tour is loaded, then the tour of the
 * courier API stand-in in its tabs; a stop's state set in the stop dialog reaches the stand-in and
 * comes back into the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class TourFragmentTest {

    @BeforeClass
    public static void startServers() {
        // Started once for the class; the tests create their tours on the same servers under
        // different names.
        StubServers.start();
    }

    /** Opens a link as the launcher would while the map screen runs: splash, then the map's new intent. */
    public static void openLink(ActivityController<MapActivity> map, String link) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        // The link is aimed at SplashActivity, as a launcher's VIEW intent would be, so the splash
        // screen decides where it goes.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(application, SplashActivity.class);
        // The map screen is paused and stopped as it would be when another activity comes to the
        // front; restart and resume below bring it back.
        map.pause().stop();
        Robolectric.buildActivity(SplashActivity.class, intent).create();
        Intent toMap = shadowOf(application).getNextStartedActivity();
        // The splash screen must forward to MapActivity; the helper fails here otherwise.
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        // newIntent delivers the link to the existing map activity, so its fragments are the same
        // before and after.
        map.newIntent(toMap).restart().resume();
        settle();
    }

    /** Draws the screen for a second of frames: the drawer slides on draw passes. */
    public static void frames(android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps the bitmap at least 1x1, since createBitmap rejects a zero width
        // or height when the decor view has not been laid out yet.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        // 60 steps of 16 ms advance the looper 960 ms, drawing the decor view after each step.
        for (int i = 0; i < 60; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(new android.graphics.Canvas(bitmap));
        }
    }

    /** The stop list of the tab on screen. */
    public static ExpandableListView shownList(TourFragment drawer) {
        for (int i = 0; i < drawer.viewPager.getChildCount(); i++) {
            View page = drawer.viewPager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // with 1080-pixel pages and scrollX 2160, it is the child at left 2160.
            if (page.getLeft() == drawer.viewPager.getScrollX()) {
                return find(page, ExpandableListView.class);
            }
        }
        // null when no child lines up with the scroll offset, as when the pager has no children.
        return null;
    }

    /** Taps the options button of a stop in the tab on screen; returns the stop dialog's view. */
    public static View stopDialog(TourFragment drawer, String stopId) throws InterruptedException {
        ExpandableListView list = shownList(drawer);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            Object entry = list.getExpandableListAdapter().getGroup(i);
            // Only StopEntry groups are compared by stop id; any other group entry is passed over.
            if (entry instanceof ListEntry.StopEntry && ((ListEntry.StopEntry) entry).getStop().getId().equals(stopId)) {
                // The row is obtained from the adapter with no view to reuse and its options
                // button is clicked directly, so the row need not be on screen.
                list.getExpandableListAdapter().getGroupView(i, false, null, list).findViewById(R.id.optionsButton).performClick();
                settle();
                // settle lets the dialog fragment attach so it can be found by the tag "dialog".
                return drawer.getActivity().getSupportFragmentManager().findFragmentByTag("dialog").getView();
            }
        }
        // Throwing instead of returning null makes a missing stop fail at this point.
        throw new AssertionError("stop " + stopId + " not in the list on screen");
    }

    /** The tour as the stand-in holds it. */
    public static Tour atServer(String tourPath) {
        try {
            // Reads the tour from the server through CourierApiSession's client, not from the
            // drawer's repository, so the assertions see what the server stored.
            return CourierApiSession.client().getTour(tourPath, "check");
        } catch (net.ixdavel.pellatia.courier.exception.CourierException | java.io.IOException e) {
            // Checked exceptions are wrapped so callers, including the until lambdas, need not
            // handle them.
            throw new AssertionError(e);
        }
    }

    /** The status of a preparation step of the tour at the stand-in. */
    public static Tour.PreparationStep.Status status(String tourPath, Tour.PreparationStep.Name name) {
        // Returns the status of the first step with this name; findFirst().get() throws if the
        // tour has none.
        return atServer(tourPath).getPreparationStep().stream().filter(it -> it.getName() == name).findFirst().get().getStatus();
    }

    /** The stop of the tour at the stand-in with this id, or null. */
    public static Tour.Stop atServer(String tourPath, String stopId) {
        // The server's stops are grouped in a map, so every group is searched; null means the
        // server no longer has the stop, which the delete step relies on.
        for (java.util.List<Tour.Stop> stops : atServer(tourPath).getStops().values()) {
            for (Tour.Stop stop : stops) {
                if (stop.getId().equals(stopId)) {
                    return stop;
                }
            }
        }
        return null;
    }

    /** Loads the tour by its link and opens the drawer on it. */
    public static TourFragment drawerWith(ActivityController<MapActivity> map, String tourPath) throws InterruptedException {
        // Looked up before openLink; the link is delivered to the same activity, so this fragment
        // is the one that loads the tour.
        TourFragment drawer = (TourFragment) map.get().getSupportFragmentManager().findFragmentById(R.id.trip_fragment);
        openLink(map, "pellatia://tour.load?tourPath=" + tourPath);
        until("the linked tour is loaded", () -> drawer.tourRepository.getTour() != null);
        // The toolbar click opens the drawer, and frames lets its slide finish before the caller
        // reads the list.
        map.get().findViewById(R.id.pellatiaToolbar).performClick();
        frames(map.get());
        return drawer;
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void loadedTourShowsInDrawerAndStopStateRoundTrips() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        MapActivity activity = map.get();
        TourFragment drawer = (TourFragment) activity.getSupportFragmentManager().findFragmentById(R.id.trip_fragment);

        // No tour yet: the drawer shows the empty placeholder with the courier's depot.
        activity.findViewById(R.id.pellatiaToolbar).performClick();
        // The drawer slides on draw passes, so the placeholder is read only after frames.
        frames(activity);
        View empty = activity.getSupportFragmentManager().findFragmentById(R.id.empty_trip_fragment).getView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("nordlicht \u2022 Hannover Mitte", ((TextView) empty.findViewById(R.id.customerInfoText)).getText().toString());

        // The new tour has three stops, which is the count the open tab shows below.
        String tourPath = CourierApiSession.newTour("Drawer", 3);
        openLink(map, "pellatia://tour.load?tourPath=" + tourPath);
        until("the linked tour is loaded", () -> drawer.tourRepository.getTour() != null);
        // Tab index 2 is the open tab; all three new stops start there.
        assertEquals("Open \u2022 3", drawer.tabLayout.getTabAt(2).getText().toString());
        // The map joins the stops with the dashed line.
        MapboxMapView mapView = find(activity.getWindow().getDecorView(), MapboxMapView.class);
        until("the line between the stops is drawn", () -> {
            // The source may be absent until the style has loaded, so null is read as an empty
            // list; the line counts once it is a single feature with at least two coordinates.
            GeoJsonSource source = mapView.getMapboxMap().getStyle().getSourceAs("bezier-line-source");
            List<Feature> line = source == null ? List.of() : source.querySourceFeatures(null);
            return line.size() == 1 && ((LineString) line.get(0).geometry()).coordinates().size() > 1;
        });

        // The first stop in flat order is the one marked done.
        String stopId = drawer.tourRepository.getFlatStops().get(0).getId();
        stopDialog(drawer, stopId).findViewById(R.id.doneButton).performClick();
        // The drawer's tab and the server's state are both awaited, since either may lag behind
        // the other.
        until("the done tab counts the stop and the stand-in has it done", () -> "Done \u2022 1".equals(drawer.tabLayout.getTabAt(3).getText().toString())
                && atServer(tourPath, stopId).getState() == Tour.Stop.State.DONE);

        assertEquals("Done \u2022 1", drawer.tabLayout.getTabAt(3).getText().toString());
        // Marking one stop done moves it between tabs: the open count drops from 3 to 2 while the
        // done count rises from 0 to 1.
        assertEquals("Open \u2022 2", drawer.tabLayout.getTabAt(2).getText().toString());
        // The stand-in has the job done, and the drawer's refresh brings the state back from it.
        Tour atServer = CourierApiSession.client().getTour(tourPath, "check");
        // The server's done group holds this stop first.
        assertEquals(stopId, atServer.getStops().get(Tour.Stop.State.DONE).get(0).getId());
        // Runs the toolbar's refresh menu action; getUpdating stays true until the reload is in,
        // which the next line polls.
        drawer.toolbar.getMenu().performIdentifierAction(R.id.refreshTrip, 0);
        until("the drawer's refresh is in", () -> !drawer.tourRepository.getUpdating());
        assertEquals("Done \u2022 1", drawer.tabLayout.getTabAt(3).getText().toString());
        // Equal changesets show that the drawer now holds the server's current version of the
        // tour.
        assertEquals(atServer.getChangeset(), drawer.tourRepository.getTour().getChangeset());
    }

    @Test
    public void emptyTourPageStopsListeningWithItsScreen() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        // The same event object is read before and after recreation, so both checks look at one
        // listener list.
        Event1<Tour> onTourUpdated = map.get().tourRepository.getOnTourUpdated();
        Object page = map.get().getSupportFragmentManager().findFragmentById(R.id.empty_trip_fragment);
        // The page must be listening before recreation, or the later assertFalse would prove
        // nothing.
        assertTrue(listensTo(onTourUpdated, page));
        // The map screen is built anew, as a switch of the app's theme does: the old drawer goes with it.
        map.recreate();
        settle();
        // After recreation and settle, no listener may still refer to the old page.
        assertFalse(listensTo(onTourUpdated, page));
    }

    /** Whether one of the event's listeners calls back into this object. */
    private static boolean listensTo(Event1<?> event, Object owner) throws ReflectiveOperationException {
        // Reads Event1's private links list by reflection; a listener belongs to owner when one of
        // its own declared fields refers to that object, as a lambda or inner class capturing it
        // would.
        java.lang.reflect.Field links = Event1.class.getDeclaredField("links");
        links.setAccessible(true);
        for (Object listener : (List<?>) links.get(event)) {
            for (java.lang.reflect.Field captured : listener.getClass().getDeclaredFields()) {
                captured.setAccessible(true);
                // Compared by identity, so an equal but different object does not count.
                if (captured.get(listener) == owner) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The map's camera stands on this stop. */
    private static boolean centredOn(MapboxMapView mapView, Tour.Stop stop) {
        com.mapbox.mapboxsdk.geometry.LatLng target = mapView.getMapboxMap().getCameraPosition().target;
        // Both coordinates must agree within 1e-5 degrees, about a metre of latitude, so small
        // rounding of the camera still counts as centred.
        return Math.abs(target.getLatitude() - stop.getLatLng().getLatitude()) < 1e-5
                && Math.abs(target.getLongitude() - stop.getLatLng().getLongitude()) < 1e-5;
    }

    @Test
    public void tappedStopBelowAnOpenedOneCentresTheMapOnIt() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        TourFragment drawer = drawerWith(map, CourierApiSession.newTour("Camera", 3));
        ExpandableListView list = shownList(drawer);
        MapboxMapView mapView = find(map.get().getWindow().getDecorView(), MapboxMapView.class);
        // The first two groups of the shown tab are read as stop entries.
        Tour.Stop first = ((ListEntry.StopEntry) list.getExpandableListAdapter().getGroup(0)).getStop();
        Tour.Stop second = ((ListEntry.StopEntry) list.getExpandableListAdapter().getGroup(1)).getStop();
        // The courier opens the first stop: the map moves to it.
        list.performItemClick(null, 0, 0);
        until("the map is centred on the first stop", () -> centredOn(mapView, first));
        // Opening group 0 puts its child rows between the groups, so the second group's flat
        // position is worked out with getFlatListPosition instead of being taken as 1.
        assertTrue(list.isGroupExpanded(0));
        // Then taps the second stop, below the opened one.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        until("the map is centred on the second stop", () -> centredOn(mapView, second));
    }

    @Test
    public void stopDialogActionsReachTheStandIn() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        String tourPath = CourierApiSession.newTour("Stops", 4);
        TourFragment drawer = drawerWith(map, tourPath);
        // Four stops in flat order; most steps below act on a different stop, while third is
        // prioritised, given an appointment and later made the destination.
        java.util.List<Tour.Stop> stops = drawer.tourRepository.getFlatStops();
        String first = stops.get(0).getId();
        String second = stops.get(1).getId();
        String third = stops.get(2).getId();
        String fourth = stops.get(3).getId();

        stopDialog(drawer, first).findViewById(R.id.suspendButton).performClick();
        // Index 1 is the suspended tab; the wait covers both the server and the drawer.
        until("the stand-in and the drawer have the stop suspended", () -> atServer(tourPath, first).getState() == Tour.Stop.State.SUSPENDED
                && "Suspended \u2022 1".equals(drawer.tabLayout.getTabAt(1).getText().toString()));
        assertEquals(Tour.Stop.State.SUSPENDED, atServer(tourPath, first).getState());
        assertEquals("Suspended \u2022 1", drawer.tabLayout.getTabAt(1).getText().toString());

        stopDialog(drawer, third).findViewById(R.id.prioritiseButton).performClick();
        // Only the server's state is checked for prioritising.
        until("the stand-in has the stop prioritised", () -> atServer(tourPath, third).getState() == Tour.Stop.State.PRIORITISED);
        assertEquals(Tour.Stop.State.PRIORITISED, atServer(tourPath, third).getState());

        // Driver info: typed into the edit dialog and saved.
        stopDialog(drawer, second).findViewById(R.id.driverInfo).performClick();
        settle();
        // The driver-info editor is an AlertDialog, found as the latest dialog shown and not by
        // fragment tag.
        androidx.appcompat.app.AlertDialog edit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        find(edit.getWindow().getDecorView(), android.widget.EditText.class).setText("Hinterhof, 2. Stock");
        edit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until("the stand-in has the driver info", () -> "Hinterhof, 2. Stock".equals(atServer(tourPath, second).getDriverInfo()));
        assertEquals("Hinterhof, 2. Stock", atServer(tourPath, second).getDriverInfo());

        // No destination yet: the stop becomes it at once.
        stopDialog(drawer, fourth).findViewById(R.id.setDestination).performClick();
        // The whole tour is polled, since the destination is read from the tour and not from a
        // stop.
        until("the stand-in has the destination", () -> atServer(tourPath).getDestination() != null);
        assertEquals(fourth, atServer(tourPath).getDestination().getId());
        // Appointments: the courier picks "from" and "till" in the time pickers and saves.
        stopDialog(drawer, third).findViewById(R.id.setAppointments).performClick();
        settle();
        androidx.appcompat.app.AlertDialog appointments = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Each time field opens a picker fragment; the newest fragment in the manager is taken as
        // that picker, and its done button confirms the time it shows.
        for (int field : new int[] {R.id.appointment_from, R.id.appointment_till}) {
            appointments.findViewById(field).performClick();
            settle();
            java.util.List<androidx.fragment.app.Fragment> shown = drawer.getActivity().getSupportFragmentManager().getFragments();
            shown.get(shown.size() - 1).getView().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
            settle();
        }
        appointments.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until("the stand-in has the appointment", () -> !atServer(tourPath, third).getAppointments().isEmpty());
        // Setting both fields and saving yields one appointment on the stop.
        assertEquals(1, atServer(tourPath, third).getAppointments().size());

        // Business hours open their editor for the stop.
        stopDialog(drawer, second).findViewById(R.id.updateBusinessHours).performClick();
        // The editor is a separate activity, so the started intent is checked; its stop-id extra
        // carries the stop to edit.
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BusinessHoursActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(second, editor.getStringExtra("stop-id"));

        // Delete, confirmed in the dialog.
        stopDialog(drawer, second).findViewById(R.id.deleteStop).performClick();
        // settle brings up the confirmation dialog whose positive button is pressed next.
        settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until("the stand-in and the drawer have the stop deleted", () -> atServer(tourPath, second) == null
                && drawer.tourRepository.getFlatStops().size() == 3);
        // Once deleted, the server returns null for the stop and the drawer's flat list goes from
        // four stops to three.
        assertNull(atServer(tourPath, second));
        assertEquals(3, drawer.tourRepository.getFlatStops().size());

        // A destination already: the courier is asked, in whole sentences, and keeps the old one as a stop.
        stopDialog(drawer, third).findViewById(R.id.setDestination).performClick();
        settle();
        androidx.appcompat.app.AlertDialog replace = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = replace.findViewById(android.R.id.message);
        // The message must be visible and laid out with a height, not merely set on the dialog.
        assertTrue(message.isShown() && message.getHeight() > 0);
        assertEquals("The tour already has a destination.\n\nThe chosen stop will become the new destination.\n\n"
                + "Keep the old destination as a stop?", message.getText().toString());
        replace.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits on the drawer's repository, so the new destination has come back into the drawer
        // before the server is checked.
        LoggedInCourier.until("the new destination comes back from the stand-in",
                () -> third.equals(drawer.tourRepository.getDestination().getId()));
        assertEquals(third, atServer(tourPath).getDestination().getId());
        // The fourth stop can still be found at the server, so the former destination remains a
        // stop after the change.
        assertEquals(fourth, atServer(tourPath, fourth).getId());
    }
}
