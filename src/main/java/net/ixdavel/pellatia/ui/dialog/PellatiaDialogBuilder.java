/*
 * Extends AlertDialog.Builder so that every dialog gets an inflated toolbar as its custom title.
 * The title setters write into that toolbar and remember the text for getTitle. show() keeps the
 * created dialog and attaches a cancel listener that reopens the parent dialog, if one was set
 * through setParent beforehand. This lets nested dialogs return to their caller.
 */
package net.ixdavel.pellatia.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import net.ixdavel.pellatia.R;

@Deprecated
public class PellatiaDialogBuilder extends AlertDialog.Builder {

    /**
     * Holds the dialog from the last show() call and stays null until show() is first called.
     */
    protected AlertDialog dialog;

    private Toolbar toolbar;
    private AlertDialog parentDialog;

    private CharSequence title;
    private boolean useCustomTitle = true;


    public void setParent(AlertDialog parentDialog) {
        this.parentDialog = parentDialog;
    }

    /**
     * @param context the current context (e.g. activity).
     */
    public PellatiaDialogBuilder(Context context) {
        this(context, 0);
    }

    /**
     * @param context the current context (e.g. activity).
     */
    public PellatiaDialogBuilder(Context context, int themeResId) {
        // A theme id of 0 lets AlertDialog.Builder take the dialog theme from the context.
        super(context, themeResId);

        toolbar = (Toolbar) LayoutInflater.from(context).inflate(R.layout.dialog_title, null);
        setCustomTitle(toolbar);
    }

    @Override
    public AlertDialog show() {
        dialog = super.show();
        // Because this listener is set on the built dialog, it takes the place of any cancel
        // listener passed to the builder.
        dialog.setOnCancelListener(dialogInterface -> {
            if (parentDialog != null) {
                parentDialog.show();
            }
        });
        return dialog;
    }

    @Override
    public AlertDialog.Builder setTitle(CharSequence title) {
        this.title = title;

        if (useCustomTitle) {
            toolbar.setTitle(title);
            return this;
        }

        return super.setTitle(title);
    }

    public CharSequence getTitle() {
        return title;
    }

    @Override
    public AlertDialog.Builder setTitle(int title) {
        if (useCustomTitle) {
            this.title = getContext().getString(title);
            toolbar.setTitle(this.title);
            return this;
        }

        return super.setTitle(title);
    }

    public void setTitleBackgroundColor(int color) {
        if (useCustomTitle) {
            toolbar.setBackgroundColor(color);
        }
    }
}
