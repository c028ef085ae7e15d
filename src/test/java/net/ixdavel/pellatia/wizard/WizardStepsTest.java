/*
 * Tests the wizard's add-stops, destination and delivery-target steps, each opened from a wizard
 * that WizardActivityTest.wizardFor builds on a new tour. Each test taps through its step and
 * waits until the server stub shows the change. Step positions in the step list are kept as
 * constants and passed to openStep, and shownStep gives the fragment on top after each move. The
 * local helpers check that a question dialog has appeared, that a view is really on screen, and
 * that some visible text view in a tree reads a given text. Native graphics let the
 * delivery-target test draw the wizard's window into a bitmap and read pixel alpha.
 */
package net.ixdavel.pellatia.wizard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import net.ixdavel.multiplatform.core.model.LatLng;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.model.Tour.PreparationStep;
import net.ixdavel.pellatia.mapbox.MapboxMapView;
import net.ixdavel.pellatia.stubs.CourierApiStub;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.pellatia.wizard.steps.anchors.target.TargetView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static net.ixdavel.pellatia.activity.LoggedInCourier.find;
import static net.ixdavel.pellatia.activity.LoggedInCourier.inWindows;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static net.ixdavel.pellatia.tour.TourFragmentTest.atServer;
import static net.ixdavel.pellatia.tour.TourFragmentTest.status;
import static net.ixdavel.pellatia.tour.TourFragmentTest.frames;
import static net.ixdavel.pellatia.wizard.WizardActivityTest.openStep;
import static net.ixdavel.pellatia.wizard.WizardActivityTest.shownStep;
import static net.ixdavel.pellatia.wizard.WizardActivityTest.wizardFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The wizard's add-stops, destination and delivery-target steps (E2), each opened from the wizard that tour
 * info opens, and what they change at the courier API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the delivery-target test reads the wizard's window as drawn
public class WizardStepsTest {

    /**
     * Positions in the wizard's step list; WizardActivityTest uses 1 for the first-stop step and 4
     * for the break step.
     */
    private static final int DESTINATION = 2;
    private static final int ADD_STOPS = 0;
    private static final int DELIVERY_TARGETS = 3;

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    /** The question the step asks (its dialog comes once the looper and the stand-ins answered). */
    private static AlertDialog asked(ActivityController<WizardActivity> wizard) throws Exception {
        // Waits instead of reading once, since the dialog shows only after the looper and the
        // servers' replies. If the wait ends without a dialog, the assertion names the fragments
        // and the latest dialog.
        until("the step asks", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no question; on screen: " + wizard.get().getSupportFragmentManager().getFragments() + ", latest " + dialog,
                dialog instanceof AlertDialog);
        return (AlertDialog) dialog;
    }

