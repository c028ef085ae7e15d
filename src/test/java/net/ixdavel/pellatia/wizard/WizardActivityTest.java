/*
 * Drives the tour preparation wizard through Robolectric against servers started once for the
 * class, and checks each result on the server side through atServer and status. wizardFor opens
 * the wizard the way a courier does, through the map screen's tour drawer and the tour info
 * dialog, and returns its controller. shownStep and openStep are also imported by other wizard
 * tests: one finds the fragment on top, the other taps a row of the wizard's step list. Each
 * action is followed by settle, frames or until, so asynchronous server calls and layout passes
 * finish before anything is read.
 */
package net.ixdavel.pellatia.wizard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.model.Tour.PreparationStep;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.pellatia.tour.TourFragment;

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
import static net.ixdavel.pellatia.tour.TourFragmentTest.atServer;
import static net.ixdavel.pellatia.tour.TourFragmentTest.status;
import static net.ixdavel.pellatia.tour.TourFragmentTest.drawerWith;
import static net.ixdavel.pellatia.tour.TourFragmentTest.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tour preparation wizard opened from tour info (E1, E2): the first-stop step prioritises the
 * picked stop, the break step stores a shift break, and "start" finishes the preparation at the
 * courier API stand-in and returns to the map screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WizardActivityTest {

    @BeforeClass
    public static void startServers() {
        // Started once for the whole class; the test then makes its own tour with
        // CourierApiSession.newTour.
        StubServers.start();
    }

    /** The fullscreen fragment on top of the wizard. */
    static View shownStep(WizardActivity wizard) {
        List<Fragment> fragments = wizard.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list counts as the one shown. With no fragments this
        // throws IndexOutOfBoundsException, and getView is null for a fragment without a view.
        return fragments.get(fragments.size() - 1).getView();
    }

    static void openStep(ActivityController<WizardActivity> wizard, int position) throws InterruptedException {
        RecyclerView steps = find(shownStep(wizard.get()), RecyclerView.class);
        // Scrolling and a frame come first because findViewHolderForAdapterPosition returns null
        // for a position that has no laid-out holder, and the click below would then throw.
        steps.scrollToPosition(position);
        frames(wizard.get());
        steps.findViewHolderForAdapterPosition(position).itemView.performClick();
        // settle and frames let the opened step's fragment appear before the caller reads
        // shownStep.
        settle();
        frames(wizard.get());
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    /** A new tour of three stops, its wizard opened from tour info on the map screen. */
    static ActivityController<WizardActivity> wizardFor(String tourPath) throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        TourFragment drawer = drawerWith(map, tourPath);
        // Taps the drawer toolbar's tour info action; after settle its dialog is found by the tag
        // "dialog".
        drawer.toolbar.getMenu().performIdentifierAction(R.id.tourInfo, 0);
        settle();
        map.get().getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.tourWizard).performClick();
        // The intent the tap recorded is taken from the application and used below to build the
        // wizard, since the recorded start does not create the activity.
        Intent toWizard = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        map.pause(); // the wizard is see-through: the map screen stays visible below it
        // setup runs create, start, resume and makes the wizard visible, so it is on screen when
        // returned.
        ActivityController<WizardActivity> wizard = Robolectric.buildActivity(WizardActivity.class, toWizard).setup();
        settle();
        return wizard;
    }

    @Test
    public void firstStopAndBreakStepsThenStartFinishTheTourPreparation() throws Exception {
        String tourPath = CourierApiSession.newTour("Wizard", 3);
        ActivityController<WizardActivity> wizard = wizardFor(tourPath);

        // First stop: the courier picks the second stop and confirms.
        String second = atServer(tourPath).getStops().get(Tour.Stop.State.OPEN).get(1).getId();
        // Position 1 of the step list is the first-stop step; the second open stop's id is read
        // beforehand so the server's current stop can be compared with it.
        openStep(wizard, 1);
        // Row 1 of the step's list is the second stop, matching second; getChildAt counts laid-out
        // children, so this holds while the list is scrolled to its top.
        find(shownStep(wizard.get()), RecyclerView.class).getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on both the step status and the server's current stop, since the confirmation
        // reaches the server asynchronously; the null check avoids a NullPointerException while no
        // stop is current.
        until("the stand-in has the first-stop step finished and the stop first", () -> status(tourPath, PreparationStep.Name.FIRST_STOP) == PreparationStep.Status.FINISHED
                && atServer(tourPath).getCurrentStop() != null && second.equals(atServer(tourPath).getCurrentStop().getId()));
        assertEquals(PreparationStep.Status.FINISHED, status(tourPath, PreparationStep.Name.FIRST_STOP));
        assertEquals(second, atServer(tourPath).getCurrentStop().getId());

        // Shift break: 30 minutes at the slider's time, saved.
        openStep(wizard, 4);
        // The courier drags the slider to the break time (its label shows while dragging).
        View slider = shownStep(wizard.get()).findViewById(R.id.slider);
        // The drag runs along the slider's vertical middle from one third to half its width. Down,
        // move and up share the down time now and are spaced 50 ms apart, so they form one
        // gesture.
        float y = slider.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, slider.getWidth() / 3f, y, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, slider.getWidth() / 2f, y, 0));
        // A frame between move and up lets the slider draw while it is still held.
        frames(wizard.get());
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, slider.getWidth() / 2f, y, 0));
        frames(wizard.get());
        shownStep(wizard.get()).findViewById(R.id.duration30).performClick();
        shownStep(wizard.get()).findViewById(R.id.save).performClick();
        until("the stand-in has the break step finished and the break", () -> status(tourPath, PreparationStep.Name.BREAK) == PreparationStep.Status.FINISHED
                && !atServer(tourPath).getShiftBreaks().isEmpty());
        assertEquals(PreparationStep.Status.FINISHED, status(tourPath, PreparationStep.Name.BREAK));
        // The 30-minute duration picked with duration30 must arrive as the first break's duration.
        assertEquals(30, atServer(tourPath).getShiftBreaks().get(0).getDuration().inWholeMinutes());

        // Start: every step is finished at the stand-in and the wizard returns to the map.
        frames(wizard.get());
        // shownStep is read again instead of being reused, because the fragment on top changes
        // after saving.
        shownStep(wizard.get()).findViewById(R.id.startTour).performClick();
        until("the wizard finishes", () -> wizard.get().isFinishing());
        assertTrue(wizard.get().isFinishing());
        // The wizard must have set RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(wizard.get()).getResultCode());
        // No preparation step may be left in any status other than FINISHED; an empty step list
        // would also pass.
        assertFalse(atServer(tourPath).getPreparationStep().stream().anyMatch(it -> it.getStatus() != PreparationStep.Status.FINISHED));
    }
}
