/*
 * Bottom-sheet dialog that lets the user pick a day from a range and a time of day, then returns
 * the combined timestamp to a DateTimeSelectionListener. Its arguments bundle supplies a required
 * heading, optional date and time headings, and the range bounds. onViewCreated first binds the
 * views and then validates these arguments, dismissing at once when the heading is missing or the
 * range is empty. Save merges the adapter's selected day with the TimePicker's hour and minute,
 * hands the result to the listener and dismisses; cancel only dismisses.
 */
package net.ixdavel.pellatia.android.base.ui.widget.datetimeselector;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import dagger.android.support.AndroidSupportInjection;

import java.util.Calendar;
import java.util.List;

import net.ixdavel.pellatia.android.base.ui.widget.datetimeselector.daySelector.DateSelectorAdapter;
import net.ixdavel.pellatia.android.base.ui.widget.datetimeselector.daySelector.DateViewModel;
import net.ixdavel.pellatia.android.base.ui.widget.sheet.PellatiaBottomSheetDialogFragment;
import net.ixdavel.pellatia.core.utils.StringUtils;

import pellatia.android.base.R;

public class PellatiaDateTimeSelectionDialog extends PellatiaBottomSheetDialogFragment {

    /**
     * The heading must be non-empty and the value under DIALOG_START_TIME_KEY must be below the
     * one under DIALOG_END_TIME_KEY; both sub-headings are optional.
     */
    public static final String DIALOG_HEADING_ARG_KEY = "DIALOG_HEADING_ARG_KEY";
    public static final String DIALOG_DATE_HEADING_KEY = "DIALOG_DATE_HEADING_KEY";
    public static final String DIALOG_TIME_HEADING_KEY = "DIALOG_TIME_HEADING_KEY";
    public static final String DIALOG_START_TIME_KEY = "DIALOG_START_TIME_KEY";
    public static final String DIALOG_END_TIME_KEY = "DIALOG_END_TIME_KEY";

    private View parentView;
    private TextView dateSelectorHeaderTextView;
    private TextView timeSelectorHeaderTextView;
    private RecyclerView dateSelectionRecycler;
    private TextView dialogHeaderTextView;
    private View saveButton;
    private View cancelButton;
    private TimePicker timePicker;

    private final DateSelectorAdapter adapter = new DateSelectorAdapter();
    private DateTimeSelectionListener dateTimeSelectionListener;

    private long rangeStartTimestamp;
    private long rangeEndTimestamp;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected members are set before the
        // superclass's attach handling.
        AndroidSupportInjection.inject(this);

        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initViews() looks up every child view through it.
        parentView = inflater.inflate(R.layout.datetime_selection_dialog_layout, container, false);

        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: processArguments fills the views, so they must be bound first.
        initViews();
        processArguments();
    }

    private void initViews() {
        saveButton = parentView.findViewById(R.id.submit_selection);
        saveButton.setOnClickListener(view -> onSaveButtonClick());

        cancelButton = parentView.findViewById(R.id.cancel_selection_button);
        cancelButton.setOnClickListener(view -> onCancelButtonClick());

        dateSelectionRecycler = parentView.findViewById(R.id.datetime_date_selector);
        dateSelectionRecycler.setAdapter(adapter);

        timePicker = parentView.findViewById(R.id.datetime_time_selector);
        // Follows the device's 12/24-hour setting; getCurrentHour still returns 0-23 either way.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));

        dialogHeaderTextView = parentView.findViewById(R.id.greetingText);
        timeSelectorHeaderTextView = parentView.findViewById(R.id.time_selection_title);
        dateSelectorHeaderTextView = parentView.findViewById(R.id.date_selection_title);
    }

    private void processArguments() {
        // getArguments() must be non-null. Missing longs read as 0, so with no bounds 0 < 0 fails
        // and the dialog dismisses; start 1000 with end 1000 also dismisses, while start 1000 with
        // end 2000 proceeds.
        String heading = getArguments().getString(DIALOG_HEADING_ARG_KEY);
        String dateHeading = getArguments().getString(DIALOG_DATE_HEADING_KEY);
        String timeHeading = getArguments().getString(DIALOG_TIME_HEADING_KEY);
        rangeStartTimestamp = getArguments().getLong(DIALOG_START_TIME_KEY);
        rangeEndTimestamp = getArguments().getLong(DIALOG_END_TIME_KEY);

        if(!StringUtils.isNullOrEmpty(heading) && rangeStartTimestamp < rangeEndTimestamp){
            initViews(heading, dateHeading, timeHeading);
        }else{
            dismiss();
        }
    }

    private void initViews(String heading, String dateHeading, String timeHeading) {
        adapter.submitList(createDateViewModels());

        //Nudge the list slightly to hint that further dates can be reached by scrolling
        if(dateSelectionRecycler.canScrollHorizontally(Gravity.START)) {
            dateSelectionRecycler.smoothScrollBy(100,0);
        }

        dialogHeaderTextView.setText(heading);

        // Empty or null sub-headings keep whatever text the layout already defines.
        if(!StringUtils.isNullOrEmpty(dateHeading)){
            dateSelectorHeaderTextView.setText(dateHeading);
        }
        if(!StringUtils.isNullOrEmpty(timeHeading)){
            timeSelectorHeaderTextView.setText(timeHeading);
        }
    }

    private List<DateViewModel> createDateViewModels() {
        return DateViewModel.Companion.fromTimespan(rangeStartTimestamp, rangeEndTimestamp);
    }

    /**
     * Uses the default time zone. The day comes from the adapter's selected timestamp and only
     * hour and minute are replaced, so that timestamp's seconds and milliseconds carry over. A
     * selected day at 00:00:00 with the picker at 14:30 yields that day at 14:30:00 local time.
     */
    private long calculateSelectedTimestamp(){
        Calendar calendar = Calendar.getInstance();

        //get currently selected day
        calendar.setTimeInMillis(adapter.getSelectedTimestamp());

        //set currently selected time
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

        return calendar.getTimeInMillis();
    }

    private void onSaveButtonClick() {
        //send data in current format
        long selectedTimestamp = calculateSelectedTimestamp();
        // The listener is called without a null check, so setDateTimeSelectionListener must run
        // before the user can save; the listener gets the value before the dialog closes.
        dateTimeSelectionListener.onDateTimeSelected(selectedTimestamp);

        //close dialog
        dismiss();
    }

    private void onCancelButtonClick() {
        //close dialog
        dismiss();
    }

    public void setDateTimeSelectionListener(DateTimeSelectionListener dateTimeSelectionListener) {
        this.dateTimeSelectionListener = dateTimeSelectionListener;
    }

    public interface DateTimeSelectionListener {
        void onDateTimeSelected(long timestamp);
    }
}
