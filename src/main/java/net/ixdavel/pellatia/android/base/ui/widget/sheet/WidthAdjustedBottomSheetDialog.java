/*
 * A bottom sheet dialog that, on tablets only, sets its window to the full screen width in
 * portrait or 75% of it in landscape, with the height wrapping content. For example, a landscape
 * screen 1600 pixels wide gives a dialog width of 1200.
 */
package net.ixdavel.pellatia.android.base.ui.widget.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.ixdavel.pellatia.android.utils.WindowUtils;

class WidthAdjustedBottomSheetDialog extends BottomSheetDialog {
    private final float LANDSCAPE_WIDTH_RATIO = 0.75f;

    public WidthAdjustedBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (WindowUtils.isTablet(getContext())) {
            int dialogWidth = getAppropriateDialogWidth();
            getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int getAppropriateDialogWidth() {
        return (int) (WindowUtils.getScreenWidth(getContext()) * getCorrectRatio());
    }

    private float getCorrectRatio() {
        return WindowUtils.isLandscape(getContext()) ? LANDSCAPE_WIDTH_RATIO : 1;
    }
}
