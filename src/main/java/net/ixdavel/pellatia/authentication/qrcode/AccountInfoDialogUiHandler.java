/*
 * Drives the account dialog and the flows it starts: scanning a registration QR code, typing an
 * unlock code, resetting the registration and opening the account website. Every dialog is created
 * on whatever activity CurrentActivityProvider returns at that moment. A scanned code goes to
 * QrCodeController, whose listener is replaced on each scan by a wrapper that forwards to a new
 * UnlockProcessingUiHandler. A typed code goes to ActivationHandler, which gets its own
 * UnlockProcessingUiHandler. When a scan or unlock fails, onResume is called again on the scanner
 * dialog fragment.
 */
package net.ixdavel.pellatia.authentication.qrcode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.pellatia.dev.R;

import net.ixdavel.pellatia.account.AccountInfoDialog;
import net.ixdavel.pellatia.android.base.activity.BaseActivity;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.authentication.activation.ActivationHandler;
import net.ixdavel.pellatia.authentication.qrcode.processor.QrCodeProcessor;
import net.ixdavel.pellatia.core.concurency.JobListener;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.infrastructure.AccountInfoDialogDispatcher;
import net.ixdavel.pellatia.scanner.ScannerDialog;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.utils.ApplicationUtils;

public class AccountInfoDialogUiHandler implements AccountInfoDialogDispatcher,
        ScannerDialog.ScannerListener, AccountInfoDialog.Listener {
    /**
     * Address opened with a view intent through IntentPublisher in onOpenAccountWebsiteClicked.
     */
    private static final String HTTPS_COURIER_PELLATIA_NET = "https://courier.pellatia.net/";
    private final CurrentActivityProvider currentActivityProvider;
    private final DialogThemeProvider dialogThemeProvider;
    private final AuthenticationController authenticationController;
    private final QrCodeController qrCodeController;
    private final ActivationHandler activationHandler;
    private final PermissionRequestHandler permissionRequestHandler;
    private final IntentPublisher intentPublisher;
    /**
     * Holds the most recently shown dialog; each call to showAccountInfoDialog replaces it with a
     * new instance.
     */
    private AccountInfoDialog accountInfoDialog;

    public AccountInfoDialogUiHandler(CurrentActivityProvider currentActivityProvider,
                                      DialogThemeProvider dialogThemeProvider,
                                      AuthenticationController authenticationController,
                                      QrCodeController qrCodeController,
                                      ActivationHandler activationHandler,
                                      PermissionRequestHandler permissionRequestHandler,
                                      IntentPublisher intentPublisher) {
        this.currentActivityProvider = currentActivityProvider;
        this.dialogThemeProvider = dialogThemeProvider;
        this.authenticationController = authenticationController;
        this.qrCodeController = qrCodeController;
        this.activationHandler = activationHandler;
        this.permissionRequestHandler = permissionRequestHandler;
        this.intentPublisher = intentPublisher;
    }

    @Override
    public void showAccountInfoDialog() {
        // A new dialog is built on each call, wired to this object as both its scanner listener
        // and its action listener, and shown with the tag dialog on the current activity's
        // fragment manager.
        accountInfoDialog = new AccountInfoDialog();
        accountInfoDialog.setScannerListener(this);
        accountInfoDialog.setListener(this);
        accountInfoDialog.setPermissionRequestHandler(permissionRequestHandler);
        accountInfoDialog.setIntentPublisher(intentPublisher);
        accountInfoDialog.show(currentActivityProvider.getCurrentActivity().getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onScanSuccess(DialogInterface dialogInterface, String result) {
        BaseActivity currentActivity = currentActivityProvider.getCurrentActivity();
        try {
            qrCodeController.setQrCodeListener(new QrCodeListenerJobWrapper((DialogFragment) dialogInterface,
                    new UnlockProcessingUiHandler(currentActivity, dialogThemeProvider, dialogInterface)));
            // Throws QrCodeNotValidException when no processor accepts the content; that exception
            // and any processing error both end in the catch below.
            qrCodeController.processQrCodeScan(result);
        } catch (Exception e) {
            // Calls onResume on the scanner fragment directly, the same step
            // QrCodeListenerJobWrapper.onUnlockFailed takes after a failure reported by the
            // listener.
            if (dialogInterface != null && dialogInterface instanceof DialogFragment) {
                ((DialogFragment) dialogInterface).onResume();
            }
            PellatiaToast.show(currentActivity, R.string.qr_code_was_invalid, -1);
            GMLog.o(this, Logger.EntryBuilder.getNewInstance()
                    .add(e)
                    .add("Could not process QR-code")
                    .add(LogEntryKey.Subject.BUG_HUNT)
                    .build());
        }
    }

    @Override
    public void onScanFailed(DialogInterface dialogInterface, Exception ex) {
        // Scanner failures are logged under the exception subject, while processing failures in
        // onScanSuccess use the bug-hunt subject.
        GMLog.o(this, new Logger.EntryBuilder()
                .add(ex)
                .add(LogEntryKey.Subject.EXCEPTION)
                .add("QR-Scan exception")
                .build());
        PellatiaToast.show(currentActivityProvider.getCurrentActivity(), R.string.qr_code_was_invalid, 7000);
        if (dialogInterface != null && dialogInterface instanceof DialogFragment) {
            ((DialogFragment) dialogInterface).onResume();
        }
    }

    @Override
    public void onResetRegistration(DialogInterface dialogInterface) {
        // The account dialog is dismissed first, so the dialog that follows is shown by itself.
        dialogInterface.dismiss();
        showResetRegistrationDialog();
    }

    /**
     * Shows a confirmation dialog; only the positive button clears the stored authentication
     * context and shows a success toast, while the negative button just closes the dialog.
     */
    private void showResetRegistrationDialog() {
        // Captured once, so the success toast uses the activity that was current when the dialog
        // opened.
        BaseActivity currentActivity = currentActivityProvider.getCurrentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        builder.setTitle(R.string.settings_reset_device_registration_title);
        builder.setMessage(R.string.preferences_reset_registration_message);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            authenticationController.clearAuthenticationContext();
            PellatiaToast.show(ResourceUtils.getString(currentActivity, R.string.preferences_reset_succesful));
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onEnterUnlockCode(DialogInterface dialogInterface) {
        // The account dialog is closed before the code entry dialog opens.
        dialogInterface.dismiss();
        showEnterCodeDialog();
    }

    @Override
    public void onOpenAccountWebsiteClicked(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // The account dialog is dismissed before the view intent is published on the current
        // activity.
        intentPublisher.publish(getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(HTTPS_COURIER_PELLATIA_NET)));
    }

    /**
     * Looked up again on every call rather than stored, so each use gets whichever activity is
     * current at that moment.
     */
    private Context getContext() {
        return currentActivityProvider.getCurrentActivity();
    }

    /**
     * Builds a themed dialog around a padded container that holds a single numeric EditText. The
     * padding is 24 dp on the sides, 8 dp at the top and 16 dp at the bottom, each converted to
     * pixels for the current display.
     */
    private void showEnterCodeDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                getContext(), dialogThemeProvider.getTheme(getContext()));
        builder.setMessage(ResourceUtils.getString(getContext(), R.string.courier_unlock_dialog_message));
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewUtils.setPadding(linearLayout, Gravity.LEFT, WindowUtils.pxFromDp(getContext(), 24));
        ViewUtils.setPadding(linearLayout, Gravity.TOP, WindowUtils.pxFromDp(getContext(), 8));
        ViewUtils.setPadding(linearLayout, Gravity.RIGHT, WindowUtils.pxFromDp(getContext(), 24));
        ViewUtils.setPadding(linearLayout, Gravity.BOTTOM, WindowUtils.pxFromDp(getContext(), 16));
        final EditText enterCode = new EditText(getContext());
        // The hint is only placeholder text; the typed value is passed to ActivationHandler
        // exactly as entered, which is an empty string when nothing was typed.
        enterCode.setHint("1234");
        enterCode.setTextColor(ResourceUtils.getColorByReference(getContext(), R.attr.listItemTitleColor,
                R.color.text_default));
        enterCode.setHintTextColor(ResourceUtils.getColorByReference(getContext(), R.attr.listItemSubTitleColor,
                R.color.text_default));
        enterCode.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        enterCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        enterCode.setRawInputType(Configuration.KEYBOARD_12KEY);
        linearLayout.addView(enterCode);

        builder.setView(linearLayout);

        // The positive button passes the typed text and a new UnlockProcessingUiHandler, which
        // receives this alert dialog as the one to dismiss once unlocking succeeds.
        builder.setPositiveButton(ResourceUtils.getString(getContext(), R.string.courier_unlock),
                (dialog, which) -> activationHandler.unlockWithCode(
                        enterCode.getText().toString(),
                        new UnlockProcessingUiHandler(currentActivityProvider.getCurrentActivity(), dialogThemeProvider, dialog)));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        builder.show();
        // Called after show(), once the field belongs to the displayed dialog.
        ApplicationUtils.showSoftKeyboard(enterCode);
    }

    /**
     * Adapts processor callbacks to a JobListener: processing maps to onStart and success to
     * onFinished, both with a null value. A failure first calls onResume on the scanner fragment
     * and then passes the exception to onFailed.
     */
    private class QrCodeListenerJobWrapper implements QrCodeProcessor.QrCodeListener {
        private final DialogFragment dialogFragment;
        private final JobListener jobListener;

        QrCodeListenerJobWrapper(DialogFragment dialogFragment, JobListener jobListener) {
            this.dialogFragment = dialogFragment;
            this.jobListener = jobListener;
        }

        @Override
        public void onProcessing() {
            jobListener.onStart(null);
        }

        @Override
        public void onUnlockSuccessful() {
            jobListener.onFinished(null);
        }

        @Override
        public void onUnlockFailed(Exception e) {
            dialogFragment.onResume();
            jobListener.onFailed(e);
        }
    }
}
