package net.ixdavel.pellatia.search;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.stubs.CourierApiStub;
import net.ixdavel.pellatia.stubs.StubData;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static net.ixdavel.pellatia.activity.LoggedInCourier.find;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static net.ixdavel.pellatia.tour.TourFragmentTest.openLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D1/D2 from the map screen: the courier opens the search of the empty tour, types a tour's name
 * and loads the depot's tour; then the tour's search button opens the search again, a spoken
 * address (the recognizer's answer) finds a place at the backend and "add" puts it into the tour
 * on the courier server. Where the depot has text tour search off, a found tour opens only after the
 * end of one of its shipments' barcodes is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void tourIsFoundAndLoadedThenASpokenPlaceIsAddedToIt() throws Exception {
        MapActivity map = LoggedInCourier.mapScreen().get();
        Application application = RuntimeEnvironment.getApplication();

        map.findViewById(R.id.searchTripButton).performClick();
        SearchActivity search = openedSearch(application);
        find(search.findViewById(R.id.searchView), EditText.class).setText("Morgentour");
        ListView results = search.findViewById(R.id.search_list_view);
        until("the found tours", () -> results.getCount() > 0);
        assertTrue(String.valueOf(results.getItemAtPosition(0)), label(results, 0).startsWith("Morgentour"));
        results.performItemClick(results.getChildAt(0), 0, 0);
        until("the search closes", search::isFinishing);
        until("the map loads the found tour", () -> map.tourRepository.getTour() != null && "Morgentour".equals(map.tourRepository.getTour().getName()));

        // A speech recognizer is installed: the search bar offers the microphone.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech.recognizer";
        recognizer.activityInfo.name = "speech.recognizer.Recognize";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        map.findViewById(R.id.searchFloatingButton).performClick();
        search = openedSearch(application);
        search.findViewById(R.id.action_voice_btn).performClick();
        Intent listen = shadowOf(search).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        shadowOf(search).receiveResult(listen, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("Lister Meile"))));
        ListView places = search.findViewById(R.id.search_list_view);
        until("the found places", () -> places.getCount() > 0);
        assertEquals("Lister Meile 45, 30161 Hannover", label(places, 0));
        places.performItemClick(places.getChildAt(0), 0, 0);
        until("the add dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        CourierApiStub.Tour tour = StubServers.INSTANCE.getCourier().getTours().get("nordlicht/hannover-mitte/Morgentour");
        until("the stand-in has the added place", () -> tour.getJobs().stream().anyMatch(job -> job.getAddress().equals("Lister Meile 45, 30161 Hannover")));
        // The depot's tour is shared with the other tests: it gets its three stops back.
        tour.getJobs().removeIf(job -> job.getAddress().equals("Lister Meile 45, 30161 Hannover"));
    }

    @Test
    public void withoutTextTourSearchATourOpensOnlyAfterTheEndOfOneOfItsBarcodes() throws Exception {
        // Linden (depot code 580317) has text tour search off: a found tour asks for the last six
        // digits of one of its shipments' barcodes (its morning tour carries NLLI0200001007). The
        // tour also carries a shipment whose barcode is shorter than that.
        Application application = RuntimeEnvironment.getApplication();
        MapActivity map = LoggedInCourier.mapScreen("580317").get();
        CourierApiStub.Tour linden = StubServers.INSTANCE.getCourier().getTours().get("nordlicht/linden/Morgentour");
        StubData.Place place = StubServers.INSTANCE.getData().getGazetteer().get(5);
        linden.getJobs().add(new CourierApiStub.Job("job-short-barcode", place.getLabel(), place.getLatitude(), place.getLongitude(),
                null, "DELIVERY", "open", new CourierApiStub.Shipment("4711", place, "A. Becker", "parcel"),
                null, Collections.emptyList(), null, null));
        Dialog codeDialog = ShadowDialog.getLatestDialog();

        map.findViewById(R.id.searchTripButton).performClick();
        SearchActivity search = openedSearch(application);
        find(search.findViewById(R.id.searchView), EditText.class).setText("Morgentour");
        ListView results = search.findViewById(R.id.search_list_view);
        until("the found tours", () -> results.getCount() > 0);
        results.performItemClick(results.getChildAt(0), 0, 0);
        until("the barcode dialog", () -> ShadowDialog.getLatestDialog() != codeDialog && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class) != null);
        EditText digits = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        digits.setText("001008");
        settle();
        assertFalse(search.isFinishing());
        digits.setText("001007");
        until("the search closes on the loaded tour", () -> search.isFinishing()
                && map.tourRepository.getTour() != null && "Morgentour".equals(map.tourRepository.getTour().getName()));
        assertEquals("Morgentour", map.tourRepository.getTour().getName());
        // The depot's tour is shared with the other tests: it gets its three stops back.
        linden.getJobs().removeIf(job -> job.getId().equals("job-short-barcode"));
    }

    @Test
    public void aStopTheServerRejectsIsNotReportedAsAdded() throws Exception {
        ActivityController<MapActivity> controller = LoggedInCourier.mapScreen();
        MapActivity map = controller.get();
        Application application = RuntimeEnvironment.getApplication();
        // The dispatcher's tour already has as many addresses as the depot allows.
        int limit = StubServers.start().getData().getDepots().get(0).getStopLimit();
        String tourPath = CourierApiSession.newTour("Volle Tour", 1);
        CourierClient client = CourierApiSession.client();
        for (int i = 1; i < limit; i++) {
            client.createJob(tourPath, null, "Goseriede " + i + ", 30159 Hannover", new LatLng(52.3770, 9.7300 + i / 100000.0));
        }
        openLink(controller, "pellatia://tour.load?tourPath=" + tourPath);
        until("the full tour is loaded", () -> map.tourRepository.getTour() != null && map.tourRepository.getFlatStops().size() == limit);

        // The courier searches a place and adds it; the courier server rejects the stop.
        map.findViewById(R.id.searchFloatingButton).performClick();
        SearchActivity search = openedSearch(application);
        find(search.findViewById(R.id.searchView), EditText.class).setText("Lister Meile");
        ListView places = search.findViewById(R.id.search_list_view);
        until("the found places", () -> places.getCount() > 0);
        assertEquals("Lister Meile 45, 30161 Hannover", label(places, 0));
        places.performItemClick(places.getChildAt(0), 0, 0);
        until("the add dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog addDialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) addDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The map says the stop limit is reached, and nothing says the stop was added.
        until("the stop limit dialog", () -> ShadowDialog.getLatestDialog() != addDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(map.getString(R.string.exceeding_stop_limit_dialog_message),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        settle();
        assertFalse("the toast says the rejected stop was added", ShadowToast.showedToast(map.getString(R.string.stop_added)));
    }

    private static SearchActivity openedSearch(Application application) {
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static String label(ListView list, int position) {
        return ((net.ixdavel.pellatia.android.base.infrastructure.SearchEntry) list.getItemAtPosition(position)).getLabel();
    }
}
