/*
 * Fills the shared dialog frame with a fixed layout of three stacked text views (top, center and
 * bottom) plus a check box. Each setter writes its text, given as a CharSequence or a string
 * resource id, into its view. It then has ViewUtils.evaluateVisibility re-check that view.
 * isCheckBoxChecked reads the state of the box.
 */
package net.ixdavel.pellatia.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.utils.ViewUtils;

@Deprecated
public class PlainTextDialogBuilder extends PellatiaDialogBuilder {

    private TextView text1;
    private TextView text2;
    private TextView text3;
    private CheckBox checkBox;

    public PlainTextDialogBuilder(Context context) {
        super(context);
        // Both constructors run initView after super, so the views exist before any setter is
        // called.
        initView();
    }

    public PlainTextDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        // getContext() here returns the builder's themed dialog context, so the views inflate with
        // the dialog theme.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plain_text, null);
        text1 = view.findViewById(R.id.dialogText1);
        text2 = view.findViewById(R.id.dialogText2);
        text3 = view.findViewById(R.id.dialogText3);
        checkBox = view.findViewById(R.id.dialogCheckBox);
        setView(view);
    }

    public void setTextTop(CharSequence text) {
        text1.setText(text);
        ViewUtils.evaluateVisibility(text1);
    }

    public void setTextTop(int text) {
        text1.setText(text);
        ViewUtils.evaluateVisibility(text1);
    }

    public void setTextCenter(CharSequence text) {
        text2.setText(text);
        ViewUtils.evaluateVisibility(text2);
    }

    public void setTextCenter(int text) {
        text2.setText(text);
        ViewUtils.evaluateVisibility(text2);
    }

    public void setTextBottom(CharSequence text) {
        text3.setText(text);
        ViewUtils.evaluateVisibility(text3);
    }

    public void setTextBottom(int text) {
        text3.setText(text);
        ViewUtils.evaluateVisibility(text3);
    }

    public void setCheckBoxText(CharSequence text) {
        checkBox.setText(text);
        ViewUtils.evaluateVisibility(checkBox);
    }

    public void setCheckBoxText(int text) {
        checkBox.setText(text);
        ViewUtils.evaluateVisibility(checkBox);
    }

    /**
     * Returns the current state, so it reflects the user's choice only when read after the user
     * has interacted, for example in a button click listener.
     */
    public boolean isCheckBoxChecked() {
        return checkBox.isChecked();
    }
}
