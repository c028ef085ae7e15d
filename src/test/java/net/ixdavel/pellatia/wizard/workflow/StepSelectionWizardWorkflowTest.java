package net.ixdavel.pellatia.wizard.workflow;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.concurrent.Executors;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity;
import net.ixdavel.pellatia.android.base.workflow.Workflow;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.UseCaseTourRepository;
import net.ixdavel.pellatia.courier.changeset.SchedulingChangesetValidator;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.model.Tour.PreparationStep;
import net.ixdavel.pellatia.databinding.ActivityWizardBinding;
import net.ixdavel.pellatia.wizard.steps.WizardStep;
import net.ixdavel.pellatia.wizard.steps.firststop.FirstStopStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tour preparation wizard as TourWizardModule builds it: opening a step tells the courier API
 * stand-in it was viewed, picking the first stop prioritises it there and finishes the step, and
 * "start navigation" finishes the whole preparation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StepSelectionWizardWorkflowTest.App.class)
public class StepSelectionWizardWorkflowTest {

    /** The app's base application (BaseActivity reads it), without the app's start. */
    public static class App extends BaseApplication {
        @Override public void onDestroy() {}
    }

    /** The wizard screen's frame: a fullscreen-fragment activity in the courier day theme, as WizardActivity. */
    public static class Host extends FullscreenFragmentActivity {
        @Override
        public StyleProvider getThemeProvider() {
            return new StyleProvider() {
                @Override public int getLightStyle() { return R.style.AppTheme_Day_Courier; }
                @Override public int getDarkStyle() { return R.style.AppTheme_Night_Courier; }
                @Override public boolean getDarkStyleActive() { return false; }
            };
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ActivityWizardBinding binding = ActivityWizardBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            setFullScreenWrapperId(binding.fullscreenFragmentWrapper.getId());
        }

        @Override public boolean isVisible() { return true; }
        @Override public void showAllViews() {}
        @Override public void hideAllViews() {}
    }

    @Test
    public void firstStopStepAndStartNavigationReachTheServer() throws Exception {
        CourierClient client = CourierApiSession.client();
        UseCaseTourRepository repository = CourierApiSession.repository(client);
        Tour[] created = new Tour[1];
        repository.createTour("Assistent", new LatLng(52.3744, 9.7386), "Kröpcke 1, Hannover", new TourRepository.CreateTourCallback() {
            @Override public void onCreated(Tour tour) { created[0] = tour; }
            @Override public void onFailed(Exception e) { throw new AssertionError(e); }
        });
        until("the created tour", () -> created[0] != null && repository.getTour() != null);
        repository.addStop(new LatLng(52.38, 9.73), "Lister Meile 20, Hannover");
        until("the tour with its added stop", () -> repository.getFlatStops().size() == 2 && !repository.getUpdating());

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Context context = host.getApplicationContext();
        FirstStopStep firstStopStep = new FirstStopStep(() -> host, repository);
        StopEntryCreator stopEntryCreator = new StopEntryCreator(new ContextProvider() {
            @Override public Context getApplicationContext() { return context; }
            @Override public Context getActivityContext() { return host; }
        }, repository, List.<WizardStep>of(firstStopStep));
        SchedulingChangesetValidator changesetValidator = new SchedulingChangesetValidator(Executors.newSingleThreadScheduledExecutor(),
                repository, client, Duration.Companion.fromSeconds(30), Duration.Companion.fromSeconds(5), repository);
        StepSelectionWizardWorkflow workflow = new StepSelectionWizardWorkflow(() -> host, repository, changesetValidator, stopEntryCreator);
        boolean[] finished = new boolean[1];
        workflow.addStateListener(new Workflow.AbstractStateListener<Object>() {
            @Override public void onFinish(Object result) { finished[0] = true; }
        });

        workflow.execute();
        workflow.onStepSelected(firstStopStep);
        until("the stand-in has the first-stop step viewed", () -> step(reload(client, repository), PreparationStep.Name.FIRST_STOP).getStatus() == PreparationStep.Status.VIEWED);

        Tour.Stop second = repository.getStops().get(Tour.Stop.State.OPEN).get(1);
        firstStopStep.onStopClicked(second);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the stand-in has the first-stop step finished", () -> step(reload(client, repository), PreparationStep.Name.FIRST_STOP).getStatus() == PreparationStep.Status.FINISHED);
        assertEquals(second.getId(), reload(client, repository).getCurrentStop().getId());

        workflow.onStartNavigationClicked();
        until("the workflow finishes", () -> finished[0]);
        assertTrue(reload(client, repository).getPreparationStep().stream().allMatch(it -> it.getStatus() == PreparationStep.Status.FINISHED));
        changesetValidator.stop();
    }

    private static Tour reload(CourierClient client, UseCaseTourRepository repository) {
        try {
            return client.getTour(repository.getTourId(), CourierApiSession.CONFIG.getInstanceId());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static PreparationStep step(Tour tour, PreparationStep.Name name) {
        return tour.getPreparationStep().stream().filter(it -> it.getName() == name).findFirst().orElseThrow();
    }
}
