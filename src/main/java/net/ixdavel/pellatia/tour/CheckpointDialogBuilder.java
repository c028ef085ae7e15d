/*
 * Builds the list dialog of checkpoint actions for one tour stop and carries out the action the
 * user taps. show() fills a DialogListAdapter with one entry per action, each tagged with the stop
 * id, and registers this builder as the list's click listener. onItemClick looks the stop up again
 * in CourierRepository, then either clears the appointment or opens a radial time picker whose
 * result is written back as the appointment start or end. The shared calender field carries the
 * picker's start time between clicks, and dialog.dismiss() closes the list after every handled
 * click.
 */
package net.ixdavel.pellatia.tour;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.pellatia.dev.R;

import java.util.Calendar;

import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.ui.widget.DialogListAdapter;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.exception.CheckpointNotFoundException;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.model.CheckpointAction;
import net.ixdavel.pellatia.ui.dialog.PellatiaDialogBuilder;

public class CheckpointDialogBuilder extends PellatiaDialogBuilder implements AdapterView.OnItemClickListener {

    private static final String TAG = "CheckpointDialogBuilder";
    /**
     * Seeds the time picker's start time; it is only overwritten when the stop has a matching
     * appointment bound, so otherwise the picker opens at the last time held here (creation time
     * or an earlier stop's bound).
     */
    private final Calendar calender = Calendar.getInstance();

    private final TripFragment tripFragment;
    /**
     * Created anew in each show() call; onItemClick reads entries from it by position, so show()
     * must run before any click arrives.
     */
    private DialogListAdapter dialogListAdapter;
    private final CourierRepository courierRepository;

    /**
     * Three appointment-editing actions that can be passed as the varargs of show() to build the
     * appointment menu.
     */
    public static final CheckpointAction[] MODIFY_APPOINTMENT_ACTIONS = {
            CheckpointAction.SET_EARLIEST,
            CheckpointAction.SET_LATEST,
            CheckpointAction.REMOVE_APPOINTMENT
    };

    public CheckpointDialogBuilder(Activity activity,
                                   TripFragment tripFragment,
                                   CourierRepository courierRepository) {
        super(activity);
        this.tripFragment = tripFragment;
        this.courierRepository = courierRepository;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Every entry in the adapter is created by createListEntryByAction, so the cast holds for
        // any position.
        final CheckpointDialogListEntry listEntry = (CheckpointDialogListEntry) dialogListAdapter
                .getEntry(position);

        // Get stop
        final Tour.Stop stop = getStop(listEntry.getStopId());
        // getStop returns null both when the lookup throws and when the repository returns null;
        // in either case the tour is reloaded and no action runs.
        if (stop == null) {
            // Refresh trip if stop was not found.
            courierRepository.refreshTour(null);
            dialog.dismiss();
            return;
        }

        // Handle click action
        switch (listEntry.getCheckpointAction()) {
            case REMOVE_APPOINTMENT:
                try {
                    courierRepository.clearAppointment(stop.getId());
                } catch (CheckpointNotFoundException e) {
                    GMLog.e(TAG, e);
                }
                break;
            case SET_EARLIEST:
            case SET_LATEST:

                // Both actions share this branch; which bound is edited is chosen by comparing the
                // entry title, case-insensitively, with the earliest_arrival_time string, not by
                // the action value.
                final boolean isEarliest = StringUtils
                        .equalsIgnoreCase(listEntry.getTitle().toString(),
                                getContext().getString(R.string.earliest_arrival_time));

                Tour.Stop.Job.Appointment appointment = stop.getAppointment();

                // Starts the picker at the existing bound, e.g. an appointment from 09:15 opens an
                // earliest-time picker at 09:15; with no appointment or a null bound the calender
                // value is left as it was.
                if (appointment != null && isEarliest && appointment.getFrom() != null)
                    calender.setTimeInMillis(appointment.getFrom());
                else if (appointment != null && !isEarliest && appointment.getTill() != null)
                    calender.setTimeInMillis(appointment.getTill());

                // The listener runs later, after this list dialog has been dismissed, so it
                // captures stop and isEarliest rather than reading the adapter again.
                RadialTimePickerDialogFragment timePickerDialog = new RadialTimePickerDialogFragment()
                        .setOnTimeSetListener((dialog, hourOfDay, minute) -> {

                            // Build the picked time for today
                            final Calendar calendar = Calendar.getInstance();
                            // Only hour and minute are replaced, so the stored time keeps today's
                            // date and the current seconds and milliseconds; picking 14:30 gives
                            // today at 14:30.
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            calendar.set(Calendar.MINUTE, minute);

                            // Set arrival
                            try {
                                // A missing checkpoint is logged and the return skips the
                                // confirmation toast.
                                if (isEarliest) {
                                    courierRepository.setAppointmentStart(stop.getId(), calendar.getTimeInMillis());
                                } else {
                                    courierRepository.setAppointmentEnd(stop.getId(), calendar.getTimeInMillis());
                                }
                            } catch (CheckpointNotFoundException e) {
                                GMLog.e(TAG, e);
                                return;
                            }

                            // Display toast
                            String toast = String
                                    .format(getContext().getString(R.string.checkpoint_modified),
                                            stop.getTitle());
                            // The toast is shown only when the repository saved the time.
                            // The stop title is rendered bold inside
                            // the message.
                            PellatiaToast
                                    .show(tripFragment.getFragmentActivity(), FormatUtils
                                            .boldSubString(toast, stop.getTitle()), 2500);

                        });

                // Set properties
                timePickerDialog
                        .setStartTime(calender.get(Calendar.HOUR_OF_DAY), calender.get(Calendar.MINUTE));

                // Forces the picker to the device's 12- or 24-hour setting instead of leaving the
                // choice to the picker.
                final boolean is24HourFormat = DateFormat.is24HourFormat(getContext());
                if (is24HourFormat) {
                    timePickerDialog.setForced24hFormat();
                } else {
                    timePickerDialog.setForced12hFormat();
                }

                timePickerDialog.setThemeCustom(R.style.PellatiaBetterPickersRadialTimePickerDialog);
                timePickerDialog.setCancelText(getContext().getString(R.string.cancel));
                timePickerDialog.setDoneText(getContext().getString(R.string.save));

                // Show dialog
                timePickerDialog.show(tripFragment.getFragmentManager(), TAG);
                break;
        }
        // Runs for every action that passes the stop lookup, including actions with no case above,
        // which therefore only close the dialog.
        dialog.dismiss();
    }

