/*
 * Bottom-sheet fragment base whose peek height is half the screen and whose dismissal also pops
 * the host activity's fragment back stack, logging any failure instead of propagating it.
 */
package net.ixdavel.pellatia.android.base.ui.widget.sheet;

import androidx.fragment.app.FragmentActivity;

import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;

// Base dialog fragment for android side sliding modal bottom sheet dialogs
public class PellatiaModalBottomSheetFragment extends PellatiaBottomSheetDialogFragment {
    protected static final int BOTTOM_SHEET_ANIMATION_DELAY = 300;

    /**
     * The cast truncates toward zero, so a screen height of 1921 gives 960.
     */
    public int getPeekHeight() {
        return (int) (WindowUtils.getScreenHeight(getContext()) * 0.5); // 50% of screen
    }

    // Sliding modal bottom sheets pop the backstack after dismissing
    @Override
    public void dismiss(){
        // If super.dismiss() throws, the back stack is not popped; either failure is only logged.
        try {
            super.dismiss();

            popBackStack();

        } catch (Exception e) {
            GMLog.e(this, e);
        }
    }

    /**
     * Does nothing when detached. popBackStack only enqueues the pop on the FragmentManager, and
     * failures are logged under the BUG_HUNT subject.
     */
    protected void popBackStack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                activity.getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
                GMLog.o(this,
                        new Logger.EntryBuilder()
                                .add(e)
                                .add(LogEntryKey.Subject.BUG_HUNT)
                                .add("Could not pop backstack")
                                .build()
                );
            }
        }
    }
}
