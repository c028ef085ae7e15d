/*
 * Form where the user picks a closure reason, a duration and an optional note, then sends the
 * report. The reason and duration buttons act as two hand-managed single-choice groups, and every
 * click re-checks whether Send should be enabled. The host must set the locations, map view,
 * feedback controller and listener before Send is pressed. Sending builds a ClosureReport from the
 * form, the map centre and a copy of the locations. It hands the report to the controller and
 * notifies the listener at once. Back hands the locations to the listener so the caller can return
 * to editing them.
 */
package net.ixdavel.pellatia.feedback.closures.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.feature.feedback.R;
import net.ixdavel.pellatia.feedback.FeedbackController;
import net.ixdavel.pellatia.feedback.closures.model.ClosureReport;
import net.ixdavel.pellatia.feedback.closures.model.Reason;
import net.ixdavel.pellatia.map.infrastructure.MapView;

public class ClosureReportFragment extends PellatiaFragment implements View.OnClickListener, FeedbackController.ProcessListener {

    public static final String TAG = "ClosureReportFragment";

    /**
     * Callbacks to the host: onReportSend fires right after a report is handed to the controller,
     * and onCanceled receives the current location list when the user backs out.
     */
    public interface ClosureReportListener {
        void onReportSend(ClosureReport report);

        void onCanceled(List<LatLng> changedLocation);
    }

