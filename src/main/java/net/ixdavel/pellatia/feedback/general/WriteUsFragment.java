/*
 * Lets the user write a free-text message with an optional e-mail address and sends it as a log
 * entry through GMLog. Both fields are mirrored into PreferenceManager on every edit, so an
 * unfinished draft reappears when the view is built again. initView wires the fields, the send
 * button and the keyboard send action, and the button is enabled only while the message is
 * non-empty. A successful send through the button shows a thank-you toast, clears the stored
 * message but keeps the address, hides the keyboard and pops the fragment off the back stack.
 */
package net.ixdavel.pellatia.feedback.general;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputEditText;

import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.feedback.closures.R;
import net.ixdavel.pellatia.persistence.PreferenceManager;

public class WriteUsFragment extends PellatiaFragment implements
        Toolbar.OnMenuItemClickListener,
        View.OnClickListener {

    private static final String TAG = "WriteUsFragment";

    private Toolbar toolbar;
    private TextInputEditText eMailAddress;
    private TextInputEditText message;
    private View sendButton;


    private static final String CATEGORY = "Category";
    private static final String COMPLAINT = "Complaint";
    private static final String INQUIRY = "Inquiry";
    private static final String PRAISE = "Praise";
    private static final String EMAIL = "Email";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_write_us, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the black navigation bar is restored each time the fragment
        // comes back to the front.
        WindowUtils.setNavigationBarColor(getActivity(),Color.BLACK);
    }

    private void initView(View v) {
        initToolbar(v);

        eMailAddress = v.findViewById(R.id.emailText);
        // Every change is written to the "feedback_email" preference. Restoring the saved address
        // below also fires this watcher and writes the same value back.
        eMailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                PreferenceManager.storeString("feedback_email",
                        s.toString());
            }
        });
        String lastEmail = PreferenceManager.getString("feedback_email");
        if (!StringUtils.isNullOrEmpty(lastEmail)) {
            eMailAddress.setText(lastEmail);
        }
        // The address is checked only when the field loses focus. An empty field passes
        // validateEmail, so no error is shown for it.
        eMailAddress.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (!validateEmail(eMailAddress.getText().toString())) {
                    eMailAddress.setError(view.getContext().getString(R.string.invalid_email_message));
                }
            }
        });

        message = v.findViewById(R.id.messageText);
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Saves the draft and re-evaluates the button on each edit. When the saved message is
            // restored below, this runs before sendButton is looked up, which is why the enable
            // and disable helpers check for null.
            @Override
            public void afterTextChanged(Editable s) {
                PreferenceManager.storeString("feedback_message",
                         s.toString());
                updateSendButtonState();
            }
        });

        // The keyboard's send action is consumed only while the button is enabled. Otherwise
        // returning false leaves the action to the default handling.
        message.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if(sendButton.isEnabled()) {
                    sendFeedback();
                    return true;
                }
            }
            return false;
        });

        String lastMessage = PreferenceManager.getString("feedback_message");
        if (!StringUtils.isNullOrEmpty(lastMessage)) {
            message.setText( lastMessage);
        }

        sendButton = v.findViewById(R.id.send_feedback);
        // The fragment is dismissed and the draft cleared only once sendFeedback has sent it.
        sendButton.setOnClickListener(view -> {
            if (sendFeedback()) {
                dismissFragment();
            }
        });

        // Any earlier update ran while sendButton was still null, so this sets its first real
        // state, e.g. disabled at 0.4 alpha for an empty message.
        updateSendButtonState();
    }

    private void updateSendButtonState() {
        Editable feedbackMessage = message.getText();
        if (!StringUtils.isNullOrEmpty(feedbackMessage)) {
            enableSendFeedbackButton();
        } else {
            disableSendFeedbackButton();
        }
    }

    public void resetDialogState() {
        // We don't delete E-mail as we want to re-use it in consecutive feedback dialogs.
        PreferenceManager.storeString("feedback_message", "");
    }

    private void initToolbar(View v) {
        toolbar = v.findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(this);
        // Navigation clicks reach onClick below, which dismisses the fragment just as a successful
        // send does.
        toolbar.setNavigationOnClickListener( this);
        ViewUtils.applyWindowInsetPaddingTop(toolbar);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the window insets again once the view exists, so the top padding set up for the
        // toolbar by applyWindowInsetPaddingTop gets applied.
        ViewCompat.requestApplyInsets(this.getView());
    }

    private boolean validateEmail(String target) {
        return target.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Returns true only after the entry was logged. Checks run in order, address first and then
     * message, and each failure shows its own toast and returns false before anything is sent.
     */
    private boolean sendFeedback() {
        final String emailAddress = eMailAddress.getText().toString();

        if (!validateEmail(emailAddress)) {
            showToast( getContext().getString(R.string.invalid_email_message));
            return false;
        }

        if (message.getText().length() == 0) {
            showToast(getContext().getString(R.string.feedback_empty));
            return false;
        }
        // The message goes out as a structured log entry with a fixed category and all three type
        // flags set to "false". Any exception while building or logging is reported by toast and
        // counts as not sent.
        try {
            GMLog.o(TAG, Logger.EntryBuilder.getNewInstance()
                    .add("Subject", LogEntryKey.Subject.INFO)
                    .add("Message", message.getText().toString())
                    .add(EMAIL, emailAddress)
                    .add(COMPLAINT, "false")
                    .add(INQUIRY, "false")
                    .add(PRAISE, "false")
                    .add(CATEGORY, "EventRoutingFeedback")
                    .build());
        } catch (Exception e) {
            showToast(getContext().getString(R.string.error_sending_the_message));
            return false;
        }

        showToast(getContext().getString(R.string.thank_you_for_sharing_your_thoughts));
        return true;
    }

    private void showToast(String message) {
        PellatiaToast.show(getContext(), message, 7000);
    }

    /**
     * Clears only the stored message, then hides the keyboard and pops the back stack. The
     * on-screen fields are not cleared here.
     */
    private void dismissFragment() {
        resetDialogState();
        WindowUtils.hideSoftKeyboard(getActivity());
        getFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {
        dismissFragment();
    }

    /**
     * Full opacity while enabled. The disable counterpart dims the button to 0.4 so the inactive
     * state is visible.
     */
    private void enableSendFeedbackButton() {
        if (sendButton != null) {
            sendButton.setEnabled(true);
            sendButton.setAlpha(1.0f);
        }
    }

    private void disableSendFeedbackButton() {
        if (sendButton != null) {
            sendButton.setEnabled(false);
            sendButton.setAlpha(0.4f);
        }
    }
}