    /**
     * Any exception from the repository is logged and turned into null, which onItemClick treats
     * as a stale stop.
     */
    private Tour.Stop getStop(String stopId) {
        try {
            return courierRepository.getStopById(stopId);
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
        return null;
    }

    /**
     * Shows the action list for stopId; each entry keeps stopId so a click can look the stop up
     * again. If building the list throws, the dialog is shown without it through the parent
     * show().
     */
    public AlertDialog show(String stopId, CheckpointAction... actions) {
        // Create and fill adapter
        try {
            // Inflated with a null parent because the view is handed to the dialog with setView.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list, null);

            ListView listView = view.findViewById(R.id.dialogList);
            dialogListAdapter = new DialogListAdapter(getContext());
            // Needs dialogListAdapter assigned on the line before, since fillListAdapter adds to
            // it.
            fillListAdapter(stopId, actions);
            listView.setAdapter(dialogListAdapter);
            listView.setOnItemClickListener(this);
            // Cancelling the dialog ends checkpoint editing on the trip fragment; a dismiss after
            // a click does not go through this listener.
            setOnCancelListener(dialog -> tripFragment.stopEditCheckpoint());

            // A title already set on the builder is kept; edit_checkpoint is only the fallback.
            if (StringUtils.isNullOrEmpty(getTitle()))
                setTitle(getContext().getString(R.string.edit_checkpoint));

            setView(view);
            return show();
        } catch (Exception e) {
            return super.show();
        }
    }

    /**
     * Adds entries in the order of the given actions, so list positions match that order; an empty
     * array gives an empty list.
     */
    private void fillListAdapter(String stopId, CheckpointAction[] checkpointActions) {
        for (CheckpointAction checkpointAction : checkpointActions) {
            dialogListAdapter.add(createListEntryByAction(stopId, checkpointAction));
        }
    }

    /**
     * Looks up title, subtitle and icon for the action, then sets per-action colours before
     * tagging the entry with the action.
     */
    public DialogListAdapter.ListEntry createListEntryByAction(String stopId, CheckpointAction checkpointAction) {
        final String title = getContext().getString(CheckpointAction.getTitleResource(checkpointAction));

        // Stays null when the subtitle lookup throws, so an action without a usable subtitle
        // resource still gets an entry.
        String subTitle = null;
        try {
            subTitle = getContext().getString(CheckpointAction.getSubTitleResource(checkpointAction));
        } catch (Exception ignored) {
        }

        final int iconRessource = CheckpointAction.getDrawableResource(checkpointAction);

        // Create checkpoint dialog list entry
        CheckpointDialogListEntry checkpointDialogListEntry = new CheckpointDialogListEntry(stopId, title, subTitle, iconRessource);

        // The earliest and latest entries drop their subtitle; business-hours and appointment
        // entries get a coloured extra-info background; any other action keeps the default look.
        switch (checkpointAction) {
            case SET_EARLIEST:
            case SET_LATEST:
                checkpointDialogListEntry.setSubTitle(null);
                checkpointDialogListEntry
                        .setExtraInfoBackgroundColor(getContext().getResources().getColor(R.color.checkpoint_appointment));
                break;

            case EDIT_BUSINESS_HOURS:
                checkpointDialogListEntry
                        .setExtraInfoBackgroundColor(getContext().getResources().getColor(R.color.place_business_hours));
                break;

            case EDIT_APPOINTMENT:
                checkpointDialogListEntry
                        .setExtraInfoBackgroundColor(getContext().getResources().getColor(R.color.checkpoint_appointment));
                break;
        }

        // Set last so that every entry built here carries its action for onItemClick's switch.
        checkpointDialogListEntry.setCheckpointAction(checkpointAction);
        return checkpointDialogListEntry;
    }

    /**
     * List entry that also stores the stop id and the action a click should run.
     */
    private class CheckpointDialogListEntry extends DialogListAdapter.ListEntry {
        private CheckpointAction checkpointAction;
        private String stopId;

        /**
         * Action is left null here; createListEntryByAction sets it afterwards.
         */
        public CheckpointDialogListEntry(String stopId, CharSequence title, CharSequence subTitle, @DrawableRes int icon) {
            super(title, subTitle, icon);
            this.stopId = stopId;
        }

        /**
         * Leaves both stop id and action null.
         */
        public CheckpointDialogListEntry(CharSequence title, @DrawableRes int icon) {
            super(title, icon);
        }

        public CheckpointAction getCheckpointAction() {
            return checkpointAction;
        }

        public void setCheckpointAction(CheckpointAction checkpointAction) {
            this.checkpointAction = checkpointAction;
        }

        public String getStopId() {
            return stopId;
        }
    }
}
