/*
 * A bottom sheet dialog fragment that also acts as a DialogInterface, adding peek height control,
 * state callbacks and one instance per tag. In onStart it finds the sheet view, takes its
 * BottomSheetBehavior, applies the peek height and installs one behavior callback that forwards
 * each event to every callback in bottomSheetCallbacks. onResume then adds the fragment's own
 * callback, which dismisses the dialog and notifies cancel listeners once the sheet is hidden.
 * show first dismisses any fragment already under the same tag.
 */
package net.ixdavel.pellatia.android.base.ui.widget.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashSet;
import java.util.Set;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.android.utils.WindowUtils;

public class PellatiaBottomSheetDialogFragment extends WidthAdjustedBottomSheetDialogFragment implements DialogInterface {

    /**
     * The forwarding callback reads this set on each event, so callbacks added after onStart still
     * receive events. Because it is a set, repeated onResume calls add the internal callback only
     * once.
     */
    private final Set<BottomSheetBehavior.BottomSheetCallback> bottomSheetCallbacks = new HashSet<>();
    private final Set<DialogInterface.OnCancelListener> onCancelListeners = new HashSet<>();

    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Swiping the sheet fully down reaches STATE_HIDDEN. The dialog is dismissed
                // first, then each listener in onCancelListeners is called with this fragment.
                getDialog().dismiss();

                for (OnCancelListener onCancelListener: onCancelListeners) {
                    onCancelListener.onCancel(PellatiaBottomSheetDialogFragment.this);
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * -1 means no explicit value, and getPeekHeight then derives one; BottomSheetBehavior treats
     * -1 as its automatic peek height.
     */
    private int peekHeight = -1;
    private BottomSheetBehavior<View> bottomSheetBehaviour;

    @Override
    public void onResume() {
        super.onResume();
        // This stores the derived value as explicit, so later getPeekHeight calls return it
        // without recomputing, unless the value was -1.
        setPeekHeight(getPeekHeight());
        bottomSheetCallbacks.add(bottomSheetCallback);
    }

    public int getPeekHeight() {
        Context context = getContext();
        if (context == null) context = getActivity();

        // An explicit value wins even before a context is available; with neither an explicit
        // value nor a context, the result is -1.
        if (peekHeight != -1) return peekHeight;
        if (context == null) return -1;

        // Example: a landscape phone with screen height 1080 gets (int)(1080 * 0.66f) = 712, a
        // tablet gets the full screen height, and a portrait phone gets -1.
        if (WindowUtils.isTablet(context)) {
            return WindowUtils.getScreenHeight(context);
        }
        if (WindowUtils.isLandscape(context)) {
            return (int) (WindowUtils.getScreenHeight(context) * 0.66f);
        }
        return -1;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        if (bottomSheetBehaviour != null)
            bottomSheetBehaviour.setPeekHeight(peekHeight);
    }

    /**
     * Dismisses the dialog fragment currently registered under the given tag.
     */
    private void dismissCurrentDialogFragment(FragmentManager fragmentManager, String tag) {
        try {
            Fragment currentDialogFragment = fragmentManager.findFragmentByTag(tag);
            if (currentDialogFragment != null) {
                ((DialogFragment) currentDialogFragment).dismiss();
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        View bottomSheet = getBottomSheet();
        // Without a dialog or sheet view, this return leaves bottomSheetBehaviour null, so
        // setPeekHeight only stores its value until a later onStart applies it.
        if (bottomSheet == null) {
            return;
        }
        bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);

        int peekHeight = this.getPeekHeight();
        bottomSheetBehaviour.setPeekHeight(peekHeight);

        // One callback is installed that fans out to the set, because setBottomSheetCallback holds
        // only one callback at a time.
        bottomSheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                for (BottomSheetBehavior.BottomSheetCallback callback : bottomSheetCallbacks) {
                    callback.onStateChanged(view, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                for (BottomSheetBehavior.BottomSheetCallback callback : bottomSheetCallbacks) {
                    callback.onSlide(view, slideOffset);
                }
            }
        });
    }

    private View getBottomSheet() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return null;
        }
        return dialog.findViewById(R.id.design_bottom_sheet);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Dismissing the fragment already under this tag keeps a single sheet per tag.
        // commitAllowingStateLoss lets the sheet be shown even after the host's state is saved.
        dismissCurrentDialogFragment(fragmentManager, tag);
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            GMLog.INSTANCE.e(e.toString());
        }
    }

    @Override
    public void cancel() {
        // cancel goes through dismiss, so the cancel listeners are not called on this path.
        dismiss();
    }

    @Override
    public void dismiss() {
        try {
            // With a dialog, or without one while the add from show is still pending (no
            // container), the fragment is dismissed allowing state loss. A fragment attached into a
            // container through the back stack is removed by popping the parent's back stack.
            if (getDialog() != null || getId() == 0) {
                super.dismissAllowingStateLoss();
            } else {
                getParentFragmentManager().popBackStackImmediate();
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e.toString());
        }
    }
}
