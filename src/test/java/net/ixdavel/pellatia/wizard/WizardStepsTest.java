package net.ixdavel.pellatia.wizard;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.model.Tour.PreparationStep;
import net.ixdavel.pellatia.stubs.CourierApiStub;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static net.ixdavel.pellatia.activity.LoggedInCourier.find;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static net.ixdavel.pellatia.tour.TourFragmentTest.atServer;
import static net.ixdavel.pellatia.tour.TourFragmentTest.status;
import static net.ixdavel.pellatia.tour.TourFragmentTest.frames;
import static net.ixdavel.pellatia.wizard.WizardActivityTest.openStep;
import static net.ixdavel.pellatia.wizard.WizardActivityTest.shownStep;
import static net.ixdavel.pellatia.wizard.WizardActivityTest.wizardFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The wizard's add-stops, destination and delivery-target steps (E2), each opened from the wizard that tour
 * info opens, and what they change at the courier API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WizardStepsTest {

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
        until("the step's question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no question; on screen: " + wizard.get().getSupportFragmentManager().getFragments() + ", latest " + dialog,
                dialog instanceof AlertDialog);
        return (AlertDialog) dialog;
    }

    @Test
    public void destinationStepReplacesTheTourEnd() throws Exception {
        String tourPath = CourierApiSession.newTour("Zielwechsel", 3);
        CourierApiStub.Tour serverTour = StubServers.INSTANCE.getCourier().getTours().get(tourPath);
        String previous = serverTour.getJobs().get(2).getId();
        serverTour.setDestinationJobId(previous);
        ActivityController<WizardActivity> wizard = wizardFor(tourPath);

        // The courier picks the second stop as the new end and lets the old one go.
        openStep(wizard, DESTINATION);
        String picked = atServer(tourPath).getStops().get(Tour.Stop.State.OPEN).get(1).getId();
        find(shownStep(wizard.get()), RecyclerView.class).getChildAt(1).performClick();
        asked(wizard).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until("the stand-in has the picked end and not the old one", () -> atServer(tourPath).getDestination() != null
                && picked.equals(atServer(tourPath).getDestination().getId()) && serverTour.getJobs().size() == 2);
        assertEquals(2, serverTour.getJobs().size());
        assertTrue(serverTour.getJobs().stream().noneMatch(job -> job.getId().equals(previous)));
    }

    @Test
    public void addStopsStepAddsTheSearchedPlaceToTheTour() throws Exception {
        String tourPath = CourierApiSession.newTour("Zusatzstopp", 3);
        ActivityController<WizardActivity> wizard = wizardFor(tourPath);

        // The courier searches an address and adds it.
        openStep(wizard, ADD_STOPS);
        shownStep(wizard.get()).findViewById(R.id.search).performClick();
        settle();
        frames(wizard.get());
        find(shownStep(wizard.get()), EditText.class).setText("Limmerstraße 50");
        ListView results = shownStep(wizard.get()).findViewById(R.id.suggestion_list);
        until("the search's suggestions", () -> {
            frames(wizard.get());
            return results.getAdapter() != null && results.getAdapter().getCount() > 0;
        });
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        asked(wizard).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CourierApiStub.Tour serverTour = StubServers.INSTANCE.getCourier().getTours().get(tourPath);
        until("the stand-in has the added stop", () -> serverTour.getJobs().size() == 4);
        assertEquals(4, serverTour.getJobs().size());
        assertTrue(serverTour.getJobs().get(3).getAddress(), serverTour.getJobs().get(3).getAddress().startsWith("Limmerstraße 50"));
    }

    @Test
    public void deliveryTargetStepSavesTheAnchorSetOnTheMap() throws Exception {
        String tourPath = CourierApiSession.newTour("Zielgebiet", 3);
        ActivityController<WizardActivity> wizard = wizardFor(tourPath);

        openStep(wizard, DELIVERY_TARGETS);
        shownStep(wizard.get()).findViewById(R.id.setAnchor).performClick();
        settle();
        shownStep(wizard.get()).findViewById(R.id.nextStep).performClick();
        until("the stand-in has the anchor", () -> atServer(tourPath).getAnchors().size() == 1);
        assertEquals(1, atServer(tourPath).getAnchors().size());
        until("the stand-in has the anchor step finished", () -> status(tourPath, PreparationStep.Name.ANCHOR) == PreparationStep.Status.FINISHED);
        assertEquals(PreparationStep.Status.FINISHED, status(tourPath, PreparationStep.Name.ANCHOR));
    }
}
