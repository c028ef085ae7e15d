/*
 * Runs the flow of adding a stop picked on the map. init supplies the bottom sheet manager, panel,
 * tour fragment and picked position. execute then locks the drawer closed, hides the overlay
 * views, switches the bottom sheet to ADD_STOP, shows the panel at the position and places a
 * marker. The panel reports back through onClicked when its add button is pressed and through the
 * cancel lambda for its cancel button. Both paths end in cancel, which undoes those UI steps and
 * notifies listeners. init must run before execute or cancel, because both use the fields it sets
 * without checks.
 */
package net.ixdavel.pellatia.addcheckpoint;

import android.os.Handler;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashSet;
import java.util.Set;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.android.base.ui.ActivityViewVisibilityToggle;
import net.ixdavel.pellatia.android.base.workflow.Workflow;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.tour.TourFragment;
import net.ixdavel.pellatia.ui.bottomsheets.MapBottomSheetManager;

public class AddCheckpointViaMapWorkflow implements Workflow, AddStopPanel.ActionButtonClickedListener {

    /**
     * Because this is a HashSet, a listener added twice is notified once, and the notification
     * order is unspecified.
     */
    private final Set<StateListener> stateListeners = new HashSet<>();
    private final AddStopLayer addStopLayer;
    private final ActivityViewVisibilityToggle mapOverlayToggle;
    private final DrawerLayout drawerLayout;
    private final Handler handler;

    /**
     * Null until init and null again after cancel, which makes execute a no-op until the next
     * init.
     */
    private LatLng position;
    private AddStopPanel addStopPanel;
    private TourFragment tourFragment;
    private MapBottomSheetManager mapBottomSheetManager;

    public AddCheckpointViaMapWorkflow(Handler handler, AddStopLayer addStopLayer, ActivityViewVisibilityToggle mapOverlayToggle, DrawerLayout drawerLayout) {
        this.handler = handler;
        this.addStopLayer = addStopLayer;
        this.mapOverlayToggle = mapOverlayToggle;
        this.drawerLayout = drawerLayout;
    }

    public void init(MapBottomSheetManager mapBottomSheetManager, AddStopPanel addStopPanel, TourFragment tourFragment, LatLng latLng) {
        this.mapBottomSheetManager = mapBottomSheetManager;
        this.addStopPanel = addStopPanel;
        this.tourFragment = tourFragment;
        this.position = latLng;
    }

    @Override
    public void execute() {
        // Without a position, nothing changes and listeners are not told about an execute.
        if (position != null) {
            for (Workflow.StateListener stateListener : stateListeners) {
                stateListener.onExecute();
            }

            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mapOverlayToggle.hideAllViews();
            mapBottomSheetManager.setState(MapBottomSheetManager.State.ADD_STOP);
            addStopPanel.show(position);
            // Both listeners are set again on every execute, replacing whatever the panel held
            // before.
            addStopPanel.setActionButtonClickedListener(this);
            addStopPanel.setCancelClickListener(view -> cancel());
            addStopLayer.setMarker(position);
        }
    }

    @Override
    public void cancel() {
        // cancel does not check position, so it can run more than once. It needs init to have set
        // mapBottomSheetManager.
        mapBottomSheetManager.setState(MapBottomSheetManager.State.NONE);
        position = null;
        mapOverlayToggle.showAllViews();
        addStopLayer.clearAll();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Listeners hear about the cancel only after the UI has been restored.
        for (Workflow.StateListener stateListener : stateListeners) {
            stateListener.onCancel();
        }
    }

    @Override
    public void addStateListener(Workflow.StateListener stateListener) {
        // A null listener is ignored rather than stored.
        if (stateListener != null) {
            stateListeners.add(stateListener);
        }
    }

    @Override
    public boolean isFinished() {
        // The workflow never reports itself finished and never consumes a back press; both callers
        // get false.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClicked(Place place) {
        cancel();
        // The UI is torn down first, and the checkpoint is added 200 ms later on the handler's
        // thread. The lambda captures the place argument, so clearing position in cancel does not
        // affect it.
        handler.postDelayed(() -> tourFragment.addCheckpoint(place), 200);
    }

}
