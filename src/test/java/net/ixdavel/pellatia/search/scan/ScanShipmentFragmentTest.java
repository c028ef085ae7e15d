/*
 * Runs the search screen's scan flows end to end under Robolectric against stub servers that are
 * started once per class, with a logged-in courier that LoggedInCourier.leave() clears after each
 * test. Each test marks the camera feature and permission as present, opens the search from the
 * map screen through the Intent the map started, and picks a scan option from the scan action's
 * dialog with scanOption(). Barcodes come in either by setting the barcodeText field, as a
 * hardware scanner types, or by calling decode on the ZBar camera view. until() polls conditions
 * on the courier stub's tours and on the search toolbar's title.
 */
package net.ixdavel.pellatia.search.scan;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.scanner.ScannerDialog;
import net.ixdavel.pellatia.search.SearchActivity;
import net.ixdavel.pellatia.tour.TourFragmentTest;
import net.ixdavel.pellatia.stubs.CourierApiStub;
import net.ixdavel.pellatia.stubs.StubServers;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * D4/D3 from the map screen: with no tour, the courier opens the search, chooses "add shipment via
 * barcode" and a hardware scanner types two shipments' codes: the first makes a new tour (named in
 * a dialog) on the courier server, the second joins it. Then "load tour via barcode": the camera
 * sees a shipment's code and the depot's tour that carries it is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanShipmentFragmentTest {

    /**
     * The servers start once for the whole class, so their tours persist from one test to the
     * next.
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
    public void scannedShipmentsMakeATourAndAScannedCodeLoadsOne() throws Exception {
        MapActivity map = LoggedInCourier.mapScreen().get();
        Application application = RuntimeEnvironment.getApplication();
        // Set before any scan option opens, so the scan screens find a camera and an already
        // granted permission.
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);

        map.findViewById(R.id.searchTripButton).performClick();
        // The click only queues SearchActivity's Intent; openedSearch builds and starts the
        // activity from it.
        SearchActivity search = openedSearch(application);
        // Index 1 in the scan dialog's list is the add-by-barcode entry; index 0 loads a tour.
        scanOption(search, 1);
        EditText scanner = search.findViewById(R.id.barcodeText);
        scanner.setText("NLHM0100001049");
        // A depot courier names the new tour (the random name offered is taken).
        until("the tour name dialog", () -> LoggedInCourier.inWindows(R.id.tourNameInput) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The same courier stub instance the servers use, so its tours show what the app sent.
        CourierApiStub courier = StubServers.INSTANCE.getCourier();
        until("the stand-in has the new tour", () -> tourWith(courier, "NLHM0100001049") != null);
        // The toolbar title counts the shipments added so far, so "Shipments: 1" means the first
        // scan went through.
        until("the search counts the shipment", () -> "Shipments: 1".contentEquals(((androidx.appcompat.widget.Toolbar) search.findViewById(R.id.toolbar)).getTitle()));
        scanner.setText("NLHM0100001056");
        // The == compares the tour objects, so both barcodes must sit in one and the same tour.
        until("the second shipment joins the tour", () -> tourWith(courier, "NLHM0100001056") == tourWith(courier, "NLHM0100001049")
                && "Shipments: 2".contentEquals(((androidx.appcompat.widget.Toolbar) search.findViewById(R.id.toolbar)).getTitle()));
        // The stand-in is shared with the other tests: the new tour leaves it again.
        courier.getTours().values().remove(tourWith(courier, "NLHM0100001049"));

        // Back on the search: the code of a shipment of the depot's morning tour loads that tour.
        search.onBackPressed();
        // Index 0 is the load-tour-via-barcode entry.
        scanOption(search, 0);
        // The camera scanner is shown as a fragment under the tag "dialog".
        ScannerDialog dialog = (ScannerDialog) search.getSupportFragmentManager().findFragmentByTag("dialog");
        // decode feeds the code to the scanner view as if the camera had read it.
        LoggedInCourier.find(dialog.getView(), ZBarScannerView.class).decode("NLHM0100001000");
        // The search finishes once the tour that carries the code is loaded.
        until("the search closes on the loaded tour", search::isFinishing);
    }

    @Test
    public void leavingTheScanWhileAShipmentIsAddedKeepsTheSearchRunning() throws Exception {
        ActivityController<MapActivity> map = LoggedInCourier.mapScreen();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        // Creates a tour on the courier stub and returns the path that the deep link below uses to
        // load it.
        String tourPath = CourierApiSession.newTour("Scan", 2);
        TourFragmentTest.openLink(map, "pellatia://tour.load?tourPath=" + tourPath);
        // The search is opened only once the map holds the linked tour, so the scanned shipment
        // has a tour to join.
        until("the linked tour is loaded", () -> map.get().tourRepository.getTour() != null);
        map.get().findViewById(R.id.searchFloatingButton).performClick();
        SearchActivity search = openedSearch(application);
        scanOption(search, 1);

        // The stand-in answers the adding of the scanned shipment only once the courier has left the scan screen.
        synchronized (StubServers.INSTANCE.getCourier().getTours().get(tourPath)) {
            ((EditText) search.findViewById(R.id.barcodeText)).setText("NLHM0100001063");
            // The scan screen shows the barcode once it has started adding it, so the add is in
            // flight before the back press.
            until("the scan screen shows the barcode it adds", () -> "NLHM0100001063".contentEquals(((TextView) search.findViewById(R.id.barcode)).getText()));
            search.onBackPressed();
            settle();
        }
        // Once the lock is released, the stub answers and the map's tour gets its one job.
        until("the shipment joins the tour", () -> map.get().tourRepository.getTour().getJobCount() == 1);
        settle();
        // The scan fragment is gone, yet the search activity stays open.
        assertNull(search.getSupportFragmentManager().findFragmentByTag("ScanShipmentFragment"));
        assertFalse(search.isFinishing());
    }

    /**
     * Returns the first tour with a job whose shipment carries the barcode, skipping jobs without
     * a shipment, or null if no tour has it.
     */
    private static CourierApiStub.Tour tourWith(CourierApiStub courier, String barcode) {
        for (CourierApiStub.Tour tour : courier.getTours().values()) {
            for (CourierApiStub.Job job : tour.getJobs()) {
                if (job.getShipment() != null && barcode.equals(job.getShipment().getBarcode())) return tour;
            }
        }
        return null;
    }

    private static void scanOption(SearchActivity search, int option) throws InterruptedException {
        search.findViewById(R.id.action_scan).performClick();
        settle();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the list row at the given position, passing the position as the id as well.
        options.performItemClick(options.getChildAt(option), option, option);
        settle();
    }

    private static SearchActivity openedSearch(Application application) {
        // Takes the next queued start Intent and checks that it targets SearchActivity.
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume so its views and menu exist.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }
}
