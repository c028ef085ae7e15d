/*
 * Adapts a plain view to BottomSheet: the id and expanded height come from the view, the state
 * mirrors the last reported change, and the sheet is never draggable.
 */
package net.ixdavel.pellatia.ui.bottomsheets.model;

import android.view.View;

public class BottomSheetWrapper implements BottomSheet {

    /**
     * BottomSheetContainer reads this only once, when it is built. A later setPeekHeight does not
     * reach the behavior, and the add(View) path leaves it at 0.
     */
    private int mPeekHeight;
    /**
     * Stays -1 until the first onStateChanged.
     */
    private int mState = -1;
    private View mView;

    public View getView() {
        return mView;
    }

    public BottomSheetWrapper(View peakHeightView) {
        this.mView = peakHeightView;
    }

    public void setPeekHeight(int peekHeight) {
        this.mPeekHeight = peekHeight;
    }

    @Override
    public int getId() {
        return mView.getId();
    }

    @Override
    public int getPeekHeight() {
        return mPeekHeight;
    }

    @Override
    public void onStateChanged(int newState) {
        mState = newState;
    }

    @Override
    public void onStateSet(int state) {
        // no op
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public int getExpandedHeight() {
        // Returns 0 before the view has been measured.
        return mView != null ? mView.getMeasuredHeight() : 0;
    }

    @Override
    public boolean isDraggable()  {
        // Because this is always false, the state handler forces a wrapped sheet back to expanded
        // whenever a drag starts.
        return false;
    }
}
