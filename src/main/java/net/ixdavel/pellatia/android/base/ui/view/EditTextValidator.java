/*
 * Registers itself as a TextWatcher on the given TextView in its constructor. After each change it
 * passes the view's full current text to the subclass's validate; the other two hooks are final
 * no-ops.
 */
package net.ixdavel.pellatia.android.base.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

@Deprecated
public abstract class EditTextValidator implements TextWatcher {

    private final TextView textView;

    public EditTextValidator(TextView textView) {
        this.textView = textView;
        textView.addTextChangedListener(this);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the text from the view rather than from the Editable argument.
        String text = textView.getText().toString();
        validate(textView, text);
    }

    public abstract void validate(TextView textView, String text);

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }
}
