/*
 * Shows a bottom sheet with a message and a close button that dismisses it. The message is taken
 * from the fragment arguments under MESSAGE_KEY each time the sheet resumes.
 */
package net.ixdavel.pellatia.navigation.idle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ixdavel.pellatia.android.base.ui.widget.sheet.PellatiaBottomSheetDialogFragment;
import net.ixdavel.pellatia.navigation.R;

public class IdleInfoDialog extends PellatiaBottomSheetDialogFragment {

    /**
     * Callers must put the message string under this key in the arguments before the dialog is
     * shown.
     */
    public static final String MESSAGE_KEY = "message";
    private TextView messageView;
    private View parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.dialog_idle_warning, null);
        initViews();
        return parentView;
    }

    private void initViews() {
        messageView = parentView.findViewById(R.id.message);
        parentView.findViewById(R.id.closeButton).setOnClickListener(view -> dismiss());
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        // messageView was assigned in onCreateView, which runs before onResume. The arguments
        // bundle must have been set, or there is nothing to read the message from.
        messageView.setText(arguments.getString(MESSAGE_KEY));
    }
}
