/*
 * Runs a correction of one stop's location. initCheckpointCorrectionWorkflow stores the fragment
 * host, map and stop id. execute() then loads the stop from TourRepository, stops any active
 * navigation, clears the trip layer, hides the activity's views and adds a StopCorrectionFragment
 * on the back stack. The fragment reports back through onFinished or onCancel, and a navigation
 * start is caught by onRoutingStartedDelegate. Each of these leads to resetStates, which
 * unregisters that delegate, pops the fragment, redraws checkpoints and shows the views again
 * before the StateListeners are told. The init call must come before execute(), because even the
 * failure path uses the fragment manager and the view toggle.
 */
package net.ixdavel.pellatia.correction;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashSet;
import java.util.Set;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.android.base.ui.ActivityViewVisibilityToggle;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment;
import net.ixdavel.pellatia.android.base.workflow.Workflow;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.core.common.R;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.map.StopLayer;
import net.ixdavel.pellatia.map.infrastructure.MapView;

public class StopCorrectionWorkflow implements Workflow<Tour.Stop>,
        StopCorrectionFragment.CheckpointCorrectionListener {

    /**
     * Used as both the fragment tag and the back-stack name. resetStates pops the back stack up to
     * and including the entry with this name.
     */
    private static final String CLOSURE_REPORT_FRAGMENT_BACKSTACK_LABEL = "ClosureReportFragment";

    private final Context context;
    @NonNull
    private final TourRepository tourRepository;
    @NonNull
    private final NavigationSdk navigationSdk;
    @NonNull
    private final StopLayer tripLayer;

    private final PlaceDataSource placeDataSource;

    /**
     * Id of the stop under correction. It is null after any cancel or finish until init sets it
     * again.
     */
    private String stopId;

    private FragmentManager fragmentManager;
    private int fragmentContainerId;
    private MapView mapView;
    private PellatiaFragment pellatiaFragment;
    private ActivityViewVisibilityToggle activityViewVisibilityToggle;

    /**
     * Because this is a HashSet, adding the same listener twice registers it once, and listeners
     * are notified in no defined order.
     */
    private final Set<StateListener> stateListeners = new HashSet<>();

    public StopCorrectionWorkflow(Context context,
                                  @NonNull TourRepository tourRepository,
                                  @NonNull NavigationSdk navigationSdk,
                                  @NonNull StopLayer tripLayer,
                                  PlaceDataSource placeDataSource) {
        this.context = context;
        this.tourRepository = tourRepository;
        this.navigationSdk = navigationSdk;
        this.tripLayer = tripLayer;
        this.placeDataSource = placeDataSource;
    }

    /**
     * Stores references only. Nothing is shown or registered until execute() runs.
     */
    public void initCheckpointCorrectionWorkflow(FragmentManager fragmentManager,
                                                 ActivityViewVisibilityToggle activityViewVisibilityToggle,
                                                 MapView mapView,
                                                 int fragmentContainerId,
                                                 String stopId) {
        this.fragmentManager = fragmentManager;
        this.activityViewVisibilityToggle = activityViewVisibilityToggle;
        this.mapView = mapView;
        this.fragmentContainerId = fragmentContainerId;
        this.stopId = stopId;
    }

    @Override
    public void execute() {
        Tour.Stop stop = getStop(stopId);

        if (stop != null) {
            for (StateListener stateListener : stateListeners) {
                stateListener.onExecute();
            }


            if(navigationSdk.getNavigationActive()) {
                navigationSdk.stopNavigation();
            }

            // The delegate is registered only now, after any active navigation was stopped, and
            // resetStates removes it again. While it is registered, any navigation start cancels
            // the correction.
            navigationSdk.getNavigationEventHandler().addOnNavigationStartedListener(onRoutingStartedDelegate);

            hideAllCheckpoints();
            activityViewVisibilityToggle.hideAllViews();
            showCheckpointLocationCorrectionFragment(stop);
        } else {
            // The failure path still goes through resetStates. So fragmentManager and
            // activityViewVisibilityToggle from init must be set even when the stop cannot be
            // loaded, and listeners get onCancel rather than onExecute.
            cancel();
            PellatiaToast.show(R.string.error_could_not_load_data);
        }
    }

    /**
     * Any exception from the repository is logged and treated as "not found".
     */
    @Nullable
    private Tour.Stop getStop(String stopId) {
        try {
            return tourRepository.getStopById(stopId);
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
            return null;
        }
    }

    @Override
    public boolean isFinished() {
        // Always returns false. The end of the workflow is reported through onFinish or onCancel
        // on the StateListeners.
        return false;
    }

    @Override
    public void cancel() {
        resetStates();
        for (StateListener stateListener : stateListeners) {
            stateListener.onCancel();
        }
    }

    @Override
    public void addStateListener(StateListener<Tour.Stop> stateListener) {
        if (stateListeners != null) {
            stateListeners.add(stateListener);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Valid only after execute() has shown the fragment. Before that, pellatiaFragment is null.
        return pellatiaFragment.onBackPressed();
    }

    private void hideAllCheckpoints() {
        tripLayer.clearAll();
    }

    private void showCheckpointLocationCorrectionFragment(@NonNull Tour.Stop stop) {
        // The fragment keeps this workflow as its listener. The same instance is also stored in
        // pellatiaFragment so that back presses can be passed to it.
        StopCorrectionFragment fragment = new StopCorrectionFragment();
        fragment.setStop(stop);
        fragment.setCheckpointCorrectionListener(this);
        fragment.setMapView(mapView);
        pellatiaFragment = fragment;

        // commit() schedules the transaction rather than running it at once, so the fragment is
        // added after execute() returns.
        fragmentManager.beginTransaction().add(fragmentContainerId,
                fragment,
                CLOSURE_REPORT_FRAGMENT_BACKSTACK_LABEL)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(CLOSURE_REPORT_FRAGMENT_BACKSTACK_LABEL)
                .commit();
    }

    @Override
    public void onCancel() {
        cancel();
    }

    @Override
    public void onFinished(Place place) {
        try {
            // This must run before resetStates, because resetStates sets stopId to null. A
            // repository failure is only logged: the workflow still resets and listeners still get
            // onFinish with the chosen place, so they are not told that the save failed.
            tourRepository.updateStopPlace(stopId, place.getLatLng(), place.getLabel());
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }

        resetStates();
        for (StateListener stateListener : stateListeners) {
            stateListener.onFinish(place);
        }
    }

    /**
     * Shared by cancel and finish. Each call pops the back stack up to and including the entry
     * named CLOSURE_REPORT_FRAGMENT_BACKSTACK_LABEL, if there is one.
     */
    private void resetStates() {
        // Undoes the registration made in execute(). Without it, the delegate would keep
        // cancelling this workflow on every later navigation start.
        navigationSdk.getNavigationEventHandler().removeOnNavigationStartedListener(onRoutingStartedDelegate);

        this.stopId = null;
        // popBackStack in the fragment library is asynchronous, so the fragment is removed after
        // this method returns.
        fragmentManager.popBackStack(CLOSURE_REPORT_FRAGMENT_BACKSTACK_LABEL,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showCheckpoints();
        activityViewVisibilityToggle.showAllViews();
    }

    private void showCheckpoints() {
        tripLayer.drawCheckpoints();
    }

    /**
     * Any navigation start while the correction is open ends it as a cancel, with the usual reset
     * and onCancel notifications.
     */
    private final NavigationEventHandler.OnNavigationStartedListener onRoutingStartedDelegate = new NavigationEventHandler.OnNavigationStartedListener() {
        @Override
        public void onNavigationStarted(@NonNull Routable route) {
            cancel();
        }
    };
}
