/*
 * Registers bottom sheets by id and moves them between hidden and expanded. Each sheet gets a
 * container whose behavior skips the collapsed state and fits to contents. A change is applied
 * only when the behavior is not already in the target state. One callback class serves every
 * sheet: it reports state changes back to the sheet and forces non-draggable sheets back to
 * expanded when a drag starts. On every slide it also moves the bottom margin of all pushable
 * views so they follow the sheet's height.
 */
package net.ixdavel.pellatia.ui.bottomsheets;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.ui.bottomsheets.model.BottomSheet;
import net.ixdavel.pellatia.ui.bottomsheets.model.BottomSheetWrapper;

public class BottomSheetStateHandler {

    /**
     * Keyed by BottomSheet.getId(). The callback looks sheets up by the callback view's id, so the
     * two ids must be equal for callbacks to find a container.
     */
    private Map<Integer, BottomSheetContainer> bottomSheetWrappers = new HashMap<>();
    private List<View> pushableViews = new ArrayList<>();

    /**
     * The new wrapper is returned even when a sheet with the same id already exists; in that case
     * it is not registered, because add ignores duplicates.
     */
    public BottomSheet add(View bottomSheetView) {
        BottomSheetWrapper wrapper = new BottomSheetWrapper(bottomSheetView);
        add(wrapper);
        return wrapper;
    }

    public void add(BottomSheet bottomSheet) {
        // Null sheets and repeated ids are ignored, so the first registration for an id wins.
        if ((bottomSheet == null) || bottomSheetWrappers.containsKey(bottomSheet.getId())) {
            return;
        }

        BottomSheetContainer bottomSheetContainer = createBottomSheetContainer(bottomSheet);
        bottomSheetWrappers.put(bottomSheet.getId(), bottomSheetContainer);
    }

    private BottomSheetContainer createBottomSheetContainer(BottomSheet bottomSheet) {
        BottomSheetContainer bottomSheetContainer = new BottomSheetContainer(bottomSheet);

        BottomSheetBehavior<View> bottomSheetBehavior = bottomSheetContainer
                .getBottomSheetBehavior();

        // With collapsed skipped, a sheet moves straight between expanded and hidden.
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setFitToContents(true);

        attachCallback(bottomSheetContainer);

        return bottomSheetContainer;
    }

    public void addPushableView(View pushableView) {
        pushableViews.add(pushableView);
    }

    /**
     * An unregistered sheet arrives here as a null container and is ignored by
     * isStateChangeNeeded. onStateSet runs right after the state is requested; onStateChanged
     * comes later, from the callback.
     */
    private void setBottomSheetState(BottomSheetContainer bottomSheetWrapper, @BottomSheetBehavior.State int state) {
        if (isStateChangeNeeded(bottomSheetWrapper, state)) {
            BottomSheetBehavior<View> behavior = bottomSheetWrapper.getBottomSheetBehavior();
            behavior.setState(state);
            bottomSheetWrapper.getBottomSheet().onStateSet(state);
        }
    }

    private boolean isStateChangeNeeded(BottomSheetContainer bottomSheetWrapper, @BottomSheetBehavior.State int state) {
        return (bottomSheetWrapper != null) && (bottomSheetWrapper.getBottomSheetBehavior().getState() != state);
    }

    /**
     * setBottomSheetCallback replaces any callback already set on that behavior.
     */
    private void attachCallback(BottomSheetContainer bottomSheetWrapper) {
        bottomSheetWrapper.getBottomSheetBehavior()
                .setBottomSheetCallback(new MarginAdjustingCallback());
    }

    public void hide(BottomSheet bottomSheet) {
        BottomSheetContainer bottomSheetWrapper = getBottomSheetWrapper(bottomSheet);
        setBottomSheetState(bottomSheetWrapper, BottomSheetBehavior.STATE_HIDDEN);
    }

