package net.ixdavel.pellatia.tour;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.model.Tour;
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
import static net.ixdavel.pellatia.tour.TourFragmentTest.atServer;
import static net.ixdavel.pellatia.tour.TourFragmentTest.drawerWith;
import static net.ixdavel.pellatia.tour.TourFragmentTest.frames;
import static net.ixdavel.pellatia.tour.TourFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tour info in the drawer (C3): the preparation wizard opens on its step list (E1), where opening a
 * step tells the stand-in it was viewed; deleting the tour brings back the empty drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class TourInfoFragmentTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    private static View tourInfo(TourFragment drawer) throws InterruptedException {
        drawer.toolbar.getMenu().performIdentifierAction(R.id.tourInfo, 0);
        settle();
        return drawer.getActivity().getSupportFragmentManager().findFragmentByTag("dialog").getView();
    }

    private static Tour.PreparationStep.Status status(String tourPath, Tour.PreparationStep.Name name) throws Exception {
        return atServer(tourPath).getPreparationStep().stream().filter(it -> it.getName() == name).findFirst().get().getStatus();
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void tourInfoOpensTheWizardAndDeletesTheTour() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        String tourPath = CourierApiSession.newTour("Info", 2);
        TourFragment drawer = drawerWith(map, tourPath);

        View info = tourInfo(drawer);
        // Hannover Mitte's feature config has no order lock.
        assertEquals(View.GONE, info.findViewById(R.id.lockTourOrder).getVisibility());
        info.findViewById(R.id.tourWizard).performClick();
        Intent toWizard = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WizardActivity.class.getName(), toWizard.getComponent().getClassName());

        ActivityController<WizardActivity> wizard = Robolectric.buildActivity(WizardActivity.class, toWizard).setup();
        settle();
        frames(wizard.get());
        RecyclerView steps = find(wizard.get().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(5, steps.getAdapter().getItemCount());
        steps.getChildAt(2).performClick();
        until(() -> status(tourPath, Tour.PreparationStep.Name.DESTINATION) == Tour.PreparationStep.Status.VIEWED);
        assertEquals(Tour.PreparationStep.Status.VIEWED, status(tourPath, Tour.PreparationStep.Name.DESTINATION));
        // The system closes the wizard while the step is open: the workflow is cancelled quietly.
        wizard.pause().stop().destroy();
        settle();

        tourInfo(drawer).findViewById(R.id.deleteTour).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(drawer.tourRepository.getHasTour());
        View empty = map.get().getSupportFragmentManager().findFragmentById(R.id.empty_trip_fragment).getView();
        frames(map.get());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
