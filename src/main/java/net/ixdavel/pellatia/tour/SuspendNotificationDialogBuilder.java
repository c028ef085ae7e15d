/*
 * Shows a dialog for one tour stop where a suspend notification time can be viewed, changed or
 * deleted, using SuspendNotificationController for every read and write of that time. show() opens
 * the main dialog. When nothing is scheduled yet, show() hides the dialog at once and goes
 * straight to a radial time picker. The picker schedules the chosen hour and minute for today.
 * When the picker is dismissed, the main dialog comes back only if no time was set and a
 * notification already existed. The delete row opens a confirmation dialog, parented to the main
 * one, whose confirm button removes the scheduled notification.
 */
package net.ixdavel.pellatia.tour;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.pellatia.dev.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.notifications.SuspendNotificationController;
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter;
import net.ixdavel.pellatia.ui.dialog.PellatiaDialogBuilder;

public class SuspendNotificationDialogBuilder extends PellatiaDialogBuilder {

    private static final String TAG = "SuspendNotificationDialogBuilder";

    /**
     * Hosts the radial time picker fragment.
     */
    private final FragmentManager fragmentManager;
    private final Tour.Stop stop;
    private final View dialogView;
    /**
     * Shows the scheduled time; filled in show() only when a notification exists.
     */
    private TextView timeText;
    private final SuspendNotificationController suspendNotificationController;

    private View deleteSuspendNotificationWrapper;

    public SuspendNotificationDialogBuilder(Context context,
                                            FragmentManager fragmentManager,
                                            Tour.Stop stop,
                                            SuspendNotificationController suspendNotificationController) {
        super(context);
        this.fragmentManager = fragmentManager;
        this.stop = stop;
        this.suspendNotificationController = suspendNotificationController;

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the dialog supplies the container once setView hands the
        // view over.
        dialogView = inflater.inflate(R.layout.dialog_checkpoint_notification, null);
        setView(dialogView);
        setTitle(stop.getTitle());

        // Must run after dialogView is assigned, since every view lookup goes through it.
        initViews();
    }

    protected void initViews() {
        // Tapping the time row opens the picker, which also hides this dialog while it is up.
        dialogView.findViewById(R.id.timeWrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });

        timeText = (TextView) dialogView.findViewById(R.id.timeText);

        deleteSuspendNotificationWrapper = dialogView.findViewById(R.id.deleteSuspendNotificationWrapper);
        deleteSuspendNotificationWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stop == null) {
                    return;
                }
                // Opens the confirmation first, with this dialog as its parent, then hides this
                // dialog behind it. A null stop makes the tap do nothing.
                showDeleteScheduledNotificationDialog(stop.getId());
                dialog.hide();
            }
        });
    }

    @Override
    public AlertDialog show() {
        super.show();

        // The dialog field is only usable after super.show(). With a notification scheduled, its
        // time is displayed; otherwise the picker takes the dialog's place so a first time is
        // chosen straight away.
        if (suspendNotificationController.hasNotificationScheduled(stop.getId())) {
            final long time = suspendNotificationController.getScheduledNotificationTime(stop.getId());
            timeText.setText(ArrivalTimeConverter.convertToString(time));
        } else {
            dialog.hide();
            showTimePicker();
        }

        return dialog;
    }

    private void showTimePicker() {
        // One-element array so the anonymous listeners below can write and read the same flag. It
        // stays false if the picker closes without a valid time.
        final boolean[] timeSet = {false};

        final Calendar calendar = Calendar.getInstance();

        // The default start is ten minutes from now, e.g. 14:55 when it is 14:45. An existing
        // notification overrides this with its own hour and minute.
        calendar.setTimeInMillis(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10));
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        int startMin = calendar.get(Calendar.MINUTE);

        if (suspendNotificationController.hasNotificationScheduled(stop.getId())) {
            final long time = suspendNotificationController.getScheduledNotificationTime(stop.getId());
            calendar.setTimeInMillis(time);
            startHour = calendar.get(Calendar.HOUR_OF_DAY);
            startMin = calendar.get(Calendar.MINUTE);
        }

        final RadialTimePickerDialogFragment radialFragment = new RadialTimePickerDialogFragment()
                .setOnTimeSetListener(new RadialTimePickerDialogFragment.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
                        // A fresh calendar keeps today's date and the current seconds; only the
                        // hour and minute change, so an earlier clock time is rejected rather than
                        // moved to tomorrow. At 14:30, picking 14:20 is in the past and reopens
                        // the picker, while picking 15:00 schedules today at 15:00.
                        final Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
                            PellatiaToast.show(BaseApplication.getInstance().getCurrentActivity(),
                                    getContext().getString(R.string.date_must_be_future), -1);
                            showTimePicker();
                        } else {
                            suspendNotificationController.scheduleSuspendNotification(stop.getId(), calendar.getTimeInMillis());
                            GMLog.d(TAG, "onTimeSet");
                            timeSet[0] = true;
                        }
                    }
                });
        // Backing out of the picker brings the main dialog back only when a notification already
        // existed. With none scheduled, the dialog stays hidden and the flow ends.
        radialFragment.setOnDismissListener(new RadialTimePickerDialogFragment.OnDialogDismissListener() {
            @Override
            public void onDialogDismiss(DialogInterface dialog) {
                GMLog.d(TAG, "onDialogDismiss");
                if (!timeSet[0] && suspendNotificationController.hasNotificationScheduled(stop.getId())) {
                    SuspendNotificationDialogBuilder.this.dialog.show();
                }
            }
        });

        radialFragment.setCancelText(getContext().getString(R.string.cancel));
        radialFragment.setDoneText(getContext().getString(R.string.save));
        radialFragment.setStartTime(startHour, startMin);
        radialFragment.setThemeCustom(R.style.OpeningHoursRadialPickerDialog);
        radialFragment.show(fragmentManager, TAG);
        // Guarded for the case where no dialog has been created yet.
        if (dialog != null) dialog.hide();
    }

    /**
     * Asks for confirmation before removing the notification for checkpointId. It returns early
     * when stop is null, although only the id argument is used for removal.
     */
    public void showDeleteScheduledNotificationDialog(final String checkpointId) {
        if (stop == null) {
            return;
        }

        final PellatiaDialogBuilder builder = new PellatiaDialogBuilder(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plain_text, null);
        ((TextView) view.findViewById(R.id.dialogText1)).setText(R.string.dialog_delete_suspend_notification_hint_1);
        ((TextView) view.findViewById(R.id.dialogText2)).setText(R.string.dialog_delete_suspend_notification_hint_2);
        view.findViewById(R.id.dialogText2).setVisibility(View.VISIBLE);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        // Removes the notification, clears this builder's parent link, then closes the
        // confirmation.
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                suspendNotificationController.removeScheduledNotification(checkpointId);
                setParent(null);
                dialogInterface.dismiss();
            }
        });
        // Makes the main dialog the parent of the confirmation.
        builder.setParent(dialog);
        builder.setView(view);
        builder.setTitle(R.string.dialog_delete_suspend_notification_hint_title);
        builder.show();
    }
}