    /**
     * These buttons are not in a RadioGroup, so only onClick and the select methods keep one
     * checked per list.
     */
    private final List<RadioButton> reasonsRadioButtons = new ArrayList<>();
    private final List<RadioButton> durationRadioButtons = new ArrayList<>();
    /**
     * Stays OTHER until a reason button is clicked; getReasonByTag may also set OTHER for an
     * unusable tag.
     */
    private Reason selectedReason = Reason.OTHER;
    private List<LatLng> locations;
    private View parentView;
    private TextView noteText;
    private FeedbackController feedbackController;
    private View sendButton;
    private MapView mapView;
    private ClosureReportListener closureReportListener;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment container supplies the layout params.
        parentView = inflater.inflate(R.layout.fragment_closure_report, null);
        initViews();
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowUtils.setNavigationBarColor(getActivity(), Color.BLACK);
    }

    /**
     * Used to build the report and returned on cancel, so it must be set before Send is pressed.
     */
    public void setClosureLocation(List<LatLng> locations) {
        this.locations = locations;
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    private void initViews() {
        initToolbar();
        noteText = parentView.findViewById(R.id.noteText);
        sendButton = parentView.findViewById(R.id.send);
        sendButton.setOnClickListener(this);
        initReasonButtons();
        initDurationButtons();
    }

    private void initToolbar() {
        Toolbar toolbar = parentView.findViewById(R.id.closure_toolbar);
        ViewUtils.applyWindowInsetPaddingTop(toolbar);
        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
    }

    private void initDurationButtons() {
        // Each duration button's tag is expected to hold a whole number of days, which getDuration
        // reads.
        durationRadioButtons.add((RadioButton) parentView.findViewById(R.id.duration_1));
        durationRadioButtons.add((RadioButton) parentView.findViewById(R.id.duration_2));
        durationRadioButtons.add((RadioButton) parentView.findViewById(R.id.duration_3));
        attachRadioButtonListeners(durationRadioButtons);
    }

    private void initReasonButtons() {
        // Each reason button's tag is expected to hold a Reason code, which getReasonByTag reads.
        reasonsRadioButtons.add((RadioButton) parentView.findViewById(R.id.closure_reason_0));
        reasonsRadioButtons.add((RadioButton) parentView.findViewById(R.id.closure_reason_1));
        reasonsRadioButtons.add((RadioButton) parentView.findViewById(R.id.closure_reason_2));
        reasonsRadioButtons.add((RadioButton) parentView.findViewById(R.id.closure_reason_3));
        reasonsRadioButtons.add((RadioButton) parentView.findViewById(R.id.closure_reason_4));
        reasonsRadioButtons.add((RadioButton) parentView.findViewById(R.id.closure_reason_5));
        reasonsRadioButtons.add((RadioButton) parentView.findViewById(R.id.closure_reason_6));
        attachRadioButtonListeners(reasonsRadioButtons);
    }

    private void attachRadioButtonListeners(List<RadioButton> buttons) {
        for (RadioButton button : buttons) {
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Propagate parent view insets to child views
        ViewCompat.requestApplyInsets(parentView);
    }

    private void sendClosureReport() {
        // The locations are copied so later edits to the caller's list do not change the sent
        // report. The map centre is read at the moment Send is pressed.
        final ClosureReport report = new ClosureReport(getNote(), getReason(), getDuration(), mapView.getMapCenter(), new ArrayList<>(locations));
        // This fragment is passed as the process listener, but its onSuccess and onFailed do
        // nothing. The host listener below is told straight away and does not wait for the
        // outcome.
        feedbackController.sendFeedback(report, this);
        if (closureReportListener != null) {
            closureReportListener.onReportSend(report);
        }
    }

    @Override
    public void onClick(View v) {
        // Button order matters only for dispatch; after any of these clicks the Send button state
        // is recomputed.
        if (durationRadioButtons.contains(v)) {
            selectDurationButton((RadioButton) v);
        } else if (reasonsRadioButtons.contains(v)) {
            selectReasonsButton((RadioButton) v);
        } else if (v == sendButton) {
            sendClosureReport();
        }
        updateSendButtonState();
    }

    private void selectReasonsButton(RadioButton button) {
        for (RadioButton reasonButton : reasonsRadioButtons) {
            // Checks only the clicked button and clears the rest, then takes the reason from the
            // one left checked.
            reasonButton.setChecked(reasonButton.equals(button));
            if (reasonButton.isChecked()) {
                selectedReason = getReasonByTag(reasonButton);
            }
        }
    }

    private Reason getReasonByTag(RadioButton button) {
        Reason reason;
        try {
            // A tag such as "3" gives ACCIDENT. A missing or non-numeric tag throws and falls back
            // to OTHER, and an unknown number such as "9" also gives OTHER through byValue.
            reason = Reason.byValue(Integer.valueOf((String) button.getTag()));
        } catch (Exception e) {
            reason = Reason.OTHER;
        }
        return reason;
    }

    private void selectDurationButton(RadioButton radioButton) {
        for (RadioButton durationButton : durationRadioButtons) {
            durationButton.setChecked(durationButton.equals(radioButton));
        }
    }

    private boolean isAnyChecked(List<RadioButton> radioButtons) {
        for (RadioButton button : radioButtons) {
            if (button.isChecked()) return true;
        }
        return false;
    }

    private void updateSendButtonState() {
        // Send is enabled only when both a reason and a duration are checked.
        boolean newState = isAnyChecked(reasonsRadioButtons) && isAnyChecked(durationRadioButtons);
        sendButton.setEnabled(newState);
    }

    @Override
    public void onSuccess(ClosureReport feedback) {
        /* nop */
    }

    @Override
    public void onFailed(ClosureReport feedback) {
        /* nop */
    }

    public void setFeedbackController(FeedbackController feedbackController) {
        this.feedbackController = feedbackController;
    }

    private String getNote() {
        // Concatenating with an empty string turns the CharSequence into a String; an empty field
        // gives an empty note.
        return noteText.getText() + "";
    }

    private Reason getReason() {
        return selectedReason;
    }

    /**
     * Reads the tag of the first checked duration button as days and converts it to milliseconds.
     * A tag of "3" gives 3 * 86,400,000 = 259,200,000 ms. With nothing checked it defaults to 1
     * day, 86,400,000 ms.
     */
    private long getDuration() {
        int days = 1;
        for (RadioButton button : durationRadioButtons) {
            if (button.isChecked()) {
                days = Integer.valueOf((String) button.getTag());
                break;
            }
        }
        return TimeUnit.DAYS.toMillis(days);
    }

    public void setClosureReportListener(ClosureReportListener closureReportListener) {
        this.closureReportListener = closureReportListener;
    }

    @Override
    public boolean onBackPressed() {
        if (closureReportListener != null) {
            closureReportListener.onCanceled(locations);
            return true;
        } else {
            return false;
        }
    }
}
