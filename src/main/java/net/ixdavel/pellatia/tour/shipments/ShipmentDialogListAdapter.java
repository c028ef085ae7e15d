/*
 * Backs a dialog list with pairs of a label and an integer, showing each label next to its
 * one-based position number. Entries come from the constructor or are appended with add. getView
 * reuses a recycled row when its id allows it, otherwise it inflates a fresh row, and then fills
 * in the title and the numbered icon.
 */
package net.ixdavel.pellatia.tour.shipments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.List;

public class ShipmentDialogListAdapter extends BaseAdapter {
    //**********************************************************************************************
    // Fields
    //**********************************************************************************************

    private final Context context;
    /**
     * Starts empty for the one-argument constructor. The two-argument constructor swaps in the
     * caller's list, so add then writes into that same caller-owned list.
     */
    private List<Pair<String, Integer>> entries = new ArrayList<>();

    //**********************************************************************************************
    // Public Methods
    //**********************************************************************************************

    public ShipmentDialogListAdapter(Context context) {
        this.context = context;
    }

    public ShipmentDialogListAdapter(Context context, List<Pair<String, Integer>> entries) {
        this.context = context;
        this.entries = entries;
    }

    /**
     * Appends at the end, so the new row's displayed number equals the new count.
     */
    public void add(Pair<String, Integer> item) {
        entries.add(item);
    }

    //**********************************************************************************************
    // Adapter
    //**********************************************************************************************

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id is its index in the list.
        return position;
    }

    public Pair<String, Integer> getEntry(int position) {
        return entries.get(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse view if possible
        if (convertView == null ||
                convertView.getId() != R.id.navigation_drawer_item) {
            // A recycled view is kept only if its root id is R.id.navigation_drawer_item;
            // otherwise a new row is inflated with no parent, using the application context's
            // inflater.
            LayoutInflater layoutInflater = (LayoutInflater) context.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(R.layout.list_item_dialog_split_checkpoint, null);
        }

        // Only the pair's first value is shown. The icon text is position + 1, so position 0 reads
        // "1" and position 4 reads "5".
        Pair<String, Integer> entry = getEntry(position);

        ((TextView) convertView.findViewById(R.id.title)).setText(entry.first);
        ((TextView) convertView.findViewById(R.id.numberedIcon)).setText("" + (position + 1));

        return convertView;
    }
}
