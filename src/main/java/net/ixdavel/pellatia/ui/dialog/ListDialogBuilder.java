/*
 * Builds a dialog whose custom view holds three text rows above a list. The constructor creates
 * the adapter, then inflates the layout, binds the rows and list, and hands the view to the dialog
 * builder. The text setters update a row and then re-evaluate its visibility. List entries go into
 * the adapter, and notifyDataSetChanged asks the adapter to redraw the list.
 */
package net.ixdavel.pellatia.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatia.dev.R;

import net.ixdavel.pellatia.android.base.ui.widget.DialogListAdapter;
import net.ixdavel.pellatia.android.utils.ViewUtils;

public class ListDialogBuilder extends PellatiaDialogBuilder {

    private TextView textTop;
    private TextView textCenter;
    private TextView textBottom;
    private ListView listView;

    private DialogListAdapter dialogListAdapter;

    public ListDialogBuilder(Context context) {
        super(context);

        // The adapter must exist before initView, which attaches it to the list view.
        dialogListAdapter = new DialogListAdapter(context);

        initView();
    }

    private void initView() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list, null);
        textTop = view.findViewById(R.id.dialogText1);
        textCenter = view.findViewById(R.id.dialogText2);
        textBottom = view.findViewById(R.id.dialogText3);
        listView = view.findViewById(R.id.dialogList);
        listView.setAdapter(dialogListAdapter);

        setView(view);
    }

    public void setTextTop(CharSequence text) {
        textTop.setText(text);
        // Visibility is re-evaluated after every text change, so a row updated later can change
        // whether it is shown.
        ViewUtils.evaluateVisibility(textTop);
    }

    /**
     * The int is a string resource id passed to TextView.setText, not a number to display.
     */
    public void setTextTop(int res) {
        textTop.setText(res);
        ViewUtils.evaluateVisibility(textTop);
    }

    public void setTextCenter(CharSequence text) {
        textCenter.setText(text);
        ViewUtils.evaluateVisibility(textCenter);
    }

    public void setTextCenter(int res) {
        textCenter.setText(res);
        ViewUtils.evaluateVisibility(textCenter);
    }

    public void setTextBottom(CharSequence text) {
        textBottom.setText(text);
        ViewUtils.evaluateVisibility(textBottom);
    }

    public void setTextBottom(int res) {
        textBottom.setText(res);
        ViewUtils.evaluateVisibility(textBottom);
    }

    public void addListEntry(DialogListAdapter.ListEntry listEntry) {
        dialogListAdapter.add(listEntry);
    }

    public void notifyDataSetChanged() {
        dialogListAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public DialogListAdapter.ListEntry getListEntry(int position) {
        // The cast assumes every adapter item was added through addListEntry as a ListEntry.
        return (DialogListAdapter.ListEntry) dialogListAdapter.getItem(position);
    }
}
