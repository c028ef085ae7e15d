/*
 * Bottom sheet that offers five feedback choices. Each option view routes its click to onClick,
 * which maps the view id to one method of the FeedbackSelectionListener and passes it the sheet's
 * dialog. The listener is set through the setter, and clicks are ignored while it is null.
 */
package net.ixdavel.pellatia.feedback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.ui.widget.sheet.PellatiaBottomSheetDialogFragment;

public class FeedbackSelectionDialog extends PellatiaBottomSheetDialogFragment
        implements View.OnClickListener {
    /**
     * Root of the inflated layout. initViews looks up the option views inside it, so this field
     * must be set before initViews runs.
     */
    private View                     view;
    private FeedbackSelectionListener feedbackSelectionListener;

    public void setFeedbackSelectionListener(FeedbackSelectionListener feedbackSelectionListener) {
        this.feedbackSelectionListener = feedbackSelectionListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_feedback_selection, null);
        initViews();
        return view;
    }

    /**
     * findViewById returns null for an id that is absent from dialog_feedback_selection, and the
     * setOnClickListener call on that null would then throw.
     */
    private void initViews() {
        view.findViewById(R.id.feedback_selection_write_us).setOnClickListener(this);
        view.findViewById(R.id.feedback_selection_map_error).setOnClickListener(this);
        view.findViewById(R.id.feedback_selection_closure).setOnClickListener(this);
        view.findViewById(R.id.feedback_selection_my_tickets).setOnClickListener(this);
        view.findViewById(R.id.feedback_selection_help_center).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before setFeedbackSelectionListener is called are dropped without
        // effect.
        if (feedbackSelectionListener != null) {
            int id = view.getId();
            // Ids other than these five options match no branch and trigger no callback.
            if (id == R.id.feedback_selection_write_us) {
                // getDialog() gives the listener the sheet's DialogInterface, through which it can
                // dismiss the sheet.
                feedbackSelectionListener.onWriteUsClicked(getDialog());
            } else if (id == R.id.feedback_selection_map_error) {
                feedbackSelectionListener.onReportMapErrorClicked(getDialog());
            } else if (id == R.id.feedback_selection_closure) {
                feedbackSelectionListener.onReportClosureClicked(getDialog());
            } else if (id == R.id.feedback_selection_my_tickets) {
                feedbackSelectionListener.onTicketSelectionClicked(getDialog());
            } else if (id == R.id.feedback_selection_help_center) {
                feedbackSelectionListener.onHelpCenterClicked(getDialog());
            }
        }
    }

    /**
     * One callback per option, and each receives the DialogInterface of the sheet that was
     * clicked.
     */
    public interface FeedbackSelectionListener {
        void onWriteUsClicked(DialogInterface dialogInterface);

        void onReportMapErrorClicked(DialogInterface dialogInterface);

        void onReportClosureClicked(DialogInterface dialogInterface);

        void onTicketSelectionClicked(DialogInterface dialogInterface);

        void onHelpCenterClicked(DialogInterface dialogInterface);
    }
}
