package net.ixdavel.pellatia.android.base.ui.widget.sheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet fragment whose dialog is a {@link WidthAdjustedBottomSheetDialog}, so that on
 * tablets the sheet is narrowed in landscape.
 */
public class WidthAdjustedBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new WidthAdjustedBottomSheetDialog(requireContext(), getTheme());
    }
}
