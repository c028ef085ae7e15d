/*
 * Maps each screen State to one bottom sheet and switches which sheet is shown. setState records
 * the new state at once under a lock. It then queues runnable requests on the executor: a hide-all
 * request if a state other than NONE was active, then a request for the new state. Each request
 * posts the real sheet change to the handler and then blocks its executor thread for the
 * transition duration, so a serial executor spaces changes 350 ms apart. Starting a new switch
 * cancels the previously scheduled request, which is skipped only if it has not started yet.
 */
package net.ixdavel.pellatia.ui.bottomsheets;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.ui.bottomsheets.model.BottomSheet;

public class MapBottomSheetManager implements BottomSheetManager {

    /**
     * Executor threads sleep this long after posting each sheet change.
     */
    private static final Duration STATE_TRANSITION_DURATION = Duration.Companion.fromMilliseconds(350L);

    /**
     * Only setState takes this lock; onDestroy and the add methods do not.
     */
    private final Object mLock = new Object();
    /**
     * Synchronized because it is read on the executor thread and inside the lambda posted to the
     * handler, while callers write it.
     */
    private final Map<State, BottomSheet> managedBottomSheets = Collections.synchronizedMap(new HashMap<>());
    private final BottomSheetStateHandler bottomSheetStateHandler;
    private final Handler handler;
    private final Executor executor;

    /**
     * Updated before any sheet moves, so getState returns the requested state, not the one
     * currently on screen.
     */
    private State activeState = State.NONE;
    private BottomPanelStateRequest scheduledStateRequest;

    public MapBottomSheetManager(Handler handler, Executor executor) {
        this.handler = handler;
        this.executor = executor;

        bottomSheetStateHandler = new BottomSheetStateHandler();
    }

    public State getState() {
        return activeState;
    }

    public void setState(@NonNull State state) {
        synchronized (mLock) {
            if (isStateChangeNeeded(state)) {
                GMLog.INSTANCE.d(String.format("Setting state to %s", state));
                switchState(state);
            } else {
                GMLog.INSTANCE.d("No state change needed for " + state);
            }
        }
    }

    private void switchState(@NonNull State state) {
        // Example: with NAVIGATION active, setState(ADD_STOP) queues a NONE request that hides all
        // sheets, records ADD_STOP, cancels the pending request and queues ADD_STOP. On a serial
        // executor the hide runs before the expand. Hide-all requests are not stored, so they
        // cannot be cancelled.
        if (getState() != State.NONE) {
            executor.execute(new BottomPanelStateRequest(handler, State.NONE));
        }

        setActiveState(state);

        if (scheduledStateRequest != null && scheduledStateRequest.state == state) {
            return;
        }

        cancelScheduledStateRequest();

        scheduledStateRequest = new BottomPanelStateRequest(handler, state);
        executor.execute(scheduledStateRequest);
    }

    private void cancelScheduledStateRequest() {
        if (scheduledStateRequest != null) {
            GMLog.INSTANCE.d("Canceling state change request for " + scheduledStateRequest.state);
            // This only sets a flag; a request whose run has already begun finishes its change and
            // its sleep.
            scheduledStateRequest.cancel();
        }
    }

    private void setActiveState(State activeState) {
        this.activeState = activeState;
    }

    private boolean isStateChangeNeeded(@NonNull State state) {
        return activeState != state;
    }

    /**
     * Views that already implement BottomSheet are registered as they are; any other view is
     * wrapped by the state handler.
     */
    public void addBottomSheet(State state, View bottomSheetView) {
        GMLog.INSTANCE.d("Adding view for " + state);

        if (bottomSheetView instanceof BottomSheet) {
            addBottomSheet(state, (BottomSheet) bottomSheetView);
        } else {
            BottomSheet bottomSheet = bottomSheetStateHandler.add(bottomSheetView);
            managedBottomSheets.put(state, bottomSheet);
        }
    }

    /**
     * Adding again for the same state replaces the map entry, while the handler keeps the first
     * sheet it saw for that id.
     */
    public void addBottomSheet(State state, BottomSheet bottomSheet) {
        GMLog.INSTANCE.d("Adding bottom state for " + state);

        managedBottomSheets.put(state, bottomSheet);

        bottomSheetStateHandler.add(bottomSheet);
    }

    public void attachStateAwareView(View stateAwareView) {
        bottomSheetStateHandler.addPushableView(stateAwareView);
    }

    /**
     * The scheduled request is dropped but not cancelled. Requests still queued run against empty
     * maps, so a non-NONE request only logs, and hideAll finds no sheets. Pushable views are not
     * removed.
     */
    public void onDestroy() {
        scheduledStateRequest = null;
        managedBottomSheets.clear();
        bottomSheetStateHandler.clear();
        activeState = State.NONE;
    }

    /**
     * Reapplies the margins of expanded sheets to pushable views.
     */
    public void onConfigurationChanged() {
        bottomSheetStateHandler.resetMarginForAttachedViews();
    }

    public enum State {
        NONE,
        NAVIGATION,
        CALCULATING,
        ADD_STOP
    }

    private class BottomPanelStateRequest implements Runnable {
        private final State state;
        private final Handler handler;
        /**
         * volatile because cancel runs on the caller's thread while run reads the flag on an
         * executor thread.
         */
        private volatile boolean canceled;

        BottomPanelStateRequest(Handler handler, State state) {
            this.handler = handler;
            this.state = state;
        }

        @Override
        public void run() {
            try {
                // The flag is checked only once, before the change starts.
                if (canceled) {
                    return;
                }

                doStateChange();
            } catch (InterruptedException e) {
                // An interrupt during the sleep is logged and ends this request.
                GMLog.INSTANCE.e(e);
            }
        }

        private void doStateChange() throws InterruptedException {
            GMLog.INSTANCE.d("doStateChange: " + state);

            // A state with no registered sheet neither posts anything nor sleeps.
            if (state == State.NONE) {
                handler.post(bottomSheetStateHandler::hideAll);
                Thread.sleep(STATE_TRANSITION_DURATION.inWholeMilliseconds());
            } else if (managedBottomSheets.containsKey(state)) {
                // The map is read again on the handler thread. If onDestroy cleared it in between,
                // get returns null and expand ignores it.
                handler.post(() -> bottomSheetStateHandler.expand(managedBottomSheets.get(state)));
                Thread.sleep(STATE_TRANSITION_DURATION.inWholeMilliseconds());
            }

            GMLog.INSTANCE.d("Done: " + state);
        }

        public State getState() {
            return state;
        }

        public void cancel() {
            canceled = true;
        }
    }
}
