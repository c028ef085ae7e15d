/*
 * Pairs a bottom sheet with the Material BottomSheetBehavior found on its view. The behavior is
 * configured once, at construction: it takes the sheet's peek height, can be hidden, cannot be
 * dragged, and starts hidden. A flag is also kept here for the state handler's slide callback,
 * which sets it the first time a negative slide offset arrives.
 */
package net.ixdavel.pellatia.ui.bottomsheets;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.ixdavel.pellatia.ui.bottomsheets.model.BottomSheet;
import net.ixdavel.pellatia.ui.bottomsheets.model.BottomSheetWrapper;

public class BottomSheetContainer {

    private BottomSheet mBottomSheet;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    /**
     * Stays false until the slide callback sees a negative offset, and only the setter changes it.
     */
    private boolean bigRangeDetected = false;

    public BottomSheetContainer(BottomSheet bottomSheet) {
        this.mBottomSheet = bottomSheet;
        // setupBehavior reads mBottomSheet, so the field has to be assigned before this call.
        BottomSheetBehavior<View> behavior = setupBehavior();
        setBottomSheetBehavior(behavior);
    }

    public BottomSheet getBottomSheet() {
        return mBottomSheet;
    }

    public BottomSheetBehavior<View> getBottomSheetBehavior() {
        return mBottomSheetBehavior;
    }

    private void setBottomSheetBehavior(BottomSheetBehavior<View> bottomSheetBehavior) {
        this.mBottomSheetBehavior = bottomSheetBehavior;
    }

    public BottomSheetBehavior<View> setupBehavior() {
        BottomSheetBehavior<View> behaviour = createBehavior(mBottomSheet);
        behaviour.setPeekHeight(mBottomSheet.getPeekHeight());
        behaviour.setHideable(true);
        // Turns off the user's drag gestures; the state handler still snaps non-draggable sheets
        // back to expanded if a drag state is reported.
        behaviour.setDraggable(false);
        behaviour.setState(BottomSheetBehavior.STATE_HIDDEN);

        return behaviour;
    }

    @NonNull
    private BottomSheetBehavior<View> createBehavior(@NonNull BottomSheet bottomSheet) {
        if (bottomSheet instanceof View) {
            return BottomSheetBehavior.from((View) bottomSheet);
        }

        BottomSheetWrapper bottomSheetWrapper = (BottomSheetWrapper) bottomSheet;
        return BottomSheetBehavior.from(bottomSheetWrapper.getView());
    }

    public boolean isBigRangeDetected() {
        return bigRangeDetected;
    }

    public void setBigRangeDetected(boolean bigRangeDetected) {
        this.bigRangeDetected = bigRangeDetected;
    }
}
