/*
 * Shows a non-cancelable spinner while unlocking runs and keeps it on screen for at least the
 * minimum time before closing it on success. onStart shows the spinner and records when it
 * appeared. onFinished waits out the rest of the time on the calling thread, hides the spinner,
 * dismisses the dialog it was given and shows a success toast. onFailed hides the spinner at once
 * and shows a failure toast, and all dialog work is posted to the activity's UI thread.
 */
package net.ixdavel.pellatia.authentication.qrcode;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.pellatia.dev.R;

import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.core.concurency.JobListener;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;

/**
 * Show the progressDialog while the app registration QR-Code is being processed
 */

public class UnlockProcessingUiHandler implements JobListener {
    private static final int MIN_DISPLAY_TIME_DIALOG = 2000; // in milliseconds

    private static final String TAG = "UnlockProcessingUiHandler";
    private final Activity activity;
    private final DialogThemeProvider dialogThemeProvider;
    private final DialogInterface dialogInterface;
    private ProgressDialog progressDialog;
    /**
     * Set on the UI thread when the spinner is shown and reset to 0 when it is hidden; while it is
     * 0 the elapsed time looks huge, so getCloseDelay returns 0.
     */
    private long dialogShowTimestamp;

    public UnlockProcessingUiHandler(Activity activity, DialogThemeProvider dialogThemeProvider, DialogInterface dialogInterface) {
        this.activity = activity;
        this.dialogThemeProvider = dialogThemeProvider;
        this.dialogInterface = dialogInterface;
    }

    private long getCloseDelay() {
        // Example: a spinner shown 500 ms ago gives 2000 - 500 = 1500 ms to wait, and one shown
        // 2500 ms ago gives 0.
        long displayedSince = System.currentTimeMillis() - dialogShowTimestamp;
        if (displayedSince < MIN_DISPLAY_TIME_DIALOG) {
            return MIN_DISPLAY_TIME_DIALOG - displayedSince;
        }
        return 0;
    }

    private void hideProgressDialog() {
        activity.runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
                dialogShowTimestamp = 0;
            }
        });
    }

    private void delayDialogClosure() {
        try {
            // Blocks the thread that called onFinished; an interrupt simply ends the wait early.
            Thread.sleep(getCloseDelay());
        } catch (InterruptedException ignored) {
        }
    }

    private void showProgressDialog() {
        activity.runOnUiThread(() -> {
            // Each call creates a new dialog and overwrites the field, so hideProgressDialog only
            // closes the latest spinner.
            progressDialog = new ProgressDialog(activity, dialogThemeProvider.getTheme(activity));
            progressDialog.setMessage(activity.getString(R.string.unlocking_device));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
            dialogShowTimestamp = System.currentTimeMillis();
        });
    }

    @Override
    public void onStart(Object ignored) {
        showProgressDialog();
    }

    @Override
    public void onFailed(Exception e) {
        GMLog.o(TAG, Logger.EntryBuilder.getNewInstance().add(e).add("QR_code_scan_error").build());
        activity.runOnUiThread(() -> {
            hideProgressDialog();
            PellatiaToast.show(activity, R.string.toast_device_activation_failed, -1);
        });
    }

    @Override
    public void onFinished(Object ignored) {
        // Waiting before hiding keeps a fast unlock's spinner visible for the minimum time instead
        // of letting it flash briefly.
        delayDialogClosure();
        hideProgressDialog();
        activity.runOnUiThread(() -> {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            PellatiaToast.show(activity, R.string.toast_device_activated, -1);
        });
    }
}
