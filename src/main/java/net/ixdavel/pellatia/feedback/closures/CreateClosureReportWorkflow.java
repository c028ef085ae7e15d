/*
 * Drives the closure-report flow on a fullscreen fragment activity: the user selects closure
 * points on the map, fills in a report, and the report goes to the feedback handler. execute
 * attaches a selection fragment. Its onClosureSelected callback stacks a report fragment on top
 * and at the same time moves the camera to frame the points and captures a screenshot. The report
 * fragment's send and cancel callbacks each detach both layers, one per detach call. Sending
 * finishes the workflow, while cancelling reopens selection. currentState and the two fragment
 * fields route back presses, and registered StateListeners hear execute, finish and cancel.
 */
package net.ixdavel.pellatia.feedback.closures;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;
import net.ixdavel.pellatia.android.base.activity.BaseActivity;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity;
import net.ixdavel.pellatia.android.base.workflow.Workflow;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.feature.feedback.R;
import net.ixdavel.pellatia.feedback.FeedbackController;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.feedback.closures.model.ClosureReport;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureReportFragment;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureSelectionFragment;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder;
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator;

public class CreateClosureReportWorkflow implements Workflow<Void>, ClosureSelectionFragment.ClosureSelectedListener, ClosureReportFragment.ClosureReportListener {
    /**
     * One millisecond, so the framing move in processScreenshot completes almost at once and the
     * screenshot follows right after.
     */
    public static final Duration CAMERA_DURATION = Duration.Companion.fromMilliseconds(1);
    private final CurrentActivityProvider currentActivityProvider;
    private final MapViewProvider mapViewProvider;
    private final ContextProvider contextProvider;
    private final CameraHandler cameraHandler;
    private final FeedbackController feedbackController;
    /**
     * Kept in a HashSet, so adding the same listener twice registers it once; cancel empties the
     * set.
     */
    private final Set<StateListener<Void>> stateListener = new HashSet<>();
    private final FeedbackHandler feedbackHandler;
    private ScreenshotCreator screenshotCreator;
    /**
     * Set asynchronously by the screenshot callback and reset to null on each new selection, so it
     * is null until the latest capture completes.
     */
    private Bitmap screenshot;
    private boolean finished;
    private ClosureReportFragment closureReportFragment;
    private ClosureSelectionFragment closureSelectionFragment;
    private FullscreenFragmentActivity fullscreenFragmentActivity;
    /**
     * Together with the two fragment fields, decides in onBackPressed which fragment receives the
     * press.
     */
    private State currentState = State.SELECTION;
    private MapView mapView;
    private CameraUpdate lastCameraUpdate;

    public CreateClosureReportWorkflow(
            FeedbackController feedbackController,
            MapViewProvider mapViewProvider,
            CurrentActivityProvider currentActivityProvider,
            ContextProvider contextProvider,
            CameraHandler cameraHandler,
            FeedbackHandler feedbackHandler,
            ScreenshotCreator screenshotCreator
    ) {
        this.feedbackController = feedbackController;
        this.mapViewProvider = mapViewProvider;
        this.currentActivityProvider = currentActivityProvider;
        this.contextProvider = contextProvider;
        this.cameraHandler = cameraHandler;
        this.feedbackHandler = feedbackHandler;
        this.screenshotCreator = screenshotCreator;
    }

    @Override
    public void onReportSend(ClosureReport closureReport) {
        // If the report is sent before the camera move and capture have finished, there is no
        // screenshot yet, so a toast is shown and the report is not handed on.
        if (screenshot != null) {
            feedbackHandler.handleClosures(closureReport, screenshot);
        } else {
            PellatiaToast.show(ResourceUtils.getString(contextProvider.getActivityContext(), R.string.feedback_ticket_not_created));
        }
        currentState = State.SELECTION;
        closureSelectionFragment.clearAll();
        closureSelectionFragment = null;
        closureReportFragment = null;
        // Two detaches: the first removes the report fragment and the second the selection
        // fragment beneath it.
        fullscreenFragmentActivity.detachFullscreenFragment();
        fullscreenFragmentActivity.detachFullscreenFragment();
        notifyFinishListener();
    }

    @Override
    public void onCanceled(List<LatLng> closureLocations) {
        // The report fragment and the selection fragment beneath it are removed here. Selection
        // reopens with the same points so the user can adjust them.
        fullscreenFragmentActivity.detachFullscreenFragment();
        closureReportFragment = null;
        fullscreenFragmentActivity.detachFullscreenFragment();
        showClosureSelection(closureLocations);
    }

    private void showClosureReportFragment(List<LatLng> closureLocations) {
        currentState = State.REPORT;
        // A fresh report fragment per selection; the points go in by setter, unlike the selection
        // fragment, which receives them through its arguments.
        closureReportFragment = new ClosureReportFragment();
        closureReportFragment.setClosureLocation(closureLocations);
        closureReportFragment.setClosureReportListener(this);
        closureReportFragment.setFeedbackController(feedbackController);
        closureReportFragment.setMapView(mapViewProvider.getMapView());

        fullscreenFragmentActivity.attachFullscreenFragment(closureReportFragment);
    }