    private BottomSheetContainer getBottomSheetWrapper(BottomSheet bottomSheet) {
        return bottomSheet != null ? bottomSheetWrappers.get(bottomSheet.getId()) : null;
    }

    public void expand(BottomSheet bottomSheet) {
        BottomSheetContainer bottomSheetWrapper = getBottomSheetWrapper(bottomSheet);
        setBottomSheetState(bottomSheetWrapper, BottomSheetBehavior.STATE_EXPANDED);
    }

    public void hideAll() {
        for (BottomSheetContainer bottomSheetWrapper : bottomSheetWrappers.values()) {
            hide(bottomSheetWrapper.getBottomSheet());
        }
    }

    /**
     * Only the id map is emptied. Pushable views stay registered, and callbacks remain on the old
     * behaviors; those callbacks do nothing once their ids are gone.
     */
    public void clear() {
        bottomSheetWrappers.clear();
    }

    /**
     * Applies each expanded sheet's measured height as the bottom margin of every pushable view,
     * so a 600 px sheet gives a 600 px margin. If several sheets are expanded, the last one in
     * HashMap order wins.
     */
    public void resetMarginForAttachedViews() {
        for (BottomSheetContainer bottomSheetContainer : bottomSheetWrappers.values()) {
            if (bottomSheetContainer.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
                int expandedHeight = bottomSheetContainer.getBottomSheet().getExpandedHeight();

                if (isMarginValid(expandedHeight)) {
                    for (View view : pushableViews) {
                        ViewUtils.setMargin(view, Gravity.BOTTOM, expandedHeight);
                    }
                }
            }
        }
    }

    private boolean isMarginValid(int margin) {
        // Zero is accepted; only negative values are rejected.
        return margin >= 0;
    }

    private class MarginAdjustingCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheetView, int newState) {
            // Covers the time after clear(), when behaviors still call this callback.
            if (bottomSheetWrappers.isEmpty()) {
                return;
            }

            BottomSheetContainer bottomSheetContainer = bottomSheetWrappers.get(bottomSheetView.getId());

            if (bottomSheetContainer == null) {
                return;
            }

            BottomSheet bottomSheet = bottomSheetContainer.getBottomSheet();
            bottomSheet.onStateChanged(newState);

            if (!bottomSheet.isDraggable()) {
                disableDragging(newState, bottomSheetContainer);
            }
        }

        private void disableDragging(int newState, BottomSheetContainer bottomSheetContainer) {
            // Only the drag-start state triggers this; every other state is left untouched.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetContainer.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheetView, float slideOffsetRatio) {
            BottomSheetContainer bottomSheetContainer = bottomSheetWrappers.get(bottomSheetView.getId());

            if (bottomSheetContainer == null) {
                return;
            }

            // Material reports offsets from 0 to 1 between collapsed and expanded, and from -1 to
            // 0 between hidden and collapsed. Until a negative offset has been seen, the raw value
            // is used.
            if (!bottomSheetContainer.isBigRangeDetected() && slideOffsetRatio < 0) {
                bottomSheetContainer.setBigRangeDetected(true);
            }

            float ratio = slideOffsetRatio;

            // Once negative offsets were seen, map the -1..1 range onto 0..1
            if (bottomSheetContainer.isBigRangeDetected()) {
                // For example, an offset of -0.5 gives 0.25, 0 gives 0.5 and 1 gives 1.
                ratio = (slideOffsetRatio + 1f) / 2f;
            }

            // Scales the sheet view's current height: a ratio of 0.25 on an 800 px view gives a
            // 200 px margin.
            int margin = calculateMargin(bottomSheetView, ratio);

            for (View view : pushableViews) {
                if (isMarginValid(margin)) {
                    ViewUtils.setMargin(view, Gravity.BOTTOM, margin);
                }
            }
        }

        private int calculateMargin(View view, float ratio) {
            // The int cast truncates toward zero, so 199.9 becomes 199.
            return (int) (ratio * view.getHeight());
        }
    }
}
