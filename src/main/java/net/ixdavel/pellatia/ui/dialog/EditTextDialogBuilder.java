/*
 * Builds a dialog with a single text field whose text color comes from the theme's dialogTextColor
 * attribute, falling back to opaque black. Callers preset the text with show(String) and read the
 * entry back through getTextInput. The cancel button and any dismissal both hide the soft keyboard
 * of the current activity.
 */
package net.ixdavel.pellatia.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.core.common.R;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.utils.ApplicationUtils;

@Deprecated
public class EditTextDialogBuilder extends PellatiaDialogBuilder {

    private EditText editText;

    /**
     * @param context the current context (e.g. activity).
     */
    public EditTextDialogBuilder(Context context) {
        super(context);
        // cancel() fires the cancel listener set in PellatiaDialogBuilder.show, so a parent dialog
        // registered with setParent is shown again.
        setNegativeButton(R.string.cancel, (dialog, which) -> {
            ApplicationUtils.hideSoftKeyboard(BaseApplication.getInstance().getCurrentActivity());
            dialog.cancel();
        });
        final View layout = LayoutInflater.from(context)
                .inflate(net.ixdavel.pellatia.R.layout.dialog_edit_text, null);

        editText = layout.findViewById(net.ixdavel.pellatia.R.id.textInput);

        final int defaultSearchTextColor = 0xff000000;
        int textColor = ApplicationUtils.getColorByReference(getContext(),
                net.ixdavel.pellatia.R.attr.dialogTextColor, defaultSearchTextColor);

        editText.setTextColor(textColor);

        setView(layout);

        setOnDismissListener(dialog -> ApplicationUtils.hideSoftKeyboard(BaseApplication.getInstance().getCurrentActivity()));
    }

    public void show(String defaultText) {
        if (editText != null) {
            editText.setText(defaultText);

            if (!StringUtils.isNullOrEmpty(defaultText)) {
                // Puts the cursor after the preset text so that typing appends to it.
                editText.setSelection(defaultText.length());
            }
        }

        super.show();
    }

    public String getTextInput() {
        if (editText != null) {
            // The concatenation turns the field's Editable into a plain String.
            return "" + editText.getText();
        }

        return StringUtils.empty();
    }
}
