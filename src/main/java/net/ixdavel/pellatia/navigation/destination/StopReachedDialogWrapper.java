/*
 * Hosts a StopReachedFragment inside a view chosen by a subclass and acts as that fragment's
 * dialog controller, tracking whether a stop is shown and which stop id it shows. Construction
 * runs the subclass's initViews, then places the fragment into the wrapper view with a replace
 * transaction. show hands a stop to the fragment; hide, dismiss and close clear it, and dismiss
 * and close also notify every registered listener.
 */
package net.ixdavel.pellatia.navigation.destination;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.android.base.activity.BaseActivity;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.model.Tour;

public abstract class StopReachedDialogWrapper implements StopReachedFragment.DialogController, DialogInterface {
    private static final String TAG = "CheckpointReachedDialogWrapper";

    private String checkpointId;
    private boolean showing;

    private final List<StopReachedFragment.DialogController.DialogListener> dialogListeners = new ArrayList<>();

    private final BaseActivity activity;
    private final CourierRepository tripController;
    private StopReachedFragment stopReachedFragment;

    protected StopReachedDialogWrapper(BaseActivity activity, CourierRepository tripController) {
        this.activity = activity;
        this.tripController = tripController;

        // initViews must run first because initFragment needs getWrapperView() to return the
        // container view. Because this happens inside the superclass constructor, subclass field
        // initializers have not yet run.
        initViews();
        initFragment();
    }

    protected Activity getActivity() {
        return activity;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void dismiss() {
        hide();
        for (StopReachedFragment.DialogController.DialogListener currentListener : dialogListeners) {
            currentListener.onDismiss();
        }
    }

    @Override
    public void close() {
        hide();
        for (StopReachedFragment.DialogController.DialogListener currentListener : dialogListeners) {
            currentListener.onClose();
        }
    }

    @Override
    public void addDialogListener(StopReachedFragment.DialogController.DialogListener dialogListener) {
        if (dialogListener != null) {
            // Null listeners and ones already present, by equals, are ignored, so each listener is
            // notified at most once per dismiss or close.
            if (!dialogListeners.contains(dialogListener)) {
                dialogListeners.add(dialogListener);
            }
        }
    }

    protected void hide() {
        showing = false;
        checkpointId = null;
        if (stopReachedFragment != null) {
            stopReachedFragment.setStop(null);
        }
    }

    abstract public boolean onBackPressed();

    public void show(Tour.Stop stop) {
        // A null stop keeps the previous checkpoint id while the fragment is cleared, and the
        // wrapper still counts as showing.
        if (stop != null) {
            checkpointId = stop.getId();
        }

        stopReachedFragment.setStop(stop);
        showing = true;
    }

    public String getCheckpointId() {
        return checkpointId;
    }

    private void initFragment() {
        if (stopReachedFragment == null) {
            stopReachedFragment = new StopReachedFragment();
        }
        stopReachedFragment.setDialogController(this);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(getWrapperView().getId(), stopReachedFragment, "StopReached");
        transaction.commit();

        stopReachedFragment.setCourierRepository(tripController);
    }

    abstract protected View getWrapperView();

    abstract protected void initViews();
}