    /** The view is on screen: shown, with a size. */
    private static <T extends View> T shown(T view) {
        // isShown alone would pass a view that has never been laid out; the size checks require a
        // layout pass. A null view fails with the message instead of a NullPointerException.
        assertTrue(view + " is not on screen", view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** Whether a text view below view, on screen, reads text. */
    private static boolean showsText(View view, String text) {
        // Depth-first search: a TextView matches only if it is shown, has height and reads exactly
        // the text; otherwise each child of a ViewGroup is searched in order, and the first match
        // ends the walk.
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0 && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Also false for a null view, since instanceof fails on null.
        return false;
    }

    @Test
    public void destinationStepReplacesTheTourEnd() throws Exception {
        String tourPath = CourierApiSession.newTour("Zielwechsel", 3);
        CourierApiStub.Tour serverTour = StubServers.INSTANCE.getCourier().getTours().get(tourPath);
        // The third job is made the tour's end before the wizard opens, so the step has an
        // existing end to replace.
        String previous = serverTour.getJobs().get(2).getId();
        serverTour.setDestinationJobId(previous);
        ActivityController<WizardActivity> wizard = wizardFor(tourPath);

        // The courier picks the second stop as the new end and lets the old one go.
        openStep(wizard, DESTINATION);
        String picked = atServer(tourPath).getStops().get(Tour.Stop.State.OPEN).get(1).getId();
        // Row 1 of the list, the second open stop, becomes the new end.
        find(shownStep(wizard.get()), RecyclerView.class).getChildAt(1).performClick();
        // The negative button is the answer that removes the old end: the wait and the assertions
        // require the job count to drop from 3 to 2 and the old id to be gone.
        asked(wizard).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until("the stand-in has the picked end and not the old one", () -> atServer(tourPath).getDestination() != null
                && picked.equals(atServer(tourPath).getDestination().getId()) && serverTour.getJobs().size() == 2);
        assertEquals(2, serverTour.getJobs().size());
        assertTrue(serverTour.getJobs().stream().noneMatch(job -> job.getId().equals(previous)));
    }

    @Test
    public void destinationStepSetsThePickedStopWhenTheTourHasNone() throws Exception {
        // Five stops and no destination set, unlike the test above.
        String tourPath = CourierApiSession.newTour("Tourende", 5);
        CourierApiStub.Tour serverTour = StubServers.INSTANCE.getCourier().getTours().get(tourPath);
        ActivityController<WizardActivity> wizard = wizardFor(tourPath);

        // The tour has no end: the stop the courier picks becomes it, and the step list shows it.
        openStep(wizard, DESTINATION);
        Tour.Stop picked = atServer(tourPath).getStops().get(Tour.Stop.State.OPEN).get(1);
        shown(find(shownStep(wizard.get()), RecyclerView.class).getChildAt(1)).performClick();
        until("the picked stop is the tour's end at the stand-in", () -> serverTour.getDestinationJobId() != null);
        assertEquals(picked.getId(), atServer(tourPath).getDestination().getId());
        // frames inside the condition lets the list redraw on each try; the picked stop's label
        // appearing anywhere in the step is the sign.
        until("the step list shows the tour's end", () -> {
            frames(wizard.get());
            return showsText(shownStep(wizard.get()), picked.getLabel());
        });

        // Picking the end again only finishes the step: no question, no call.
        Dialog before = ShadowDialog.getLatestDialog();
        // With an end set, the reopened step shows currentDestinationWrapper, which is tapped to
        // keep the current end.
        openStep(wizard, DESTINATION);
        shown(shownStep(wizard.get()).findViewById(R.id.currentDestinationWrapper)).performClick();
        until("the step list is back", () -> {
            frames(wizard.get());
            // The wait ends when that view is gone from the fragment on top, meaning the step list
            // is back.
            return shownStep(wizard.get()).findViewById(R.id.currentDestinationWrapper) == null;
        });
        // The same dialog object as before means no new question was shown.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(picked.getId(), atServer(tourPath).getDestination().getId());
        // Still five jobs: keeping the end removed and added nothing.
        assertEquals(5, serverTour.getJobs().size());
        assertEquals(PreparationStep.Status.FINISHED, status(tourPath, PreparationStep.Name.DESTINATION));
    }

    @Test
    public void addStopsStepAddsTheSearchedPlaceToTheTour() throws Exception {
        String tourPath = CourierApiSession.newTour("Zusatzstopp", 3);
        ActivityController<WizardActivity> wizard = wizardFor(tourPath);

        // The courier searches an address and adds it.
        openStep(wizard, ADD_STOPS);
        // The search must be opened before any text can be entered.
        shownStep(wizard.get()).findViewById(R.id.search).performClick();
        settle();
        frames(wizard.get());
        // The first EditText inside the step gets the address.
        find(shownStep(wizard.get()), EditText.class).setText("Limmerstraße 50");
        ListView results = shownStep(wizard.get()).findViewById(R.id.suggestion_list);
        until("the search finds the address", () -> {
            frames(wizard.get());
            // Polled with frames so the results show once the search answers.
            return results.getAdapter() != null && results.getAdapter().getCount() > 0;
        });
        // The first suggestion is clicked through the ListView's item click, using its own view,
        // position 0 and id 0.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        // The positive button confirms adding the stop.
        asked(wizard).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CourierApiStub.Tour serverTour = StubServers.INSTANCE.getCourier().getTours().get(tourPath);
        // The new stop is appended after the three existing ones, at index 3.
        until("the stop is added at the stand-in", () -> serverTour.getJobs().size() == 4);
        assertEquals(4, serverTour.getJobs().size());
        // startsWith lets the stored address carry more after the street; the full address is the
        // failure message.
        assertTrue(serverTour.getJobs().get(3).getAddress(), serverTour.getJobs().get(3).getAddress().startsWith("Limmerstraße 50"));

        // Back while searching closes the search along with the step: the step list is on top again.
        until("the search is closed", () -> {
            frames(wizard.get());
            // The wait ends once the search button is again in the fragment on top.
            return shownStep(wizard.get()).findViewById(R.id.search) != null;
        });
        shownStep(wizard.get()).findViewById(R.id.search).performClick();
        settle();
        frames(wizard.get());
        // Back while the search is open; finding startTour afterwards shows that the step list is
        // on top.
        wizard.get().onBackPressed();
        settle();
        frames(wizard.get());
        assertNotNull(shownStep(wizard.get()).findViewById(R.id.startTour));
    }

    @Test
    public void deliveryTargetStepSavesTheAnchorSetOnTheMap() throws Exception {
        String tourPath = CourierApiSession.newTour("Zielgebiet", 3);
        CourierApiStub.Tour serverTour = StubServers.INSTANCE.getCourier().getTours().get(tourPath);
        ActivityController<WizardActivity> wizard = wizardFor(tourPath);

        // The step lies on the map screen's map: title, target, indicators and both controls are on screen, the
        // wizard's window lets the map through at the target, and the map frames the tour's stops.
        openStep(wizard, DELIVERY_TARGETS);
        View step = shownStep(wizard.get());
        // The toolbar must carry the anchor step's title string.
        assertEquals(wizard.get().getString(R.string.wizard_anchor_title), ((Toolbar) shown(step.findViewById(R.id.toolbar))).getTitle().toString());
        TargetView target = shown(step.findViewById(R.id.targetView));
        for (int indicator : new int[]{R.id.anchor1, R.id.anchor2, R.id.anchor3, R.id.anchor4, R.id.anchor5}) {
            shown(step.findViewById(indicator));
        }
        assertTrue(showsText(shown(step.findViewById(R.id.setAnchor)), wizard.get().getString(R.string.wizard_anchor_place_anchor)));
        assertTrue(showsText(shown(step.findViewById(R.id.nextStep)), wizard.get().getString(net.ixdavel.pellatia.core.common.R.string.next)));
        // The map is looked up across windows because it belongs to the map screen below the
        // see-through wizard, not to the wizard's own views.
        MapboxMapView map = shown(find(inWindows(R.id.map_view_container), MapboxMapView.class));
        int[] center = new int[2];
        step.findViewById(R.id.center).getLocationOnScreen(center);
        Rect mapOnScreen = new Rect();
        // The center view's screen position must fall inside the map's visible part.
        assertTrue(map.getGlobalVisibleRect(mapOnScreen) && mapOnScreen.contains(center[0], center[1]));
        View window = wizard.get().getWindow().getDecorView();
        // ARGB_8888 keeps an alpha channel, so an alpha of 0 at the center shows the wizard draws
        // nothing over the map there.
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        assertEquals(0, Color.alpha(drawn.getPixel(center[0], center[1])));
        List<Tour.Stop> stops = atServer(tourPath).getStops().get(Tour.Stop.State.OPEN);
        // Every open stop must come into the map's visible region; the wait allows for the camera
        // to move.
        until("the map frames the tour's stops", () -> stops.stream().allMatch(stop -> map.isVisibleOnMap(stop.getLatLng())));

        // "Set delivery target" puts a target at the circle's place and radius on the map's anchor layer.
        step.findViewById(R.id.setAnchor).performClick();
        settle();
        // After one target, indicator 1 is fully opaque and indicator 2 half opaque; a delta of 0
        // demands exact values.
        assertEquals(1f, step.findViewById(R.id.anchor1).getAlpha(), 0f);
        assertEquals(0.5f, step.findViewById(R.id.anchor2).getAlpha(), 0f);
        assertNotNull(map.getMapboxMap().getStyle().getLayer("anchor-area-layer"));
        GeoJsonSource anchorLayer = map.getMapboxMap().getStyle().getSourceAs("anchor-source");
        Feature area = null;
        Feature label = null;
        // With no filter the query returns every feature. The area is the feature typed "anchor"
        // and its label the one typed "index"; if either is missing, the calls on it below throw
        // NullPointerException.
        for (Feature feature : anchorLayer.querySourceFeatures(null)) {
            if ("anchor".equals(feature.getStringProperty("type"))) {
                area = feature;
            } else if ("index".equals(feature.getStringProperty("type"))) {
                label = feature;
            }
        }
        assertEquals("Polygon", area.geometry().type());
        // The map position under the target's center must match the label point to within 1e-9
        // degrees.
        LatLng atTarget = map.getLocationFromScreenPoint(new Point(center[0], center[1]));
        com.mapbox.geojson.Point placed = (com.mapbox.geojson.Point) label.geometry();
        assertEquals(atTarget.getLatitude(), placed.latitude(), 1e-9);
        assertEquals(atTarget.getLongitude(), placed.longitude(), 1e-9);
        // The target's pixel radius converted to meters at the current zoom; the stored radius may
        // differ by 1% of it, so 200 m allows 198 to 202.
        double radius = map.getDistancePerPixels((int) target.getRadius()).meters();
        assertEquals(radius, label.getNumberProperty("radius").doubleValue(), radius * 0.01);

        // Saved: the target reaches the stand-in and the step is finished.
        step.findViewById(R.id.nextStep).performClick();
        // Two separate waits, since the step status and the anchor list may reach the stub at
        // different times.
        until("the step is finished at the stand-in", () -> "finished".equals(serverTour.getPreparation().get("anchor")));
        until("the stand-in has the anchor", () -> atServer(tourPath).getAnchors().size() == 1);
        assertEquals(1, atServer(tourPath).getAnchors().size());
        // The saved anchor must lie where the label was placed, within 1e-6 degrees, a looser
        // bound than on the map.
        assertEquals(atTarget.getLatitude(), atServer(tourPath).getAnchors().get(0).getLatLng().getLatitude(), 1e-6);
        assertEquals(PreparationStep.Status.FINISHED, status(tourPath, PreparationStep.Name.ANCHOR));
    }
}