    private void showClosureSelection(
            List<LatLng> closureLocations
    ) {
        currentState = State.SELECTION;
        closureSelectionFragment = new ClosureSelectionFragment();
        closureSelectionFragment.setMapView(mapViewProvider.getMapView());
        closureSelectionFragment.setClosureSelectedListener(this);

        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putSerializable takes a Serializable and the List
        // parameter is not declared as one.
        bundle.putSerializable("closure-locations", new ArrayList<>(closureLocations));
        closureSelectionFragment.setArguments(bundle);

        fullscreenFragmentActivity.attachFullscreenFragment(closureSelectionFragment);
        // Runs both on the first show and when selection reopens after a cancelled report.
        adjustCamera();
    }

    private void adjustCamera() {
        MapView mapView = mapViewProvider.getMapView();
        // With no map view or no known center, the camera is left as it is.
        if (mapView != null) {
            LatLng center = mapView.getMapCenter();
            if (center != null) {
                // Navigation view mode is turned off before the camera is set north-up (bearing 0)
                // and flat (tilt 0) over the current center.
                cameraHandler.disableNavigationViewMode();
                CameraUpdate cameraUpdate = CameraUpdateBuilder.getNewInstance()
                        .setBearing(0)
                        .setPosition(center)
                        .setTilt(0)
                        .build();
                cameraHandler.animateCamera(cameraUpdate);
            }
        }
    }

    private void notifyFinishListener() {
        // Set before the loop, so isFinished already returns true inside each listener's onFinish.
        finished = true;
        for (StateListener<Void> stateListener : stateListener) {
            stateListener.onFinish(null);
        }
    }

    @Override
    public void execute() {
        BaseActivity currentActivity = currentActivityProvider.getCurrentActivity();
        // In any other activity nothing happens: no listener hears onExecute and the workflow
        // stays unfinished.
        if (currentActivity instanceof FullscreenFragmentActivity) {
            fullscreenFragmentActivity = (FullscreenFragmentActivity) currentActivity;
            notifyExecuteListener();

            // Selection starts with no points.
            showClosureSelection(Collections.emptyList());
        }
    }

    private void notifyExecuteListener() {
        for (StateListener<Void> stateListener : stateListener) {
            stateListener.onExecute();
        }
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void cancel() {
        // Listeners hear onCancel once and are then dropped, so no later notification reaches
        // them.
        finished = true;
        for (StateListener<Void> stateListener : stateListener) {
            stateListener.onCancel();
        }
        stateListener.clear();
        // The report fragment exists only after a selection, so the extra detach for it is needed
        // just then.
        if (closureReportFragment != null) {
            fullscreenFragmentActivity.detachFullscreenFragment();
        }
        fullscreenFragmentActivity.detachFullscreenFragment();
    }

    @Override
    public void addStateListener(StateListener stateListener) {
        this.stateListener.add(stateListener);
    }

    @Override
    public boolean onBackPressed() {
        if (currentState == State.REPORT && closureReportFragment != null) {
            return closureReportFragment.onBackPressed();
        }
        // With no points selected the press is not consumed and false is returned, leaving the
        // caller to handle back.
        if (currentState == State.SELECTION && closureSelectionFragment != null && closureSelectionFragment.hasLocations()) {
            return closureSelectionFragment.onBackPressed();
        }
        return false;
    }

    @Override
    public void onClosureSelected(List<LatLng> closurePoints) {
        showClosureReportFragment(closurePoints);
        // Cleared after the report fragment is shown, so onReportSend cannot pick up the previous
        // selection's bitmap while the new capture is pending.
        screenshot = null;
        processScreenshot(closurePoints);
    }

    // Moves the camera onto the selected closure and takes a screenshot once it has arrived.
    private void processScreenshot(List<LatLng> closurePoints) {
        lastCameraUpdate = getCameraBuilder(closurePoints)
                .setDuration(CAMERA_DURATION)
                .build();

        this.cameraHandler.moveCamera(
                lastCameraUpdate,
                new CameraHandler.CameraUpdateListener() {
                    @Override
                    public void onStart(CameraUpdate update) {

                    }

                    @Override
                    public void onFinish() {
                        mapView = mapViewProvider.getMapView();
                        // The bitmap is stored whenever the creator calls back; nothing waits for
                        // it.
                        screenshotCreator.createScreenshot(bitmap -> screenshot = bitmap);
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    private CameraUpdateBuilder getCameraBuilder(List<LatLng> locations) {
        // 80 dp on the first three sides and 160 dp on the last, in pixels for the current
        // activity; at a density of 2 that is 160 and 320 px.
        int padding = WindowUtils.pxFromDp(contextProvider.getActivityContext(), 80);
        CameraUpdate.Padding paddings = new CameraUpdate.Padding(
                padding,
                padding,
                padding,
                WindowUtils.pxFromDp(contextProvider.getActivityContext(), 160)
        );
        // Framing the points is left to the camera handler; processScreenshot adds the duration
        // before building.
        return cameraHandler.getCameraUpdateBuilderForBoundingBox(locations, paddings);
    }

    private enum State {
        SELECTION,
        REPORT
    }
}
